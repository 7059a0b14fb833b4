package com.lanlatro.httplib.model;

/**
 * desc   : 广告位
 */
public class AddBigLeftBean extends BaseBean {

}
