/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that members and visitors call, where the
 * general rules don't do the work. Members and visitors are the records of "placeUser.placeUser" (isMember 1 or 0),
 * their cards those of "placeUser.userCard" (what placeUser.getUserCardList reads).
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RulesMembers {
    private static final String USERS = "placeUser.placeUser";
    private static final String CARDS = "placeUser.userCard";
    /** The labels members can be filtered by: label key, name, the member field and value it means. */
    private static final String[][] LABELS = {{"gender_1", "男", "gender", "1"}, {"gender_2", "女", "gender", "2"}};

    private RulesMembers() {
    }

    static void register(StandInServer s) {
        s.rule("placeUser.getPlaceUserList", (p, u) -> listed(users(s, p), p));
        s.rule("placeUser.getUserAllList", (p, u) -> listed(users(s, p), p));
        s.rule("placeUser.getPlaceUserDetail", (p, u) -> {
            JSONObject r = StandInServer.find(s.records(USERS), "puserId", p.get("puserId"));
            return r == null ? StandInServer.fail("404", "会员不存在") : StandInServer.ok(r);
        });
        s.rule("placeUser.getSearchFilterCount", (p, u) ->
                StandInServer.ok(new JSONObject(Map.of("userCount", String.valueOf(users(s, p).size())))));
        s.rule("placeUser.getSearchFilterV2", (p, u) -> {
            JSONArray children = new JSONArray();
            for (String[] l : LABELS) {
                JSONObject c = new JSONObject(new LinkedHashMap<>());
                c.put("label", l[0]);
                c.put("key", l[0]);
                c.put("name", l[1]);
                c.put("isTop", "1");
                c.put("enable", "1");
                c.put("isVip", "0");
                c.put("vip", "0");
                children.add(c);
            }
            JSONObject group = new JSONObject(new LinkedHashMap<>());
            group.put("groupName", "性别");
            group.put("key", "gender");
            group.put("childList", children);
            return StandInServer.ok(new JSONArray(List.of(group)));
        });
        s.rule("placeUser.getOverviews", (p, u) -> {
            String month = LocalDate.now().toString().substring(0, 7);
            int members = 0;
            int guests = 0;
            int monthNew = 0;
            for (Object o : s.records(USERS)) {
                JSONObject r = (JSONObject) o;
                if ("1".equals(r.getString("isMember"))) {
                    members++;
                    if (String.valueOf(r.getString("createTime")).startsWith(month)) {
                        monthNew++;
                    }
                } else {
                    guests++;
                }
            }
            JSONArray tiles = new JSONArray();
            tiles.add(tile("member_all_card", "全部会员卡", s.records(CARDS).size()));
            tiles.add(tile("all_user", "全部会员", members));
            tiles.add(tile("guest_num", "访客", guests));
            tiles.add(tile("month_user_num", "本月新增", monthNew));
            return StandInServer.ok(tiles);
        });
        s.rule("placeUser.addPlaceUser", (p, u) -> {
            String mobile = p.getOrDefault("mobile", "");
            if (StandInServer.find(s.records(USERS), "userMobile", mobile) != null) {
                return StandInServer.fail("400", "该手机号已存在");
            }
            JSONObject r = s.add(s.records(USERS), p);
            r.put("puserId", r.getString("id"));
            profile(r, p);
            r.put("isMember", "1".equals(p.get("isGuest")) ? "0" : "1");
            r.put("createTime", LocalDate.now() + " 00:00:00");
            return StandInServer.ok(new JSONObject(Map.of("puserId", r.getString("id"))));
        });
        s.rule("placeUser.editPlaceUser", (p, u) -> {
            JSONObject r = StandInServer.find(s.records(USERS), "puserId", p.get("puserId"));
            if (r == null) {
                return StandInServer.fail("404", "会员不存在");
            }
            profile(r, p);
            return StandInServer.ok(r);
        });
        s.rule("placeUser.removePlaceUser", (p, u) -> {
            JSONObject r = StandInServer.find(s.records(USERS), "puserId", p.get("puserId"));
            if (r == null) {
                return StandInServer.fail("404", "会员不存在");
            }
            s.records(USERS).remove(r);
            return StandInServer.ok("");
        });
        s.rule("placeUser.checkPlaceUser", (p, u) -> {
            // the other places where a member with this mobile is kept
            JSONArray places = new JSONArray();
            for (Object o : s.records(USERS)) {
                JSONObject r = (JSONObject) o;
                JSONObject place = StandInServer.find(s.records("place"), "id", r.getString("placeId"));
                if (r.getString("userMobile") != null && r.getString("userMobile").equals(p.get("mobile")) && place != null
                        && !place.getString("id").equals(p.get("placeId")) && !places.contains(place)) {
                    places.add(place);
                }
            }
            return StandInServer.ok(places);
        });
        s.rule("placeUser.getUserPointRecordList", (p, u) -> {
            JSONObject r = StandInServer.find(s.records(USERS), "puserId", p.get("puserId"));
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("point", r == null ? "0" : r.getString("point"));
            data.put("list", page(of(s.records("placeUser.userPointRecord"), "puserId", p.get("puserId")), p));
            return StandInServer.ok(data);
        });
        s.rule("placeUser.getUserCardList", (p, u) -> {
            JSONArray out = new JSONArray();
            String keyword = p.getOrDefault("keyword", "");
            for (Object o : s.records(CARDS)) {
                JSONObject c = (JSONObject) o;
                if (same(p, "status", c) && same(p, "cardId", c) && same(p, "cardType", c)
                        && (keyword.isEmpty() || String.valueOf(c.get("userName")).contains(keyword)
                        || String.valueOf(c.get("userMobile")).contains(keyword))) {
                    out.add(c);
                }
            }
            return listed(out, p);
        });
        s.rule("placeUser.getUserCardsV2", (p, u) -> StandInServer.ok(of(s.records(CARDS), "puserId", p.get("puserId"))));
        s.rule("placeUserCard.getCardDetail", (p, u) -> {
            JSONObject c = StandInServer.find(s.records(CARDS), "id", p.get("userCardId"));
            return c == null ? StandInServer.fail("404", "会员卡不存在") : StandInServer.ok(c);
        });
        s.rule("placeUserCard.batchDelay", (p, u) -> {
            int day = Integer.parseInt(p.getOrDefault("day", "0").trim()) * ("2".equals(p.get("option")) ? -1 : 1);
            List<String> ids = List.of(p.getOrDefault("userCardIds", "").split(",\\s*"));
            int n = 0;
            for (Object o : s.records(CARDS)) {
                JSONObject c = (JSONObject) o;
                boolean live = "1".equals(c.getString("status")) || "4".equals(c.getString("status"));
                if (live && (p.getOrDefault("userCardIds", "").isEmpty() || ids.contains(c.getString("id")))
                        && c.getString("overDate") != null && c.getString("overDate").length() >= 10) {
                    c.put("overDate", LocalDate.parse(c.getString("overDate").substring(0, 10)).plusDays(day).toString());
                    n++;
                }
            }
            JSONObject task = s.add(s.records("placeUserCard.batchDelayTask"), p);
            task.put("cardNum", String.valueOf(n));
            task.put("status", "1");
            return StandInServer.ok(task);
        });
    }

    /** Members or visitors of the place, as the params filter them (isMember, isGuest, keyword, labels). */
    private static JSONArray users(StandInServer s, Map<String, String> p) {
        JSONArray out = new JSONArray();
        String keyword = p.getOrDefault("keyword", "");
        String labels = p.getOrDefault("labelList", "") + "," + p.getOrDefault("customLabel", "");
        for (Object o : s.records(USERS)) {
            JSONObject r = (JSONObject) o;
            boolean keep = same(p, "isMember", r)
                    && (keyword.isEmpty() || String.valueOf(r.get("userName")).contains(keyword)
                    || String.valueOf(r.get("userMobile")).contains(keyword));
            for (String[] l : LABELS) {
                if (labels.contains(l[0]) && !l[3].equals(r.getString(l[2]))) {
                    keep = false;
                }
            }
            if (keep) {
                out.add(r);
            }
        }
        return out;
    }

    private static void profile(JSONObject r, Map<String, String> p) {
        r.putAll(p);
        if (p.containsKey("trueName")) {
            r.put("userName", p.get("trueName"));
        }
        if (p.containsKey("mobile")) {
            r.put("userMobile", p.get("mobile"));
        }
    }

    private static JSONObject tile(String key, String name, int num) {
        JSONObject t = new JSONObject(new LinkedHashMap<>());
        t.put("key", key);
        t.put("name", name);
        t.put("num", String.valueOf(num));
        t.put("vip", "0");
        t.put("group", "");
        return t;
    }

    private static boolean same(Map<String, String> p, String key, JSONObject r) {
        String v = p.getOrDefault(key, "");
        return v.isEmpty() || v.equals(r.getString(key));
    }

    private static JSONArray of(JSONArray list, String key, String value) {
        JSONArray out = new JSONArray();
        for (Object o : list) {
            if (value != null && value.equals(((JSONObject) o).getString(key))) {
                out.add(o);
            }
        }
        return out;
    }

    private static JSONArray page(JSONArray list, Map<String, String> p) {
        int index = parse(p.get("pageIndex"), 1);
        int size = parse(p.get("pageSize"), Math.max(1, list.size()));
        JSONArray out = new JSONArray();
        for (int i = (index - 1) * size; i >= 0 && i < list.size() && i < index * size; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    /** A page of the list, with the whole count as retCount (the list screens' headers show it). */
    private static JSONObject listed(JSONArray list, Map<String, String> p) {
        JSONObject reply = StandInServer.ok(page(list, p));
        reply.put("retCount", String.valueOf(list.size()));
        return reply;
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
