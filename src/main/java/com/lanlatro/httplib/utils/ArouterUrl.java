/*
 * Route paths that ArouterUtil uses as keys to find an activity class name.
 */
package com.lanlatro.httplib.utils;

/**
 * Routes opened through ArouterUtil.
 */
public class ArouterUrl {
    public static final String LARGEORDERDETAIL = "/order/large_order_details";
    public static final String BIGDOORDETIAL = "/order/big_door_details";
}
