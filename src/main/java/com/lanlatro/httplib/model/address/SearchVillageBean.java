/*
 * Holds block search results: each row gives an id and the address levels from province down to
 * block, all as strings under data. data and list are null when absent. Each level is a separate
 * field, so building a full address means joining them and skipping nulls; for example, "A" + null
 * + "C" gives "AnullC".
 */
package com.lanlatro.httplib.model.address;

import com.lanlatro.httplib.model.BaseBean;
import java.util.List;

/**
 * desc   : 搜索小区的结果
 */
public class SearchVillageBean extends BaseBean {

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

            private String id;
            private String province;
            private String city;
            private String district;
            private String street;
            private String community;
            private String block;

            public String getId() {
                return id;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getStreet() {
                return street;
            }

            public String getCommunity() {
                return community;
            }

            public String getBlock() {
                return block;
            }
        }
    }
}
