package com.lanlatro.httplib.model.company;

import com.lanlatro.httplib.model.BaseBean;

/**
 * desc   : 大件回收订单详情
 */
public class LargeOrderDetailsBean extends BaseBean {

}
