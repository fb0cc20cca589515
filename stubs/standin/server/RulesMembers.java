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

/**
 * Registers handlers with StandInServer for the calls on members, visitors, their cards, bookings,
 * archive entries, points and batch delays. Each handler reads and changes the record lists that
 * s.records returns, so a sale, edit, removal or delay shows in the later calls on the same
 * server. Lists are filtered by the request params, often reversed to newest first, and paged
 * through StandInServer.page. sellCard writes the card and its change record together and adjusts
 * the member's points. The helpers users, bookings, of and same do the filtering, and an empty or
 * absent param matches every record.
 */
final class RulesMembers {
    private static final String USERS = "placeUser.placeUser";
    private static final String CARDS = "placeUser.userCard";
    /** A card's change records (sale, edits...): what placeUserCard.getChangeRecordList lists. */
    private static final String CHANGES = "placeUserCard.changeRecord";
    /** The entries of members' archives (notes, return visits): what placeUser.getTrackList lists. */
    private static final String TRACKS = "placeUser.track";
    /** The batch delays of the place's cards: what placeUserCard.batchDelayTasks lists. */
    private static final String DELAYS = "placeUserCard.batchDelayTask";
    /** The labels members can be filtered by: label key, name, the member field and value it means. */
    private static final String[][] LABELS = {{"gender_1", "男", "gender", "1"}, {"gender_2", "女", "gender", "2"}};

    private RulesMembers() {
    }

    static void register(StandInServer s) {
        s.rule("placeUser.getPlaceUserList", (p, u) -> listed(users(s, p), p));
        // the member search (booking, picking a member): each member with the cards it can book with
        s.rule("placeUser.getUserAllList", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Object o : users(s, p)) {
                out.add(withCards(s, (JSONObject) o, p.get("courseId")));
            }
            return listed(out, p);
        });
        s.rule("placeUser.getPlaceUserDetail", (p, u) -> {
            JSONObject r = StandInServer.find(s.records(USERS), "puserId", p.get("puserId"));
            if (r == null) {
                return StandInServer.fail("404", "会员不存在");
            }
            // the member's practice so far: the classes signed in (count and minutes)
            JSONArray practice = practice(s, r.getString("puserId"));
            int minutes = 0;
            for (Object o : practice) {
                minutes += StandInServer.parse(((JSONObject) o).getString("lessonTime"), 0);
            }
            JSONObject out = (JSONObject) r.clone();
            out.put("practiceDurationNum", String.valueOf(practice.size()));
            out.put("practiceDurationMin", String.valueOf(minutes));
            out.putIfAbsent("labelList", new JSONArray());
            return StandInServer.ok(out);
        });
        s.rule("placeUserPractice.getPracticeList", (p, u) -> StandInServer.ok(StandInServer.page(practice(s, p.get("puserId")), p)));
        // how many the list would show: members unless visitors are asked for
        s.rule("placeUser.getSearchFilterCount", (p, u) -> {
            Map<String, String> q = new LinkedHashMap<>(p);
            q.putIfAbsent("isMember", "1".equals(p.get("isGuest")) ? "0" : "1");
            return StandInServer.ok(new JSONObject(Map.of("userCount", String.valueOf(users(s, q).size()))));
        });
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
            r.put("point", "0");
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
        // 转为会员 (userRole 1) or 转为访客 (userRole 2)
        s.rule("placeUser.setRole", (p, u) -> {
            JSONObject r = StandInServer.find(s.records(USERS), "puserId", p.get("puserId"));
            if (r == null) {
                return StandInServer.fail("404", "会员不存在");
            }
            boolean member = "1".equals(p.get("userRole"));
            r.put("isMember", member ? "1" : "0");
            r.put("isGuest", member ? "0" : "1");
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
            // the other places (than the app's own) where a member with this mobile is kept
            String here = p.getOrDefault("placeId", s.header("mili-placeid"));
            JSONArray places = new JSONArray();
            for (Object o : s.records(USERS)) {
                JSONObject r = (JSONObject) o;
                JSONObject place = StandInServer.find(s.records("place"), "id", r.getString("placeId"));
                if (r.getString("userMobile") != null && r.getString("userMobile").equals(p.get("mobile")) && place != null
                        && !place.getString("id").equals(here) && !places.contains(place)) {
                    places.add(place);
                }
            }
            return StandInServer.ok(places);
        });
        s.rule("placeUser.getUserPointRecordList", (p, u) -> {
            JSONObject r = StandInServer.find(s.records(USERS), "puserId", p.get("puserId"));
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("point", r == null ? "0" : r.getString("point"));
            JSONArray newest = new JSONArray();
            for (Object o : of(s.records("placeUser.userPointRecord"), "puserId", p.get("puserId"))) {
                newest.add(0, o);
            }
            data.put("list", StandInServer.page(newest, p));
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
        // a card with the money of what its charges took (consumeMoney) and what is left of the paid money (remainderMoney):
        // the paid money spread over the value a count (1) or stored-value (3) card held, charged (RulesReports.consumed) and
        // left; other cards' charges take no value
        s.rule("placeUserCard.getCardDetail", (p, u) -> {
            JSONObject c = StandInServer.find(s.records(CARDS), "id", p.get("userCardId"));
            if (c == null) {
                return StandInServer.fail("404", "会员卡不存在");
            }
            java.math.BigDecimal paid = RulesReports.decimal(c.getString("paidMoney"));
            java.math.BigDecimal used = java.math.BigDecimal.ZERO;
            for (JSONObject o : RulesReports.consumed(s, "", "")) {
                if (c.getString("userCardId").equals(o.getString("userCardId"))) {
                    used = used.add(RulesReports.decimal(o.getString("feeValue")));
                }
            }
            java.math.BigDecimal held = used.add(RulesReports.decimal(c.getString("validValue")));
            boolean counted = "1".equals(c.getString("cardType")) || "3".equals(c.getString("cardType"));
            java.math.BigDecimal consumed = counted && held.signum() > 0
                    ? paid.multiply(used).divide(held, 2, java.math.RoundingMode.HALF_UP) : java.math.BigDecimal.ZERO;
            JSONObject out = (JSONObject) c.clone();
            out.put("consumeMoney", RulesReports.money(consumed));
            out.put("remainderMoney", RulesReports.money(paid.subtract(consumed)));
            return StandInServer.ok(out);
        });
        // a card's charges (the sign-ins that took from it), newest first
        s.rule("placeUserCard.getCardConsumeRecordList", (p, u) -> {
            JSONArray newest = new JSONArray();
            for (Object o : of(s.records(RulesReports.CHARGES), "userCardId", p.get("userCardId"))) {
                newest.add(0, o);
            }
            return StandInServer.ok(StandInServer.page(newest, p));
        });
        s.rule("placeUser.addPlaceUserCard", (p, u) -> sellCard(s, p, u));
        // a card's change records, or (the record search, with no card) the place's that a word of name, mobile or card matches
        s.rule("placeUserCard.getChangeRecordList", (p, u) -> {
            JSONArray mine = p.containsKey("userCardId") ? of(s.records(CHANGES), "userCardId", p.get("userCardId"))
                    : matching(of(s.records(CHANGES), "placeId", p.get("placeId")), p.getOrDefault("keyword", ""));
            JSONArray newest = new JSONArray();
            for (Object o : mine) {
                newest.add(0, o);
            }
            return StandInServer.ok(StandInServer.page(newest, p));
        });
        s.rule("placeUserCard.getChangeRecordDetail", (p, u) -> {
            JSONObject c = StandInServer.find(s.records(CHANGES), "changeId", p.get("changeId"));
            return c == null ? StandInServer.fail("404", "记录不存在") : StandInServer.ok(c);
        });
        // the sale's paid money and adviser (the staff member who sold it)
        s.rule("placeUserCard.editChangeRecord", (p, u) -> {
            JSONObject c = StandInServer.find(s.records(CHANGES), "changeId", p.get("changeId"));
            if (c == null) {
                return StandInServer.fail("404", "记录不存在");
            }
            JSONObject staff = StandInServer.find(s.records("staff"), "id", p.get("salePersonId"));
            c.put("paidMoney", p.get("paidMoney"));
            c.put("referrerUserId", p.getOrDefault("salePersonId", ""));
            c.put("referrerUserName", staff == null ? "" : staff.getString("trueName"));
            return StandInServer.ok(c);
        });
        // the place's staff to pick a seller or coach from
        s.rule("place.getCoachList", (p, u) -> {
            JSONArray out = new JSONArray();
            String keyword = p.getOrDefault("keyword", "");
            for (Object o : s.records("staff")) {
                JSONObject staff = (JSONObject) o;
                if ("1".equals(staff.getString("status")) && (keyword.isEmpty() || String.valueOf(staff.get("trueName")).contains(keyword))) {
                    JSONObject row = (JSONObject) staff.clone();
                    row.put("employeId", staff.getString("id"));
                    row.put("userMobile", staff.getString("mobilePhone"));
                    out.add(row);
                }
            }
            return StandInServer.ok(out);
        });
        // a member's bookings (reserve.group), newest first, each with its class's course, coach and time
        s.rule("placeUser.getReserveList", (p, u) -> StandInServer.ok(StandInServer.page(bookings(s, "puserId", p.get("puserId"), "0"), p)));
        // a card's bookings, and its queued ones (isJoin 1) with the counts by status
        s.rule("placeUserCard.getReserveRecordList", (p, u) -> StandInServer.ok(StandInServer.page(bookings(s, "userCardId", p.get("userCardId"), "0"), p)));
        s.rule("placeUserCard.getGroupLineupsV2", (p, u) -> {
            boolean card = !p.getOrDefault("userCardId", "").isEmpty();
            String key = card ? "userCardId" : "puserId";
            JSONArray all = bookings(s, key, p.get(key), "0");
            JSONArray totals = new JSONArray();
            for (String[] st : new String[][]{{"1", "已预约"}, {"2", "已签到"}, {"0", "已取消"}}) {
                long n = all.stream().filter(o -> st[0].equals(((JSONObject) o).getString("status"))).count();
                totals.add(new JSONObject(Map.of("name", st[1], "num", String.valueOf(n))));
            }
            JSONObject out = new JSONObject();
            out.put("list", bookings(s, key, p.get(key), "1"));
            out.put("totals", totals);
            return StandInServer.ok(out);
        });
        // a member's archive: notes (trackType 0, editable) and return visits, newest first
        s.rule("placeUser.getTrackList", (p, u) -> {
            JSONArray newest = new JSONArray();
            for (Object o : of(s.records(TRACKS), "puserId", p.get("puserId"))) {
                newest.add(0, o);
            }
            return StandInServer.ok(StandInServer.page(newest, p));
        });
        s.rule("placeUser.addPlaceUserArchive", (p, u) -> {
            JSONObject t = track(s, p, u, "0", "会员档案", "#4CAF50");
            t.put("imageUrl", p.getOrDefault("imageUrl", ""));
            return StandInServer.ok(new JSONObject(Map.of("trackId", t.getString("trackId"))));
        });
        s.rule("placeUser.editPlaceUserArchive", (p, u) -> {
            JSONObject t = StandInServer.find(s.records(TRACKS), "trackId", p.get("trackId"));
            if (t == null) {
                return StandInServer.fail("404", "档案不存在");
            }
            t.put("content", p.get("content"));
            t.put("remark", p.get("content"));
            if (p.containsKey("imageUrl")) {
                t.put("imageUrl", p.get("imageUrl"));
            }
            return StandInServer.ok(t);
        });
        s.rule("placeUser.removePlaceUserArchive", (p, u) -> {
            JSONObject t = StandInServer.find(s.records(TRACKS), "trackId", p.get("trackId"));
            if (t == null) {
                return StandInServer.fail("404", "档案不存在");
            }
            s.records(TRACKS).remove(t);
            return StandInServer.ok("");
        });
        s.rule("placeUser.addPlaceUserReturnVisit", (p, u) -> {
            JSONObject t = track(s, p, u, "1", "回访", "#2196F3");
            t.put("remindDate", p.getOrDefault("remindDate", ""));
            t.put("title", p.getOrDefault("remindDate", "").isEmpty() ? "" : "提醒日期：" + p.get("remindDate"));
            return StandInServer.ok(new JSONObject(Map.of("trackId", t.getString("trackId"))));
        });
        // a staff member adds (option 1) or takes (option 2) a member's points, with a record of it
        s.rule("placeUser.setUserPoint", (p, u) -> {
            JSONObject r = StandInServer.find(s.records(USERS), "puserId", p.get("puserId"));
            if (r == null) {
                return StandInServer.fail("404", "会员不存在");
            }
            boolean add = "1".equals(p.get("option"));
            int by = StandInServer.parse(p.get("point"), 0);
            int have = StandInServer.parse(r.getString("point"), 0);
            if (!add && by > have) {
                return StandInServer.fail("400", "积分不足");
            }
            r.put("point", String.valueOf(add ? have + by : have - by));
            JSONObject place = StandInServer.find(s.records("place"), "id", r.getString("placeId"));
            JSONObject rec = s.add(s.records("placeUser.userPointRecord"), Map.of());
            rec.put("puserId", r.getString("puserId"));
            rec.put("placeId", r.getString("placeId"));
            rec.put("placeName", place == null ? "" : place.getString("placeName"));
            rec.put("point", String.valueOf(by));
            rec.put("type", add ? "1" : "2");
            rec.put("typeStr", add ? "手动增加" : "手动扣减");
            rec.put("remark", p.getOrDefault("remark", ""));
            rec.put("operateTrueName", u == null ? "" : u.getString("trueName"));
            rec.put("createDate", LocalDate.now().toString());
            rec.put("createTime", LocalDate.now() + " 00:00:00");
            return StandInServer.ok(rec);
        });
        // the place's member labels, and a member's chosen ones
        s.rule("place.getLabelList", (p, u) -> StandInServer.ok(s.records("place.label")));
        s.rule("placeUser.setLabel", (p, u) -> {
            JSONObject r = StandInServer.find(s.records(USERS), "puserId", p.get("puserId"));
            if (r == null) {
                return StandInServer.fail("404", "会员不存在");
            }
            JSONArray chosen = new JSONArray();
            for (String id : p.getOrDefault("labelIds", "").split(",")) {
                JSONObject label = StandInServer.find(s.records("place.label"), "labelId", id.trim());
                if (label != null) {
                    chosen.add(label);
                }
            }
            r.put("labelList", chosen);
            return StandInServer.ok(r);
        });
        // delays the named cards (none named: all the place's live cards) at once, and keeps the task as done
        s.rule("placeUserCard.batchDelay", (p, u) -> {
            int day = Integer.parseInt(p.getOrDefault("day", "0").trim()) * ("2".equals(p.get("option")) ? -1 : 1);
            List<String> ids = List.of(p.getOrDefault("userCardIds", "").split(",\\s*"));
            String placeId = p.getOrDefault("placeId", s.header("mili-placeid"));
            int n = 0;
            for (Object o : s.records(CARDS)) {
                JSONObject c = (JSONObject) o;
                boolean live = "1".equals(c.getString("status")) || "4".equals(c.getString("status"));
                boolean named = p.getOrDefault("userCardIds", "").isEmpty() ? placeId.equals(c.getString("placeId")) : ids.contains(c.getString("id"));
                if (live && named && c.getString("overDate") != null && c.getString("overDate").length() >= 10) {
                    c.put("overDate", LocalDate.parse(c.getString("overDate").substring(0, 10)).plusDays(day).toString());
                    n++;
                }
            }
            JSONObject task = s.add(s.records(DELAYS), p);
            String now = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
            JSONObject staff = u == null ? null : StandInServer.find(s.records("staff"), "puserId", u.getString("id"));
            task.put("placeId", placeId);
            task.put("employeId", staff == null ? "" : staff.getString("id"));
            task.put("operateTrueName", u == null ? "" : u.getString("trueName"));
            task.put("operateUserMobile", u == null ? "" : u.getString("userMobile"));
            task.put("cardNum", String.valueOf(n));
            task.put("finishNum", String.valueOf(n));
            task.put("status", "2");
            task.put("statusStr", "已完成");
            task.put("createTime", now);
            task.put("createDate", now.substring(0, 10));
            task.put("finishTime", now);
            task.put("finishDate", now.substring(0, 10));
            return StandInServer.ok(task);
        });
        // the place's batch delays, newest first, of a status when one is asked for (1 running, 2 done, 0 failed)
        s.rule("placeUserCard.batchDelayTasks", (p, u) -> {
            String placeId = p.getOrDefault("placeId", s.header("mili-placeid"));
            JSONArray newest = new JSONArray();
            for (Object o : of(s.records(DELAYS), "placeId", placeId)) {
                if (same(p, "status", (JSONObject) o)) {
                    newest.add(0, o);
                }
            }
            return StandInServer.ok(StandInServer.page(newest, p));
        });
    }

    /** A member's practice: the bookings signed in (status 2), newest first, with their class's data. */
    private static JSONArray practice(StandInServer s, String puserId) {
        JSONArray out = new JSONArray();
        for (Object o : bookings(s, "puserId", puserId, "0")) {
            if ("2".equals(((JSONObject) o).getString("status"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Bookings (reserve.group) whose field has the value, queued (isJoin 1) or not, newest first, with their class's data. */
    private static JSONArray bookings(StandInServer s, String key, String value, String queued) {
        JSONArray out = new JSONArray();
        for (Object o : of(s.records("reserve.group"), key, value)) {
            JSONObject booking = (JSONObject) o;
            if (!queued.equals(booking.getString("isJoin") == null ? "0" : booking.getString("isJoin"))) {
                continue;
            }
            JSONObject plan = StandInServer.find(s.records("place.schedule"), "planId", booking.getString("planId"));
            JSONObject row = plan == null ? new JSONObject() : (JSONObject) plan.clone();
            row.putAll(booking);
            if (plan != null) {
                row.put("reserveDate", plan.getString("scheduleDate"));
                row.put("reserveStartTime", plan.getString("scheduleStartTime"));
            }
            JSONObject place = StandInServer.find(s.records("place"), "id", booking.getString("placeId"));
            row.put("placeName", place == null ? "" : place.getString("placeName"));
            out.add(0, row);
        }
        return out;
    }

    /** A new entry of a member's archive, by the logged-in staff member. */
    private static JSONObject track(StandInServer s, Map<String, String> p, JSONObject user, String type, String name, String color) {
        JSONObject t = s.add(s.records(TRACKS), Map.of());
        JSONObject staff = user == null ? null : StandInServer.find(s.records("staff"), "puserId", user.getString("id"));
        t.put("trackId", t.getString("id"));
        t.put("puserId", p.get("puserId"));
        t.put("trackType", type);
        t.put("trackStr", name);
        t.put("trackColor", color);
        t.put("title", "");
        t.put("content", p.get("content"));
        t.put("remark", p.get("content"));
        t.put("employeId", staff == null ? "" : staff.getString("id"));
        t.put("optTrueName", user == null ? "" : user.getString("trueName"));
        t.put("createDate", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        return t;
    }

    /** A card sold to a member: the member's card from the card type, and its change record "发卡" (type 1). */
    private static JSONObject sellCard(StandInServer s, Map<String, String> p, JSONObject user) {
        JSONObject type = StandInServer.find(s.records("card.card"), "id", p.get("cardId"));
        if (type == null && p.containsKey("setmealList")) {
            // a course package: its courses and their balances come with the sale
            type = StandInServer.find(s.records("card.cardSetmeal"), "id", p.get("cardId"));
        }
        JSONObject member = StandInServer.find(s.records(USERS), "puserId", p.get("puserId"));
        if (type == null || member == null) {
            return StandInServer.fail("404", type == null ? "会员卡不存在" : "会员不存在");
        }
        // paid from a stored-value card: the paid money comes off its balance
        JSONObject stored = StandInServer.find(s.records(CARDS), "userCardId", p.get("storedCardId"));
        if (stored != null) {
            java.math.BigDecimal left = new java.math.BigDecimal(stored.getString("validValue"))
                    .subtract(new java.math.BigDecimal(p.getOrDefault("paidMoney", "0")));
            if (left.signum() < 0) {
                return StandInServer.fail("400", "储值卡余额不足");
            }
            stored.put("validValue", left.stripTrailingZeros().toPlainString());
        }
        String today = LocalDate.now().toString();
        // a course package opens at its sale, for its days (validTermNum)
        boolean pack = p.containsKey("setmealList");
        String open = "1".equals(p.get("openOption")) || pack ? today : p.getOrDefault("openDate", "");
        String over = p.getOrDefault("overDate", "");
        if (!open.isEmpty() && over.isEmpty()) {
            over = overDate(open, pack ? type.getString("validTermNum") : p.get("sValidTermNum"), type.getString("validTermOption"));
        }
        JSONObject card = s.add(s.records(CARDS), Map.of());
        String id = card.getString("id");
        for (String k : new String[]{"cardId", "cardName", "cardCate", "cardType"}) {
            card.put(k, "cardId".equals(k) ? type.getString("id") : type.getString(k));
        }
        card.putIfAbsent("cardCate", "1"); // a course package has no category: a plain card, not a trial
        // the price paid for it, and the card type's leave rule at the sale
        card.put("lastPriceNum", p.getOrDefault("paidMoney", ""));
        for (String k : new String[]{"leaveOption", "leaveNum", "leaveAddup"}) {
            card.put(k, type.getString(k) == null ? "" : type.getString(k));
        }
        card.put("userCardId", id);
        card.put("cardNo", "NO" + id);
        card.put("cardTypeStr", RulesReports.CARD_TYPES.getOrDefault(type.getString("cardType"), ""));
        // the place that issued it, and the places it is for (its card type's)
        JSONObject place = StandInServer.find(s.records("place"), "id", member.getString("placeId"));
        card.put("placeName", place == null ? "" : place.getString("placeName"));
        JSONArray placeNames = new JSONArray();
        for (Object o : s.records("place")) {
            if (RulesCourses.appliesAt(type, (JSONObject) o)) {
                placeNames.add(((JSONObject) o).getString("placeName"));
            }
        }
        card.put("placeNames", placeNames);
        card.put("placeId", member.getString("placeId"));
        card.put("puserId", member.getString("puserId"));
        card.put("userName", member.getString("userName"));
        card.put("trueName", member.getString("trueName"));
        card.put("userMobile", member.getString("userMobile"));
        card.put("status", open.isEmpty() ? "2" : "1");
        card.put("statusStr", open.isEmpty() ? "未开卡" : "正常");
        card.put("sendDate", p.getOrDefault("sendDate", today));
        card.put("openDate", open);
        card.put("overDate", over);
        // how it opens, and its term, for a card that opens at its first booking or sign-in (open)
        card.put("openOption", p.getOrDefault("openOption", ""));
        card.put("sValidTermNum", p.getOrDefault("sValidTermNum", ""));
        card.put("sValidTermOption", type.getString("validTermOption"));
        card.put("validValue", p.getOrDefault("validValue", ""));
        card.put("paidMoney", p.getOrDefault("paidMoney", ""));
        card.put("lastPaidMoney", p.getOrDefault("paidMoney", ""));
        card.put("lastRemark", p.getOrDefault("remark", ""));
        if (p.containsKey("setmealList")) {
            card.put("setmealList", com.alibaba.fastjson.JSON.parseArray(p.get("setmealList")));
            for (Object g : card.getJSONArray("setmealList")) {
                RulesCards.groupLeft(card, (JSONObject) g, ((JSONObject) g).getString("validNum"));
            }
        }
        JSONObject change = s.add(s.records(CHANGES), Map.of());
        change.put("changeId", change.getString("id"));
        change.put("userCardId", id);
        change.put("puserId", member.getString("puserId"));
        change.put("placeId", member.getString("placeId"));
        change.put("trueName", member.getString("trueName"));
        change.put("userMobile", member.getString("userMobile"));
        change.put("cardId", type.getString("id"));
        change.put("cardName", type.getString("cardName"));
        change.put("cardType", type.getString("cardType"));
        change.put("priceNum", type.getString("priceNum"));
        change.put("changeType", "1");
        change.put("changeTypeStr", "发卡");
        change.put("sValidTermNum", p.getOrDefault("sValidTermNum", ""));
        change.put("sValidTermOption", type.getString("validTermOption"));
        JSONObject payment = StandInServer.find(s.records("public.payment"), "id", p.get("paymentId"));
        change.put("paymentName", payment == null ? "" : payment.getString("paymentName"));
        for (String k : new String[]{"offerValue", "convertPoint", "paidMoney", "validValue", "remark", "referrerUserId"}) {
            change.put(k, p.getOrDefault(k, ""));
        }
        change.put("givePoint", p.getOrDefault("givePoint", "").isEmpty() ? "0" : p.get("givePoint"));
        JSONObject referrer = StandInServer.find(s.records("staff"), "id", p.get("referrerUserId"));
        change.put("referrerUserName", referrer == null ? "" : referrer.getString("trueName"));
        change.put("operateTrueName", user == null ? "" : user.getString("trueName"));
        change.put("createDate", today);
        // points: the gift added, the deduction taken
        int point = StandInServer.parse(member.getString("point"), 0) + StandInServer.parse(p.get("givePoint"), 0) - StandInServer.parse(p.get("convertPoint"), 0);
        member.put("point", String.valueOf(point));
        member.put("isMember", "1");
        member.put("isGuest", "0");
        return StandInServer.ok(new JSONObject(Map.of("userCardId", id)));
    }

    /** Members or visitors of the place, as the params filter them (isMember, isGuest, keyword, labels). */
    /**
     * A member with its cards (cardList), each marked bookable (isReserve) while in use or, 未开卡, sold to open at its
     * first booking (openOption 2) or sign-in (4); one visit a booking (feeValue); a package card only when one of its
     * groups holds the course, that group's name and count left (setmealName, validValueStr) on its row.
     */
    static JSONObject withCards(StandInServer s, JSONObject member, String courseId) {
        JSONObject v = (JSONObject) member.clone();
        JSONArray cards = new JSONArray();
        for (Object o : s.records("placeUser.userCard")) {
            JSONObject c = (JSONObject) o;
            if (member.getString("puserId").equals(c.getString("puserId"))) {
                JSONObject card = (JSONObject) c.clone();
                JSONObject group = RulesCards.groupOf(c, courseId);
                boolean opensOnUse = "2".equals(c.getString("status")) && ("2".equals(c.getString("openOption")) || "4".equals(c.getString("openOption")));
                boolean usable = "1".equals(c.getString("status")) || opensOnUse;
                card.put("isReserve", usable && (group != null || !c.containsKey("setmealList")) ? "1" : "0");
                if (group != null) {
                    card.put("setmealName", group.getString("name"));
                    card.put("validValueStr", group.getString("validNumStr"));
                }
                card.putIfAbsent("feeValue", "1");
                cards.add(card);
            }
        }
        v.put("cardList", cards);
        return v;
    }

    /**
     * Opens a 未开卡 card sold to open at this use (openOption 2 a booking, 4 a sign-in): 正常 from today, its end date
     * from the term kept at the sale, as the sale reckons it.
     */
    static void open(JSONObject card, String option) {
        if ("2".equals(card.getString("status")) && option.equals(card.getString("openOption"))) {
            String today = LocalDate.now().toString();
            card.put("status", "1");
            card.put("statusStr", "正常");
            card.put("openDate", today);
            card.put("overDate", overDate(today, card.getString("sValidTermNum"), card.getString("sValidTermOption")));
        }
    }

    /** A card's end date: its term from the open date, in months when the card type's validTermOption is 2, else days. */
    private static String overDate(String open, String term, String termOption) {
        LocalDate from = LocalDate.parse(open);
        int n = StandInServer.parse(term, 0);
        return ("2".equals(termOption) ? from.plusMonths(n) : from.plusDays(n)).toString();
    }

    private static JSONArray users(StandInServer s, Map<String, String> p) {
        JSONArray out = new JSONArray();
        String keyword = p.getOrDefault("keyword", "");
        // the chosen labels by group (labelList [{"<group>":["<label>",...]}], or one customLabel): a member
        // matches a group by any of its labels, and every group
        List<List<String>> groups = new java.util.ArrayList<>();
        for (Object g : JSONArray.parseArray(p.getOrDefault("labelList", "").isEmpty() ? "[]" : p.get("labelList"))) {
            for (Object l : ((JSONObject) g).values()) {
                groups.add(((JSONArray) l).toJavaList(String.class));
            }
        }
        if (!p.getOrDefault("customLabel", "").isEmpty()) {
            groups.add(List.of(p.get("customLabel")));
        }
        for (Object o : s.records(USERS)) {
            JSONObject r = (JSONObject) o;
            String created = String.valueOf(r.get("createTime"));
            boolean keep = same(p, "isMember", r)
                    && (keyword.isEmpty() || String.valueOf(r.get("userName")).contains(keyword)
                    || String.valueOf(r.get("userMobile")).contains(keyword))
                    // joined between startDate and endDate (days, both ends counted)
                    && (p.getOrDefault("startDate", "").isEmpty() || created.compareTo(p.get("startDate")) >= 0)
                    && (p.getOrDefault("endDate", "").isEmpty() || created.compareTo(p.get("endDate") + " 23:59:59") <= 0);
            for (List<String> group : groups) {
                boolean known = false;
                boolean match = false;
                for (String[] l : LABELS) {
                    if (group.contains(l[0])) {
                        known = true;
                        match |= l[3].equals(r.getString(l[2]));
                    }
                }
                keep &= !known || match;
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

    private static JSONArray matching(JSONArray list, String keyword) {
        JSONArray out = new JSONArray();
        for (Object o : list) {
            JSONObject r = (JSONObject) o;
            for (String f : new String[] {"trueName", "userName", "userMobile", "cardName"}) {
                if (r.getString(f) != null && r.getString(f).contains(keyword)) {
                    out.add(r);
                    break;
                }
            }
        }
        return out;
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

    /** A page of the list, with the whole count as retCount (the list screens' headers show it). */
    private static JSONObject listed(JSONArray list, Map<String, String> p) {
        JSONObject reply = StandInServer.ok(StandInServer.page(list, p));
        reply.put("retCount", String.valueOf(list.size()));
        return reply;
    }

}
