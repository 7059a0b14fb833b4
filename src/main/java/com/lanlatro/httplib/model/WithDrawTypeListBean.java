/*
 * Lists the withdrawal accounts already bound, each with an id, platform, cardholder and
 * content_str text, under data.
 */
package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 已绑定的提现账户
 */
public class WithDrawTypeListBean extends BaseBean {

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

            /**
             * id is a string, so match rows with equals. platform and cardholder are plain text,
             * and nothing in this class makes them unique.
             */
            private String id;
            private String platform;
            private String cardholder;
            private String content_str;

            public String getId() {
                return id;
            }

            public String getPlatform() {
                return platform;
            }

            public String getCardholder() {
                return cardholder;
            }

            public String getContent_str() {
                return content_str;
            }
        }
    }
}
