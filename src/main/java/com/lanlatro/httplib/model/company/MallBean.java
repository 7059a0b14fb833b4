package com.lanlatro.httplib.model.company;

import com.lanlatro.httplib.model.BaseBean;

/**
 * desc   : 积分商城免登录地址
 */
public class MallBean extends BaseBean {

}
