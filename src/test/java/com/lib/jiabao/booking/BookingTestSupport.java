/*
 * Sets up the one logged-in user that the booking tests share. It logs in a fixed phone number and
 * stores a one-entry address list in user.extra under "addresses", where the backend reads it for
 * the address requests.
 */
package com.lib.jiabao.booking;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.backend.Backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A logged-in user with one default address in the district 西湖区, as the booking screens need. */
final class BookingTestSupport {
    private BookingTestSupport() {
    }

    static Backend.User loginWithAddress(Backend backend) {
        Backend.User user = BackendRule.login(backend, "13800000001");
        Map<String, Object> address = new HashMap<>();
        // The tests assert this id back as the order's address_id, and the screen shows zone_name
        // followed by floor as the address text.
        address.put("id", "7");
        address.put("defaults", "1");
        address.put("district", "西湖区");
        address.put("name", "张三");
        address.put("gender", "1");
        address.put("phone", "13800000001");
        address.put("zone_name", "文三小区");
        address.put("floor", "3幢201");
        address.put("labelName", "家");
        List<Map<String, Object>> addresses = new ArrayList<>();
        addresses.add(address);
        user.extra.put("addresses", addresses);
        return user;
    }
}
