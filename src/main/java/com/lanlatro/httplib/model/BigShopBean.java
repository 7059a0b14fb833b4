package com.lanlatro.httplib.model;

/**
 * desc   : 上门时间段
 */
public class BigShopBean extends BaseBean {

}
