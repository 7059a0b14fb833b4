package com.lanlatro.httplib.model;

/**
 * desc   : 大件上门的可选时间段
 */
public class LargeOrderTimeBean extends BaseBean {

}
