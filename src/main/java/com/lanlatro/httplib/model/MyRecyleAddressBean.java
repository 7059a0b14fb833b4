/*
 * Lists the user's recycling addresses under data.list. Each row has an address, contact name,
 * gender, phone and a defaults marker, all strings.
 */
package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 我的回收地址列表
 */
public class MyRecyleAddressBean extends BaseBean {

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

            private String address;
            private String name;
            private String gender;
            private String phone;
            /**
             * A string rather than a boolean, so the default address is picked out by comparing
             * text.
             */
            private String defaults;

            public String getAddress() {
                return address;
            }

            public String getName() {
                return name;
            }

            public String getGender() {
                return gender;
            }

            /**
             * gender and phone are the only fields with setters, so they are the only ones a
             * caller can change on a row after it is filled.
             */
            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getDefaults() {
                return defaults;
            }
        }
    }
}
