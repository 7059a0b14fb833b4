package com.lanlatro.httplib.model;

/**
 * desc   : 活动（闪屏）信息
 */
public class SplashBean extends BaseBean {

}
