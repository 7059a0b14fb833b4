/*
 * Wraps the image url returned after an avatar upload; data is null when the response has none.
 */
package com.lanlatro.httplib.model;

/**
 * desc   : 上传头像图片的结果
 */
public class UserAvatarBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
