/*
 * Carries the values the server signs for uploading an avatar to OSS, all as strings under data,
 * which is null when the response has none. The getters only return what was read; nothing is
 * checked or derived here.
 */
package com.lanlatro.httplib.model;

/**
 * desc   : 上传头像用的OSS签名
 */
public class OssTokenBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String policy;
        private String oss_access_key_id;
        private String signature;
        private String dir;
        private String callback;
        private String host;

        public String getPolicy() {
            return policy;
        }

        public String getOss_access_key_id() {
            return oss_access_key_id;
        }

        public String getSignature() {
            return signature;
        }

        public String getDir() {
            return dir;
        }

        public String getCallback() {
            return callback;
        }

        public String getHost() {
            return host;
        }
    }
}
