package com.lanlatro.httplib.model;

/**
 * desc   : 大件右侧分类
 */
public class RightBean extends BaseBean {

}
