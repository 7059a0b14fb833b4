/*
 * Lists nearby recycling and mall points, each with name, block, address, distance and coordinates
 * as strings under data.
 */
package com.lanlatro.httplib.model.company;

import com.lanlatro.httplib.model.BaseBean;
import java.util.List;

/**
 * desc   : 附近的回收点/商城网点
 */
public class NearbyCollectionPointsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable, so a row can be passed whole through Java serialization. No
         * serialVersionUID is declared, so the default one is computed from the class shape and
         * changes when members are added or removed.
         */
        public static class ListBean implements java.io.Serializable {

            private String name;
            private String block;
            private String address_detail;
            private String distance;
            /**
             * Coordinates are strings; Double.parseDouble throws on null or empty input, so check
             * before parsing.
             */
            private String longitude;
            private String latitude;

            public String getName() {
                return name;
            }

            public String getBlock() {
                return block;
            }

            public String getAddress_detail() {
                return address_detail;
            }

            public String getDistance() {
                return distance;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }
        }
    }
}
