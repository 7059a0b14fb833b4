package com.lanlatro.httplib.model;

/**
 * desc   : 轮播图
 */
public class BannerBean extends BaseBean {

}
