/*
 * Models the unread-count response for the message page as a BaseBean subclass with a nested data
 * object. A JSON mapper fills the private fields through their names or setters, and callers read
 * the two counters through getData().
 */
package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 消息页的未读数
 */
public class UnReadMsgNumberBean extends BaseBean {

    /**
     * data : {"order_unread":0,"message_unread":0}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the two counters, order_unread and message_unread, from the response's data object.
     * Both default to 0 when the JSON leaves them out.
     */
    public static class DataBean {
        /**
         * order_unread : 0
         * message_unread : 0
         */

        private int order_unread;
        private int message_unread;

        public int getOrder_unread() {
            return order_unread;
        }

        public void setOrder_unread(int order_unread) {
            this.order_unread = order_unread;
        }

        public int getMessage_unread() {
            return message_unread;
        }

        public void setMessage_unread(int message_unread) {
            this.message_unread = message_unread;
        }
    }

    /**
     * Mirrors a debug object in which _GET carries the route string r and _POST is an untyped
     * list. No field of the outer class refers to this type.
     */
    public static class DebugBean {

        /**
         * _GET : {"r":"api/user/unread-amount"}
         * _POST : []
         */

        private GETBean _GET;
        /**
         * Declared as List<?> because the sample payload shows an empty array, so no element type
         * is fixed.
         */
        private List<?> _POST;

        public GETBean get_GET() {
            return _GET;
        }

        public void set_GET(GETBean _GET) {
            this._GET = _GET;
        }

        public List<?> get_POST() {
            return _POST;
        }

        public void set_POST(List<?> _POST) {
            this._POST = _POST;
        }

        public static class GETBean {
            /**
             * r : api/user/unread-amount
             */

            private String r;

            public String getR() {
                return r;
            }

            public void setR(String r) {
                this.r = r;
            }
        }
    }
}
