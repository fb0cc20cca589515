/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that bookings, timetable, reviews, follow-ups call, where the
 * general rules don't do the work. Follow-ups are the records of "place.follow" (status 1 open, 2 done, 0 abandoned).
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

final class RulesBookings {
    private static final String FOLLOWS = "place.follow";

    private RulesBookings() {
    }

    static void register(StandInServer s) {
        s.rule("place.getFollowList", (p, u) -> follows(s, p, p.get("employeId")));
        s.rule("place.getFollowMyList", (p, u) -> follows(s, p, staffOf(s, u).getString("puserId")));
        s.rule("place.getFollowCreate", (p, u) -> {
            JSONObject type = StandInServer.find(s.records("place.followType"), "id", p.get("typeId"));
            if (type == null) {
                return StandInServer.fail("400", "请选择类目");
            }
            JSONArray employes = new JSONArray();
            for (String id : p.getOrDefault("employeIds", "").split(",\\s*")) {
                JSONObject staff = StandInServer.find(s.records("staff"), "puserId", id);
                if (staff != null) {
                    employes.add(person(id, staff.getString("trueName")));
                }
            }
            JSONObject me = staffOf(s, u);
            JSONArray ids = new JSONArray();
            for (String puserId : p.getOrDefault("puserIds", "").split(",\\s*")) {
                JSONObject member = StandInServer.find(s.records("placeUser.placeUser"), "puserId", puserId);
                if (member == null) {
                    continue;
                }
                JSONObject r = new JSONObject(new LinkedHashMap<>());
                r.put("placeId", member.getString("placeId"));
                r.put("puserId", puserId);
                r.put("typeId", type.getString("id"));
                r.put("typeStr", type.getString("name"));
                r.put("remark", p.get("remark"));
                r.put("status", "1");
                r.put("statusStr", "待跟进");
                r.put("createDate", LocalDate.now().toString());
                r.put("createEmploye", person(me.getString("puserId"), me.getString("trueName")));
                r.put("user", person(puserId, member.getString("trueName")));
                r.put("employeList", employes);
                ids.add(s.add(s.records(FOLLOWS), Map.of()).fluentPutAll(r).getString("id"));
            }
            return ids.isEmpty() ? StandInServer.fail("400", "请选择会员") : StandInServer.ok(ids);
        });
        s.rule("place.getFollowPost", (p, u) -> {
            JSONObject r = StandInServer.find(s.records(FOLLOWS), "id", p.get("followId"));
            if (r == null || !"1".equals(r.getString("status"))) {
                return StandInServer.fail("400", "跟进不存在或已处理");
            }
            JSONObject me = staffOf(s, u);
            r.put("status", p.get("status"));
            r.put("statusStr", "2".equals(p.get("status")) ? "已完成" : "已放弃");
            r.put("operateRemark", p.get("operateRemark"));
            r.put("operateDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            r.put("operateEmploye", person(me.getString("puserId"), me.getString("trueName")));
            return StandInServer.ok(r);
        });
    }

    /** The follow-ups of a status (and of one staff member when named), a page with the whole count. */
    private static JSONObject follows(StandInServer s, Map<String, String> p, String employeId) {
        JSONArray all = new JSONArray();
        for (Object o : s.records(FOLLOWS)) {
            JSONObject r = (JSONObject) o;
            boolean mine = employeId == null || employeId.isEmpty()
                    || r.getJSONArray("employeList").stream().anyMatch(e -> employeId.equals(((JSONObject) e).getString("employeId")));
            if (mine && (p.getOrDefault("status", "").isEmpty() || p.get("status").equals(r.getString("status")))) {
                all.add(r);
            }
        }
        int index = parse(p.get("pageIndex"), 1);
        int size = parse(p.get("pageSize"), Math.max(1, all.size()));
        JSONArray page = new JSONArray();
        for (int i = (index - 1) * size; i >= 0 && i < all.size() && i < index * size; i++) {
            page.add(all.get(i));
        }
        JSONObject reply = StandInServer.ok(page);
        reply.put("retCount", String.valueOf(all.size()));
        return reply;
    }

    /** The staff record of the logged-in user (the first place's). */
    private static JSONObject staffOf(StandInServer s, JSONObject user) {
        JSONObject staff = user == null ? null : StandInServer.find(s.records("staff"), "puserId", user.getString("id"));
        return staff == null ? new JSONObject() : staff;
    }

    private static JSONObject person(String employeId, String trueName) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("employeId", employeId);
        o.put("trueName", trueName);
        o.put("avatarUrl", "");
        return o;
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
