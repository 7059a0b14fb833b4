/** Stand-in for ShareSDK (cn.sharesdk.framework), not served: the signed-in account of a platform. */
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, Object> data = new HashMap<>();

    void put(Map<String, Object> account) {
        data.clear();
        data.putAll(account);
    }

    void clear() {
        data.clear();
    }

    boolean isEmpty() {
        return data.isEmpty();
    }

    /** The account as a JSON object string. */
    public String exportData() {
        return new JSONObject(data).toString();
    }
}
