package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 消息列表
 */
public class MessageListBean extends BaseBean {

    private int totalPage;
    private DataBean data;

    public int getTotalPage() {
        return totalPage;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

        }
    }
}
