/*
 * Returns, inside data, a floor service charge and the list of ItemModel categories offered for
 * large-item recycling.
 */
package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 大件回收的分类列表
 */
public class CategroyLargeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A double, unlike most amounts in these beans, which are strings. It reads 0.0 when never
         * set.
         */
        private double floor_service;
        private List<ItemModel> list;

        public double getFloor_service() {
            return floor_service;
        }

        public List<ItemModel> getList() {
            return list;
        }
    }
}
