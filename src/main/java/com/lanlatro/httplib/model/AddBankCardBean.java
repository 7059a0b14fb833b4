package com.lanlatro.httplib.model;

/**
 * desc   : 添加银行卡的结果
 */
public class AddBankCardBean extends BaseBean {

}
