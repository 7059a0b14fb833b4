package com.lanlatro.httplib.model;

/**
 * desc   : 推荐的分类
 */
public class RecommendBean extends BaseBean {

}
