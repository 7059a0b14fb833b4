package com.lanlatro.httplib.model;

/**
 * desc   : 微信登录用的字符串
 */
public class WechatStringBean extends BaseBean {

}
