package com.lanlatro.httplib.model;

/**
 * desc   : 推送开关
 */
public class CidPushBean extends BaseBean {

}
