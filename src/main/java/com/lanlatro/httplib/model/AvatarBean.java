/*
 * Returns the new avatar value inside data, next to BaseBean's code and msg. With no setter, data
 * stays null until it is filled from outside.
 */
package com.lanlatro.httplib.model;

/**
 * desc   : 修改头像的结果
 */
public class AvatarBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
