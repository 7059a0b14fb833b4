/**
 * Stand-in for Umeng U-Push (com.umeng.message), not served in a matching version: a push message
 * built from its raw JSON payload; title and text come from the payload's "body" object.
 */
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
    }

    public JSONObject getRaw() {
        return raw;
    }

    public String getTitle() {
        JSONObject body = raw.optJSONObject("body");
        return body == null ? "" : body.optString("title");
    }

    public String getContent() {
        JSONObject body = raw.optJSONObject("body");
        return body == null ? "" : body.optString("text");
    }

    /** The "after_open" action of the body: go_app, go_activity, go_url or go_custom. */
    public String getAfterOpen() {
        JSONObject body = raw.optJSONObject("body");
        return body == null ? "" : body.optString("after_open", "go_app");
    }
}
