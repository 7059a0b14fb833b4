package com.lanlatro.httplib.model;

/**
 * desc   : 大件取件码
 */
public class PickupPinBean extends BaseBean {

}
