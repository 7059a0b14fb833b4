/*
 * Builds one saved address in the shape the address screens read and appends it to the user's
 * addresses list, creating that list on the first call.
 */
package com.lib.jiabao.view.main.mine.address;

import com.lib.jiabao.backend.Backend;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Saved addresses for a signed-in user. */
final class AddressTestData {
    private AddressTestData() {
    }

    /** An address in one of AddressEndpoints' zones (101 桐庐县 serves every order type, 102 西湖区 no textile). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> add(Backend.User u, String id, String blockId, String district, String zoneName, String defaults) {
        Map<String, Object> a = new LinkedHashMap<>();
        String[] keys = {"street", "community", "province", "city", "longitude", "latitude", "address", "labelId", "labelName"};
        for (String k : keys) a.put(k, "");
        a.put("id", id);
        a.put("block_id", blockId);
        a.put("block_name", zoneName);
        // C followed by the block id, so block 101 gives C101.
        a.put("code", "C" + blockId);
        a.put("district", district);
        a.put("zone_name", zoneName);
        a.put("floor", "1幢101");
        a.put("name", "张三");
        a.put("gender", "1");
        a.put("phone", "13800000000");
        a.put("defaults", defaults);
        ((List<Map<String, Object>>) u.extra.computeIfAbsent("addresses", k -> new ArrayList<Map<String, Object>>())).add(a);
        return a;
    }
}
