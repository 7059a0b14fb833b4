/*
 * Wraps the id returned for a saved address in data, beside BaseBean's code and msg. Nothing here
 * assigns data, so getData() stays null until it is filled.
 */
package com.lanlatro.httplib.model;

/**
 * desc   : 新增/修改地址的结果
 */
public class AddressBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
