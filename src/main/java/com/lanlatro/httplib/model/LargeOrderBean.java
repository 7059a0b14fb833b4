package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 大件上门订单（列表、详情、支付）
 */
public class LargeOrderBean extends BaseBean {

    // Starts non-null: OrderFragment reads getData().getPage() of its initial empty bean.
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int page;
        private int total_page;
        private List<ListBean> list;

        public int getPage() {
            return page;
        }

        public int getTotal_page() {
            return total_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String serial;

            public String getSerial() {
                return serial;
            }
        }
    }
}
