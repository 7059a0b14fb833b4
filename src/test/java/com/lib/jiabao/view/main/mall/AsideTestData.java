/*
 * seller logs a phone in through BackendRule and makes sure the user's extra holds an "addresses"
 * list. When asked, it adds one default address to that list: id "5", zone 迎春小区, floor 2幢301. The
 * publish tests later expect to see that address on screen and in the published item.
 */
package com.lib.jiabao.view.main.mall;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.backend.Backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Signs a seller in (as the login screens leave it) and gives them a default address, as AddressEndpoints keeps it. */
final class AsideTestData {
    /**
     * A private constructor, because the class only holds static helpers.
     */
    private AsideTestData() {
    }

    @SuppressWarnings("unchecked")
    static Backend.User seller(Backend backend, String phone, boolean withAddress) {
        Backend.User u = BackendRule.login(backend, phone);
        // computeIfAbsent keeps any existing list, so a second call for the same user appends
        // instead of replacing.
        List<Map<String, Object>> all = (List<Map<String, Object>>) u.extra.computeIfAbsent("addresses", k -> new ArrayList<Map<String, Object>>());
        if (withAddress) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", "5");
            a.put("block_id", "101");
            a.put("code", "TL01");
            a.put("zone_name", "迎春小区");
            a.put("floor", "2幢301");
            a.put("name", "李四");
            a.put("phone", "13900000000");
            // "1" marks this address as the user's default.
            a.put("defaults", "1");
            all.add(a);
        }
        return u;
    }
}
