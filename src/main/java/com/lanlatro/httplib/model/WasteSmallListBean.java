/*
 * Holds the small-item price list: rows of a name and a guidance price under data. The price is a
 * string as sent, so it must be parsed before any arithmetic, and data or list may be null.
 */
package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 小件回收价格列表
 */
public class WasteSmallListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;
            private String guidance_price;

            public String getName() {
                return name;
            }

            public String getGuidance_price() {
                return guidance_price;
            }
        }
    }
}
