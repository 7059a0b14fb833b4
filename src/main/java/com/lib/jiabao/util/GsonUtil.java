/*
 * Turns any object into indented JSON, building a new Gson for each call.
 */
package com.lib.jiabao.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {
    public static String toJson(Object object){
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        return gson.toJson(object);
    }
}
