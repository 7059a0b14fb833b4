package com.lanlatro.httplib.model;

/**
 * desc   : 大件预约的结果
 */
public class BulkSubscribeBean extends BaseBean {

}
