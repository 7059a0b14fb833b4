package com.lanlatro.httplib.model;

/**
 * desc   : 绿叶币明细
 */
public class GreenMoneyRecordBean extends BaseBean {

}
