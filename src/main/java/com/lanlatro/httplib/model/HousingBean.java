/*
 * Adds no field to BaseBean. DataBean only scopes CommonListBean, which pairs a name with an
 * address.
 */
package com.lanlatro.httplib.model;

/**
 * desc   : 常用小区
 */
public class HousingBean extends BaseBean {


    public static class DataBean {


        /**
         * With no setters, name and address can only be set from outside the class.
         */
        public static class CommonListBean {

            private String name;
            private String address;

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
