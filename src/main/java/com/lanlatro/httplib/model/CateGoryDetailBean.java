/*
 * Describes one category inside data: its name, description text, icon and background image, all
 * strings, next to BaseBean's code and msg.
 */
package com.lanlatro.httplib.model;

/**
 * desc   : 分类详情
 */
public class CateGoryDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String desc;
        private String icon;
        private String bg_image;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getBg_image() {
            return bg_image;
        }
    }
}
