/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that the shell: home, menus, search, tabs call, where the
 * general rules don't do the work.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;

final class RulesShell {
    private static final String USERS = "placeUser.placeUser";
    private static final String CARDS = "placeUser.userCard";
    private static final String FUNCTIONS = "public.allFun";

    private RulesShell() {
    }

    static void register(StandInServer s) {
        // home dashboard: the day's and the day before's figures counted from the store, messages by type, banners
        s.rule("place.getHomeDataV3", (p, u) -> {
            LocalDate today = LocalDate.now();
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("couponReceive", RulesCourses.couponToReceive(s, u) ? "1" : "0");
            data.put("todayData", dayData(s, today.toString()));
            data.put("yesterdayData", dayData(s, today.minusDays(1).toString()));
            data.put("messageList", messages(s));
            data.put("bannerList", s.records("place.banner"));
            // the floating entry of the home screen (the AI assistant's in the seed)
            JSONArray below = s.records("place.belowActivity");
            data.put("belowActivityData", below.isEmpty() ? new JSONObject() : below.getJSONObject(0));
            return StandInServer.ok(data);
        });
        // the brand's status as stored (10 while it waits to be opened)
        s.rule("brand.getStatus", (p, u) -> {
            JSONObject brand = StandInServer.find(s.records("brand"), "brandId", brandId(s, p, u));
            return brand == null ? StandInServer.fail("404", "品牌不存在") : StandInServer.ok(brand);
        });
        // the brand keeps what it is sent; with its three verification photos (ID card's two sides, business licence)
        // it is under review (status 3)
        s.rule("brand.editBrand", (p, u) -> {
            JSONObject brand = StandInServer.find(s.records("brand"), "brandId", brandId(s, p, u));
            if (brand == null) {
                return StandInServer.fail("404", "品牌不存在");
            }
            brand.putAll(p);
            if (!p.getOrDefault("idcardFrontImage", "").isEmpty() && !p.getOrDefault("idcardBackImage", "").isEmpty()
                    && !p.getOrDefault("businessImage", "").isEmpty()) {
                brand.put("status", "3");
            }
            return StandInServer.ok(brand);
        });
        // the novice tasks, each done ("1") once the brand's places hold what it asks for
        s.rule("brand.getNoviceTask", (p, u) -> {
            String brandId = brandId(s, p, u);
            JSONArray places = new JSONArray();
            for (Object o : s.records("place")) {
                if (brandId.equals(((JSONObject) o).getString("brandId"))) {
                    places.add(((JSONObject) o).getString("id"));
                }
            }
            boolean employe = false;
            for (Object o : s.records("staff")) {
                JSONObject r = (JSONObject) o;
                employe |= brandId.equals(r.getString("brandId")) && !"1".equals(r.getString("isFounder"));
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("isEmploye", flag(employe));
            data.put("isCourse", flag(any(s, "course.course", places, null)));
            data.put("isPlan", flag(any(s, "place.schedule", places, null)));
            data.put("isCard", flag(StandInServer.find(s.records("card.card"), "brandId", brandId) != null));
            data.put("isUser", flag(any(s, USERS, places, "isMember")));
            data.put("isUserCard", flag(any(s, CARDS, places, null)));
            data.put("isReserve", flag(any(s, "reserve.group", places, null) || any(s, "reserve.coach", places, null)));
            return StandInServer.ok(data);
        });
        s.rule("public.getPopupsV2", (p, u) -> {
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("popupList", s.records("public.popups"));
            return StandInServer.ok(data);
        });
        // how the brand takes payments: the brand record's own settings, unbound by default
        s.rule("brand.payCheckStatus", (p, u) -> {
            JSONObject brand = StandInServer.find(s.records("brand"), "brandId", p.getOrDefault("brandId", brandOf(s, u)));
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("newPayStatus", value(brand, "newPayStatus", "1"));
            data.put("newWithdrawStatus", value(brand, "newWithdrawStatus", "1"));
            data.put("brandStatisticsShow", "1".equals(value(brand, "brandStatisticsShow", "0")));
            return StandInServer.ok(data);
        });
        // premium features: the VIP functions of the function list, grouped by their section
        s.rule("vip.introduce", (p, u) -> {
            JSONArray sections = new JSONArray();
            for (Object o : s.records(FUNCTIONS)) {
                JSONObject f = (JSONObject) o;
                if (!"1".equals(f.getString("vip"))) {
                    continue;
                }
                JSONObject section = StandInServer.find(sections, "name", f.getString("section"));
                if (section == null) {
                    section = new JSONObject(new LinkedHashMap<>());
                    section.put("name", f.getString("section"));
                    section.put("list", new JSONArray());
                    sections.add(section);
                }
                section.getJSONArray("list").add(f);
            }
            return StandInServer.ok(sections);
        });
        // the app names the staff member by the user's id; the days since joining are counted, the powers given per place
        s.rule("placeStaff.getPlaceStaffDetail", (p, u) -> {
            String id = p.getOrDefault("employeId", "");
            JSONObject staff = null;
            for (Object o : s.records("staff")) {
                JSONObject r = (JSONObject) o;
                if (id.equals(r.getString("id")) || id.equals(r.getString("puserId"))
                        && (!p.containsKey("placeId") || p.get("placeId").equals(r.getString("placeId")))) {
                    staff = r;
                    break;
                }
            }
            if (staff == null) {
                return StandInServer.fail("404", "员工不存在");
            }
            JSONObject data = (JSONObject) staff.clone();
            String since = staff.getString("createTime");
            long days = since == null || since.length() < 10 ? 0
                    : ChronoUnit.DAYS.between(LocalDate.parse(since.substring(0, 10)), LocalDate.now());
            data.put("authday", String.valueOf(days));
            data.put("employeId", staff.getOrDefault("employeId", staff.getString("id")));
            data.put("powerList", RulesPlaces.powerList(s, staff));
            JSONObject user = StandInServer.find(s.records("user"), "id", staff.getString("puserId"));
            if (user != null && !staff.containsKey("userMobile")) {
                data.put("userMobile", user.getString("userMobile"));
            }
            return StandInServer.ok(data);
        });
    }

    /** A day's figures: money of the cards sold, bookings, new visitors. */
    private static JSONObject dayData(StandInServer s, String day) {
        double money = 0;
        for (Object o : s.records(CARDS)) {
            JSONObject c = (JSONObject) o;
            if (on(c, day, "sendDate", "createTime")) {
                money += parse(c.getString("paidMoney"));
            }
        }
        // the live bookings of the day's classes: group ones (on their class's date) and private ones
        int reserves = 0;
        for (Object o : s.records("reserve.group")) {
            JSONObject plan = StandInServer.find(s.records("place.schedule"), "planId", ((JSONObject) o).getString("planId"));
            if (!"0".equals(((JSONObject) o).getString("status")) && plan != null && on(plan, day, "scheduleDate")) {
                reserves++;
            }
        }
        for (Object o : s.records("reserve.coach")) {
            if (!"0".equals(((JSONObject) o).getString("status")) && on((JSONObject) o, day, "reserveDate")) {
                reserves++;
            }
        }
        int guests = 0;
        for (Object o : s.records(USERS)) {
            JSONObject r = (JSONObject) o;
            if (!"1".equals(r.getString("isMember")) && on(r, day, "createTime")) {
                guests++;
            }
        }
        JSONObject d = new JSONObject(new LinkedHashMap<>());
        d.put("saleMoney", money == Math.floor(money) ? String.valueOf((long) money) : String.valueOf(money));
        d.put("reserveNum", String.valueOf(reserves));
        d.put("guestNum", String.valueOf(guests));
        return d;
    }

    /** The messages grouped by type: the latest one's text and the unread count. */
    private static JSONArray messages(StandInServer s) {
        JSONArray out = new JSONArray();
        for (Object o : s.records("brand.message.message")) {
            JSONObject m = (JSONObject) o;
            JSONObject section = StandInServer.find(out, "type", m.getString("type"));
            if (section == null) {
                section = new JSONObject(new LinkedHashMap<>());
                section.put("type", m.getString("type"));
                section.put("msgType", value(m, "msgType", ""));
                section.put("typeName", value(m, "typeName", ""));
                section.put("notReadNum", "0");
                out.add(section);
            }
            section.put("lastMsg", value(m, "content", ""));
            if (!"1".equals(m.getString("isRead"))) {
                section.put("notReadNum", String.valueOf(Integer.parseInt(section.getString("notReadNum")) + 1));
            }
        }
        return out;
    }

    private static boolean on(JSONObject r, String day, String... fields) {
        for (String f : fields) {
            String v = r.getString(f);
            if (v != null && v.startsWith(day)) {
                return true;
            }
        }
        return false;
    }

    /** The brand a request is for: its brandId param, else the app's brand header, else the user's brand. */
    private static String brandId(StandInServer s, java.util.Map<String, String> p, JSONObject user) {
        String id = p.getOrDefault("brandId", "");
        id = id.isEmpty() ? s.header("mili-brandid") : id;
        return id.isEmpty() ? brandOf(s, user) : id;
    }

    /** Whether a collection holds a record of one of the places (with the field "1" when one is named). */
    private static boolean any(StandInServer s, String collection, JSONArray places, String field) {
        for (Object o : s.records(collection)) {
            JSONObject r = (JSONObject) o;
            if (places.contains(r.getString("placeId")) && (field == null || "1".equals(r.getString(field)))) {
                return true;
            }
        }
        return false;
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static String brandOf(StandInServer s, JSONObject user) {
        for (Object o : s.records("staff")) {
            JSONObject r = (JSONObject) o;
            if (user != null && user.getString("id").equals(r.getString("puserId"))) {
                return r.getString("brandId");
            }
        }
        return "";
    }

    private static String value(JSONObject r, String key, String fallback) {
        return r == null || r.getString(key) == null ? fallback : r.getString(key);
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
