/*
 * Pages large-item recycling orders. data holds the current page, the total page count, and rows
 * that each carry a serial.
 */
package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 大件回收订单列表
 */
public class LargeWasteOrderListBean extends BaseBean {

    // Starts non-null: OrderFragment reads getData().getPage() of its initial empty bean.
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int page;
        /**
         * Named totalPage here but total_page in LargeOrderBean.DataBean, so code reading one bean
         * cannot read the other unchanged.
         */
        private int totalPage;
        private List<ListBean> list;

        public int getPage() {
            return page;
        }

        public int getTotalPage() {
            return totalPage;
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
