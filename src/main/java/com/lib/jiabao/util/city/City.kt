package com.lib.jiabao.util.city

/**
 * One place of the province / city / district tree read by ParseHelper; each level's children are
 * in districts (empty at the last level).
 */
class City(val name: String, val districts: List<City>? = null)
