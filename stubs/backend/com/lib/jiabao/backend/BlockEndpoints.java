package com.lib.jiabao.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Residential blocks (小区) of the backend stand-in: search, binding the account's block, the list of
 * blocks the account has bound (paged, with totalPage beside data), and logging out. The server's block
 * directory is its own data, held below.
 */
public class BlockEndpoints implements Backend.Area {
    private final List<Map<String, Object>> blocks = new ArrayList<>();

    public BlockEndpoints() {
        block("1", "浙江省", "杭州市", "西湖区", "文新街道", "文新社区", "金都花园");
        block("2", "浙江省", "杭州市", "西湖区", "翠苑街道", "翠苑一区社区", "翠苑一区");
        block("3", "浙江省", "杭州市", "拱墅区", "米市巷街道", "左家新村社区", "左家新村");
        block("4", "浙江省", "杭州市", "滨江区", "长河街道", "江南社区", "江南豪园");
    }

    private void block(String id, String province, String city, String district, String street, String community, String name) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", id);
        b.put("province", province);
        b.put("city", city);
        b.put("district", district);
        b.put("street", street);
        b.put("community", community);
        b.put("block", name);
        blocks.add(b);
    }

    @Override
    public void install(Backend b) {
        // BindAreaActivity sends address (+ city_id, the chosen area's code); ChoiceVillageActivity sends block, province, city, district.
        b.register("/common/address/search-block", req -> {
            String name = firstNonEmpty(req.param("address"), req.param("block"));
            String city = b.area(HomeEndpoints.class).cityOf(req.param("city_id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> blk : blocks) {
                if (!contains(blk, "block", name) || !matches(blk, "province", req.param("province"))
                        || !matches(blk, "city", req.param("city")) || !matches(blk, "district", req.param("district"))
                        || (city != null && !city.equals(blk.get("city")))) {
                    continue;
                }
                list.add(blk);
            }
            int size = req.intParam("page_num", list.size());
            int page = Math.max(1, req.intParam("page", 1));
            int from = Math.min(list.size(), (page - 1) * Math.max(size, 1));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(size, 1)))));
            return data;
        });
        b.register("/customer/address/bund-block", req -> {
            Backend.User u = req.user();
            Map<String, Object> blk = find(req.require("block_id"));
            u.extra.put("block_id", blk.get("id"));
            u.extra.put("block_name", blk.get("block"));
            @SuppressWarnings("unchecked")
            List<String> bound = (List<String>) u.extra.computeIfAbsent("bound_blocks", k -> new ArrayList<String>());
            if (!bound.contains(blk.get("id"))) bound.add((String) blk.get("id"));
            return null;
        });
        // 我的小区: the blocks this account has bound; page 0 (the screen's first request) counts as page 1.
        b.register("/customer/address/block-list", req -> {
            @SuppressWarnings("unchecked")
            List<String> bound = (List<String>) req.user().extra.getOrDefault("bound_blocks", new ArrayList<String>());
            int size = Math.max(1, req.intParam("page_num", 20));
            int page = Math.max(1, req.intParam("page", 1));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(bound.size(), page * size); i++) {
                Map<String, Object> blk = find(bound.get(i));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("block_id", blk.get("id"));
                row.put("block_name", blk.get("block"));
                row.put("block_address", "" + blk.get("province") + blk.get("city") + blk.get("district") + blk.get("street"));
                list.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return new PagedEnvelope(data, (bound.size() + size - 1) / size);
        });
        // Logging out: a fresh token nobody holds replaces the user's, so the old one stops working.
        b.register("/customer/user/logout", req -> {
            b.login(req.user());
            return null;
        });
    }

    /** The envelope of a paged legacy list (MyHousingEstateBean reads totalPage beside data). */
    static class PagedEnvelope extends Backend.Envelope {
        final int totalPage;

        PagedEnvelope(Object data, int totalPage) {
            super(0, "success", data);
            this.totalPage = totalPage;
        }
    }

    Map<String, Object> find(String id) {
        for (Map<String, Object> blk : blocks) if (blk.get("id").equals(id)) return blk;
        throw new Backend.Fail(1, "小区不存在");
    }

    private static String firstNonEmpty(String a, String b) {
        return a != null && !a.isEmpty() ? a : b;
    }

    private static boolean contains(Map<String, Object> blk, String key, String part) {
        return part == null || part.isEmpty() || ((String) blk.get(key)).contains(part);
    }

    private static boolean matches(Map<String, Object> blk, String key, String value) {
        return value == null || value.isEmpty() || blk.get(key).equals(value);
    }
}
