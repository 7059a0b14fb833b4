package com.lib.jiabao.util.city

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.jiabao.util.GetJsonDataUtil

/**
 * Reads the province / city / district tree of the province.json asset for the address picker.
 */
object ParseHelper {
    @JvmStatic
    fun parseThreeLevelCityList(context: Context?): List<City> {
        // Without a context there is nothing to read: an empty list, never null.
        if (context == null) return emptyList()
        val json = GetJsonDataUtil().getJson(context, "province.json")
        // Gson returns null for empty JSON text; the picker gets an empty list instead.
        return Gson().fromJson(json, object : TypeToken<List<City>>() {}.type) ?: emptyList()
    }
}
