/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that brand, places, staff, settings, door access call, where the
 * general rules don't do the work.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

final class RulesPlaces {
    private RulesPlaces() {
    }

    /** The door-access record of the session user's place (collection "place.accesscontrol"), made on first use. */
    private static JSONObject door(StandInServer s, JSONObject user) {
        JSONObject staff = StandInServer.find(s.records("staff"), "puserId", user.getString("id"));
        String placeId = staff == null ? "" : staff.getString("placeId");
        JSONObject door = StandInServer.find(s.records("place.accesscontrol"), "placeId", placeId);
        if (door == null) {
            door = new JSONObject(Map.of("placeId", placeId, "orgOpen", "0", "deviceOpen", "0"));
            s.records("place.accesscontrol").add(door);
        }
        return door;
    }

    /** The place's setting of a config key (collection "place.config"), or null. */
    private static JSONObject config(StandInServer s, String placeId, String key) {
        for (Object o : s.records("place.config")) {
            JSONObject c = (JSONObject) o;
            if (placeId.equals(c.getString("placeId")) && key.equals(c.getString("configKey"))) {
                return c;
            }
        }
        return null;
    }

    private static String placeOf(StandInServer s, JSONObject user, Map<String, String> p) {
        if (p.containsKey("placeId") && !p.get("placeId").isEmpty()) {
            return p.get("placeId");
        }
        JSONObject staff = StandInServer.find(s.records("staff"), "puserId", user.getString("id"));
        return staff == null ? "" : staff.getString("placeId");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static void register(StandInServer s) {
        // a staff member's identity, verified by the SMS code sent to the staff member's mobile
        s.rule("placeStaff.bothApprove", (p, u) -> {
            JSONObject staff = StandInServer.find(s.records("staff"), "id", p.get("employeId"));
            if (staff == null) {
                return StandInServer.fail("404", "员工不存在");
            }
            String mobile = staff.getString("mobilePhone");
            if (!p.getOrDefault("smsCode", "").equals(s.smsCodeFor(mobile))) {
                return StandInServer.fail("400", "验证码错误");
            }
            staff.put("isApprove", "1");
            return StandInServer.ok("");
        });
        // a place's own fields
        s.rule("place.editPlace", (p, u) -> {
            JSONObject place = StandInServer.find(s.records("place"), "id", p.getOrDefault("placeId", p.get("id")));
            if (place == null) {
                return StandInServer.fail("404", "场馆不存在");
            }
            // the app sends its whole place back, nested values (hours, lists) as JSON text
            for (Map.Entry<String, String> e : p.entrySet()) {
                String v = e.getValue();
                place.put(e.getKey(), v.startsWith("{") || v.startsWith("[") ? JSON.parse(v) : v);
            }
            return StandInServer.ok(place);
        });
        // the session user's own profile: the user and each of the user's staff records
        s.rule("placeStaff.editPlaceStaffInfo", (p, u) -> {
            if (p.getOrDefault("trueName", "").isEmpty()) {
                return StandInServer.fail("400", "请输入姓名");
            }
            u.put("trueName", p.get("trueName"));
            for (Object o : s.records("staff")) {
                JSONObject staff = (JSONObject) o;
                if (u.getString("id").equals(staff.getString("puserId"))) {
                    staff.putAll(p);
                }
            }
            return StandInServer.ok("");
        });
        // the user's brands, each with the user's founder/manager flags and the places where the user is staff
        s.rule("place.getSelfHavePlaces", (p, u) -> {
            JSONArray brands = new JSONArray();
            for (Object o : s.records("staff")) {
                JSONObject staff = (JSONObject) o;
                JSONObject brand = StandInServer.find(s.records("brand"), "brandId", staff.getString("brandId"));
                if (!u.getString("id").equals(staff.getString("puserId")) || brand == null) {
                    continue;
                }
                JSONObject out = StandInServer.find(brands, "brandId", brand.getString("brandId"));
                if (out == null) {
                    out = (JSONObject) brand.clone();
                    out.put("employeId", staff.getString("id"));
                    out.put("isFounder", staff.getOrDefault("isFounder", "0"));
                    out.put("isManage", staff.getOrDefault("isManage", staff.getOrDefault("isSuper", "0")));
                    out.put("placeList", new JSONArray());
                    brands.add(out);
                }
                JSONObject place = StandInServer.find(s.records("place"), "id", staff.getString("placeId"));
                if (place != null) {
                    out.getJSONArray("placeList").add(place);
                }
            }
            return StandInServer.ok(brands);
        });
        // the brand's coaches (its staff, one row per person) of the asked status, paged
        s.rule("brand.getCoachList", (p, u) -> {
            JSONObject me = StandInServer.find(s.records("staff"), "puserId", u.getString("id"));
            String brandId = me == null ? "" : me.getString("brandId");
            String status = p.getOrDefault("status", "1");
            JSONArray all = new JSONArray();
            for (Object o : s.records("staff")) {
                JSONObject staff = (JSONObject) o;
                if (brandId.equals(staff.getString("brandId")) && status.equals(staff.getOrDefault("status", "1"))
                        && StandInServer.find(all, "mobilePhone", staff.getString("mobilePhone")) == null) {
                    JSONObject row = (JSONObject) staff.clone();
                    row.put("employeId", staff.getString("id"));
                    all.add(row);
                }
            }
            int index = Integer.parseInt(p.getOrDefault("pageIndex", "1"));
            int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
            JSONArray page = new JSONArray();
            for (int i = (index - 1) * size; i < all.size() && i < index * size; i++) {
                page.add(all.get(i));
            }
            return StandInServer.ok(page);
        });
        // mini-program home menu: the chosen icons in their order, then the others
        s.rule("place.getWxIconList", (p, u) -> {
            String placeId = placeOf(s, u, p);
            JSONArray chosen = new JSONArray();
            JSONArray others = new JSONArray();
            for (Object o : s.records("place.wxIcon")) {
                JSONObject icon = (JSONObject) o;
                if (placeId.equals(icon.getString("placeId"))) {
                    ("1".equals(icon.getString("isChoice")) ? chosen : others).add(icon);
                }
            }
            chosen.sort((a, b) -> Integer.compare(((JSONObject) a).getIntValue("sort"), ((JSONObject) b).getIntValue("sort")));
            return StandInServer.ok(new JSONObject(Map.of("choiceList", chosen, "noChoiceList", others)));
        });
        s.rule("place.saveWxIcon", (p, u) -> {
            String placeId = placeOf(s, u, p);
            JSONArray choice = JSON.parseArray(p.getOrDefault("choiceList", "[]"));
            for (Object o : s.records("place.wxIcon")) {
                JSONObject icon = (JSONObject) o;
                if (!placeId.equals(icon.getString("placeId"))) {
                    continue;
                }
                icon.put("isChoice", "0");
                icon.put("sort", "0");
                for (int i = 0; i < choice.size(); i++) {
                    if (icon.getString("iconType").equals(choice.getJSONObject(i).getString("iconType"))) {
                        icon.put("isChoice", "1");
                        icon.put("sort", String.valueOf(i + 1));
                    }
                }
            }
            return StandInServer.ok("");
        });
        // coaches on the mini-program home: the place's staff in their saved order, with the display flag
        s.rule("place.getWxEmployeList", (p, u) -> {
            String placeId = placeOf(s, u, p);
            JSONArray out = new JSONArray();
            for (Object o : s.records("staff")) {
                JSONObject staff = (JSONObject) o;
                if (placeId.equals(staff.getString("placeId")) && !"2".equals(staff.getString("status"))) {
                    JSONObject row = (JSONObject) staff.clone();
                    row.put("employeId", staff.getString("id"));
                    row.put("isDisplay", staff.getOrDefault("isDisplay", "0"));
                    out.add(row);
                }
            }
            out.sort((a, b) -> Integer.compare(((JSONObject) a).getIntValue("wxSort"), ((JSONObject) b).getIntValue("wxSort")));
            return StandInServer.ok(out);
        });
        s.rule("place.saveWxEmploye", (p, u) -> {
            JSONArray list = JSON.parseArray(p.getOrDefault("employeList", "[]"));
            for (int i = 0; i < list.size(); i++) {
                JSONObject staff = StandInServer.find(s.records("staff"), "id", list.getJSONObject(i).getString("employeId"));
                if (staff != null) {
                    staff.put("isDisplay", list.getJSONObject(i).getString("isDisplay"));
                    staff.put("wxSort", String.valueOf(i + 1));
                }
            }
            return StandInServer.ok("");
        });
        // a new staff member of the place: active, not yet verified, no powers until set
        s.rule("placeStaff.addPlaceStaff", (p, u) -> {
            String placeId = placeOf(s, u, p);
            JSONObject place = StandInServer.find(s.records("place"), "id", placeId);
            JSONObject staff = s.add(s.records("staff"), p);
            staff.put("brandId", place == null ? "" : place.getString("brandId"));
            staff.put("placeId", placeId);
            staff.put("mobilePhone", p.get("mobile"));
            staff.put("userMobile", p.get("mobile"));
            staff.put("isFounder", "0");
            staff.put("isSuper", "1".equals(p.get("isManage")) ? "1" : "0");
            staff.put("isApprove", "0");
            staff.put("status", p.getOrDefault("status", "1"));
            staff.put("power", new JSONArray());
            return StandInServer.ok(new JSONObject(Map.of("employeId", staff.getString("id"))));
        });
        // the place's settings by config key
        s.rule("place.getPlaceConfigListV2", (p, u) -> {
            JSONObject c = config(s, placeOf(s, u, p), p.getOrDefault("configKey", ""));
            JSONArray out = new JSONArray();
            if (c != null) {
                out.add(c);
            }
            return StandInServer.ok(out);
        });
        s.rule("place.editPlaceConfigV2", (p, u) -> {
            String placeId = placeOf(s, u, p);
            String key = p.getOrDefault("configKey", "");
            if (key.isEmpty()) {
                return StandInServer.fail("400", "缺少配置项");
            }
            JSONObject c = config(s, placeId, key);
            if (c == null) {
                c = s.add(s.records("place.config"), Map.of("placeId", placeId, "configKey", key));
            }
            c.put("status", p.getOrDefault("status", "0"));
            c.put("configValue", p.getOrDefault("configValue", ""));
            // the private-lesson business hours are the place's own field too
            JSONObject place = StandInServer.find(s.records("place"), "id", placeId);
            if (key.equals("place_daily_business_hours") && place != null) {
                place.put("dailyBusinessDate", JSON.parseObject(c.getString("configValue")));
            }
            return StandInServer.ok(c);
        });
        s.rule("place.accesscontrol.detail", (p, u) -> StandInServer.ok(door(s, u)));
        s.rule("place.accesscontrol.getDeviceDetail", (p, u) -> StandInServer.ok(door(s, u)));
        s.rule("place.accesscontrol.getFaceSetting", (p, u) -> StandInServer.ok(door(s, u)));
        s.rule("place.accesscontrol.setFace", (p, u) -> {
            JSONObject door = door(s, u);
            door.remove("openPrompt");
            door.putAll(p);
            return StandInServer.ok("");
        });
        // the remote opening is logged on the device record
        s.rule("place.accesscontrol.openDoor", (p, u) -> {
            JSONObject door = door(s, u);
            if (!"1".equals(door.getString("deviceOpen"))) {
                return StandInServer.fail("400", "门禁设备未激活");
            }
            door.put("lastRemoteOpen", now());
            return StandInServer.ok("");
        });
        // unbinding frees the place's device
        s.rule("place.accesscontrol.unbind", (p, u) -> {
            JSONObject door = door(s, u);
            door.put("deviceOpen", "0");
            door.remove("deviceId");
            door.remove("deviceSn");
            door.put("online", "0");
            return StandInServer.ok("");
        });
        // offline plan: date range, week days and periods, kept as arrays
        s.rule("place.accesscontrol.getDoorSetting", (p, u) -> {
            JSONObject door = door(s, u);
            JSONObject out = new JSONObject();
            out.put("beginDay", door.getOrDefault("beginDay", ""));
            out.put("endDay", door.getOrDefault("endDay", ""));
            out.put("openWeekDays", door.containsKey("openWeekDays") ? door.get("openWeekDays") : new JSONArray());
            out.put("groupPeriodList", door.containsKey("groupPeriodList") ? door.get("groupPeriodList") : new JSONArray());
            return StandInServer.ok(out);
        });
        s.rule("place.accesscontrol.setDoor", (p, u) -> {
            JSONObject door = door(s, u);
            door.put("beginDay", p.getOrDefault("beginDay", ""));
            door.put("endDay", p.getOrDefault("endDay", ""));
            door.put("openWeekDays", JSON.parseArray(p.getOrDefault("openWeekDays", "[]")));
            door.put("groupPeriodList", JSON.parseArray(p.getOrDefault("groupPeriodList", "[]")));
            return StandInServer.ok("");
        });
        // members' entries, newest first, by name/mobile keyword and createDate range, paged
        s.rule("place.accesscontrol.userEntryRecord", (p, u) -> {
            String keyword = p.getOrDefault("keyword", "");
            String start = p.getOrDefault("startDate", "");
            String end = p.getOrDefault("endDate", "");
            JSONArray hits = new JSONArray();
            for (Object o : s.records("place.accesscontrol.userEntryRecord")) {
                JSONObject r = (JSONObject) o;
                String day = r.getString("createDate").substring(0, 10);
                if ((keyword.isEmpty() || r.getString("trueName").contains(keyword) || r.getString("userMobile").contains(keyword))
                        && (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                    hits.add(0, r);
                }
            }
            int index = Integer.parseInt(p.getOrDefault("pageIndex", "1"));
            int size = Integer.parseInt(p.getOrDefault("pageSize", "20"));
            JSONArray page = new JSONArray();
            for (int i = (index - 1) * size; i < hits.size() && i < index * size; i++) {
                page.add(hits.get(i));
            }
            return StandInServer.ok(page);
        });
        // a feedback thread: the member's feedback first (replyType 0), then the replies (replyType 1)
        s.rule("placeFeedback.getFeedbackDetail", (p, u) -> {
            JSONObject fb = StandInServer.find(s.records("placeFeedback.feedback"), "id", p.get("feedbackId"));
            if (fb == null) {
                return StandInServer.fail("404", "记录不存在");
            }
            JSONArray replies = new JSONArray();
            JSONObject first = (JSONObject) fb.clone();
            first.put("replyType", "0");
            first.put("replyContent", fb.getString("content"));
            replies.add(first);
            for (Object o : s.records("placeFeedback.feedbackReply")) {
                if (fb.getString("id").equals(((JSONObject) o).getString("feedbackId"))) {
                    replies.add(o);
                }
            }
            JSONObject out = (JSONObject) fb.clone();
            out.put("replyList", replies);
            return StandInServer.ok(out);
        });
        s.rule("placeFeedback.addFeedbackReply", (p, u) -> {
            if (StandInServer.find(s.records("placeFeedback.feedback"), "id", p.get("feedbackId")) == null) {
                return StandInServer.fail("404", "记录不存在");
            }
            JSONObject reply = s.add(s.records("placeFeedback.feedbackReply"), p);
            reply.put("replyType", "1");
            reply.put("replyContent", p.get("content"));
            reply.put("createDate", now());
            return StandInServer.ok("");
        });
    }
}
