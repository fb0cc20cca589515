/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that reports, statistics and record searches call, where the general
 * rules don't do the work. Reports are computed from the records: card sales are the card change records ("placeUserCard.changeRecord",
 * changeType 1 new, 6 renew, 7 upgrade, 9 refund; paidMoney, createDate), card charges the swipe/charge records ("placeQuery.cardRecord",
 * feeValue, cardType, createTime, employeId of the coach, planId), classes and bookings those of RulesBookings ("place.schedule",
 * "reserve.group"; a booking's detail also reads a private lesson's, "reserve.coach").
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class RulesReports {
    static final String SALES = "placeUserCard.changeRecord";
    static final String CHARGES = "placeQuery.cardRecord";
    static final String SCHEDULE = "place.schedule";
    static final String BOOKINGS = "reserve.group";
    static final String LINEUP = "reserve.groupLineup";
    private static final List<String> SALE_TYPES = List.of("1", "6", "7", "9");
    private static final Map<String, String> CHANGE_NAMES = Map.of("1", "发新卡", "6", "续卡", "7", "卡升级", "9", "退卡");
    static final Map<String, String> CARD_TYPES = Map.of("0", "套餐卡", "1", "次数卡", "2", "期限卡", "3", "储值卡", "4", "支付卡");

    private RulesReports() {
    }

    static void register(StandInServer s) {
        // card sales: isReturnList 1 a page of cardList, 0 the totals, both on the same filters
        StandInServer.Rule saleCards = (p, u) -> {
            List<JSONObject> sales = sales(s, p);
            JSONObject out = new JSONObject(new LinkedHashMap<>());
            if ("1".equals(p.get("isReturnList"))) {
                out.put("cardList", page(sales, p));
            } else {
                out.put("cardNum", String.valueOf(sales.size()));
                out.put("totalPaidMoney", money(sum(sales, "paidMoney")));
                out.put("totalPrice", money(sum(sales, "price")));
            }
            return StandInServer.ok(out);
        };
        s.rule("placeStatistics.getSaleCardData", saleCards);
        s.rule("brand.placeStatistics.getSaleCardData", saleCards);

        // sales analysis: income by kind of sale, new members and new visitors by channel
        s.rule("placeStatistics.getBusinessDataV2", (p, u) -> {
            List<JSONObject> sales = sales(s, p);
            JSONObject card = new JSONObject(new LinkedHashMap<>());
            card.put("totalMoney", money(sum(sales, "paidMoney")));
            JSONArray cardList = new JSONArray();
            for (Map.Entry<String, List<JSONObject>> e : group(sales, r -> r.getString("changeType")).entrySet()) {
                JSONObject c = new JSONObject(new LinkedHashMap<>());
                c.put("changeType", CHANGE_NAMES.getOrDefault(e.getKey(), e.getKey()));
                c.put("cardMoney", money(sum(e.getValue(), "paidMoney")));
                cardList.add(c);
            }
            card.put("cardList", cardList);
            JSONObject out = new JSONObject(new LinkedHashMap<>());
            out.put("totalCard", card);
            out.put("totalUser", newPeople(s, p, "1"));
            out.put("totalGuest", newPeople(s, p, "0"));
            return StandInServer.ok(out);
        });

        // card sales analysis: sold cards (refunds left out) by card type, then by card
        s.rule("placeStatistics.getSendCardRankData", (p, u) -> {
            List<JSONObject> sales = new ArrayList<>(sales(s, p));
            sales.removeIf(r -> "9".equals(r.getString("changeType")));
            JSONObject total = new JSONObject(new LinkedHashMap<>());
            total.put("totalMoney", money(sum(sales, "paidMoney")));
            total.put("totalNum", String.valueOf(sales.size()));
            JSONArray types = new JSONArray();
            for (Map.Entry<String, List<JSONObject>> e : group(sales, r -> r.getString("cardType")).entrySet()) {
                JSONObject t = new JSONObject(new LinkedHashMap<>());
                t.put("cardType", e.getKey());
                t.put("cardTypeStr", CARD_TYPES.getOrDefault(e.getKey(), e.getKey()));
                t.put("cardNum", String.valueOf(e.getValue().size()));
                t.put("cardMoney", money(sum(e.getValue(), "paidMoney")));
                JSONArray items = new JSONArray();
                for (Map.Entry<String, List<JSONObject>> c : group(e.getValue(), r -> r.getString("cardName")).entrySet()) {
                    JSONObject i = new JSONObject(new LinkedHashMap<>());
                    i.put("cardName", c.getKey());
                    i.put("cardNum", String.valueOf(c.getValue().size()));
                    i.put("cardMoney", money(sum(c.getValue(), "paidMoney")));
                    items.add(i);
                }
                t.put("itemList", items);
                types.add(t);
            }
            total.put("cardList", types);
            return StandInServer.ok(new JSONObject(Map.of("totalCard", total)));
        });

        // schedule analysis by course and by coach
        s.rule("placeStatistics.getScheduleAnalysis", (p, u) -> StandInServer.ok(scheduleRank(s, p, "courseName")));
        s.rule("placeStatistics.getScheduleCoachAnalysis", (p, u) -> StandInServer.ok(scheduleRank(s, p, "coachTrueName")));

        // members ranked by their live bookings of classes in the range
        s.rule("placeStatistics.getDepleteUserData", (p, u) -> {
            List<JSONObject> live = new ArrayList<>();
            for (JSONObject plan : plans(s, p)) {
                for (JSONObject r : bookings(s, plan.getString("planId"))) {
                    if (!"0".equals(r.getString("status"))) {
                        live.add(r);
                    }
                }
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<String, List<JSONObject>> e : group(live, r -> r.getString("puserId")).entrySet()) {
                JSONObject first = e.getValue().get(0);
                JSONObject m = StandInServer.find(s.records("placeUser.placeUser"), "puserId", e.getKey());
                JSONObject r = new JSONObject(new LinkedHashMap<>());
                r.put("trueName", m == null ? first.getString("trueName") : m.getString("trueName"));
                r.put("nickName", m == null ? "" : m.getString("nickName"));
                r.put("avatarUrl", m == null ? "" : m.getString("avatarUrl"));
                r.put("reserveNum", String.valueOf(e.getValue().size()));
                list.add(r);
            }
            list.sort(Comparator.comparingInt(o -> -Integer.parseInt(((JSONObject) o).getString("reserveNum"))));
            return StandInServer.ok(new JSONObject(Map.of("reserveList", list)));
        });

        // card swipe/charge records in a date range, of a record type, with a keyword
        s.rule("placeQuery.getCardRecordList", (p, u) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : charges(s, p.get("startDate"), p.get("endDate"))) {
                String type = p.getOrDefault("recordType", "");
                if ((type.isEmpty() || type.equals(r.getString("recordType"))) && matches(r, p.get("keyword"))) {
                    out.add(r);
                }
            }
            return StandInServer.ok(page(out, p));
        });

        // the operation log (entries that StandInServer writes for the app's changes), newest first, by keyword,
        // module (action), operation (operate), staff member and day
        s.rule("placeLog.getLogList", (p, u) -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object o : s.records("placeLog.log")) {
                JSONObject e = (JSONObject) o;
                if (same(p.get("placeId"), e.getString("placeId")) && same(p.get("action"), e.getString("action"))
                        && same(p.get("operate"), e.getString("operate")) && same(p.get("employeId"), e.getString("employeId"))
                        && inRange(e.getString("createDate").substring(0, 10), p.get("startDate"), p.get("endDate")) && matches(e, p.get("keyword"))) {
                    out.add(0, e);
                }
            }
            return StandInServer.ok(page(out, p));
        });

        // bookings with their class, card and member; the detail of a private lesson's booking too
        s.rule("placeQuery.getReserveDetail", (p, u) -> {
            JSONObject group = StandInServer.find(s.records(BOOKINGS), "reserveId", p.get("reserveId"));
            JSONObject r = group != null ? group : StandInServer.find(s.records("reserve.coach"), "reserveId", p.get("reserveId"));
            return r == null ? StandInServer.fail("404", "预约不存在") : StandInServer.ok(bookingView(s, r));
        });
        s.rule("placeQuery.getReserveList", (p, u) -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object o : s.records(BOOKINGS)) {
                JSONObject v = bookingView(s, (JSONObject) o);
                if (inRange(v.getString("reserveDate"), p.get("startDate"), p.get("endDate")) && matches(v, p.get("keyword"))) {
                    out.add(v);
                }
            }
            out.sort(Comparator.comparing((JSONObject v) -> v.getString("reserveDate") + v.getString("reserveStartTime")).reversed());
            return StandInServer.ok(page(out, p));
        });

        // booking a group class for a member: first the check (a warning when the class is full), then the booking
        s.rule("reserve.confirmGroup", (p, u) -> {
            JSONObject plan = StandInServer.find(s.records(SCHEDULE), "planId", p.get("planId"));
            if (plan == null) {
                return StandInServer.fail("404", "课程不存在");
            }
            int free = num(plan.getString("peopleNum")) - liveCount(s, plan.getString("planId"));
            String msg = free < num(p.getOrDefault("peopleNum", "1")) ? "课程预约人数已满，是否继续增加预约" : "";
            return StandInServer.ok(new JSONObject(Map.of("msg", msg)));
        });
        s.rule("reserve.addGroup", (p, u) -> addBooking(s, p, u, BOOKINGS));
        s.rule("reserve.addGroupLineup", (p, u) -> addBooking(s, p, u, LINEUP));
        s.rule("reserve.confirmBatchGroup", (p, u) -> {
            JSONObject plan = StandInServer.find(s.records(SCHEDULE), "planId", p.get("planId"));
            if (plan == null) {
                return StandInServer.fail("404", "课程不存在");
            }
            int want = 0;
            for (Object o : items(p)) {
                want += Math.max(1, num(((JSONObject) o).getString("peopleNum")));
            }
            int free = num(plan.getString("peopleNum")) - liveCount(s, plan.getString("planId"));
            JSONArray msg = new JSONArray();
            if (free < want) {
                msg.add("课程剩余" + Math.max(0, free) + "个名额，预约" + want + "人将超出人数上限");
            }
            return StandInServer.ok(new JSONObject(Map.of("msg", msg)));
        });
        // the members of a label (labelList [{"label":["labels|<labelId>"]}]) with the cards they may book with
        s.rule("placeUser.getUserList", (p, u) -> {
            List<String> wanted = new ArrayList<>();
            for (Object g : JSONArray.parseArray(p.getOrDefault("labelList", "[]"))) {
                for (Object l : ((JSONObject) g).getJSONArray("label")) {
                    wanted.add(l.toString().replace("labels|", ""));
                }
            }
            JSONArray out = new JSONArray();
            for (JSONObject m : placeRecords(s, "placeUser.placeUser", p)) {
                List<String> has = List.of(String.valueOf(m.getString("labelIds")).split(",\\s*"));
                if (!"1".equals(m.getString("isMember")) || !wanted.isEmpty() && !has.containsAll(wanted)) {
                    continue;
                }
                out.add(RulesMembers.withCards(s, m, p.get("courseId")));
            }
            return StandInServer.ok(out);
        });
        s.rule("reserve.addBatchGroup", (p, u) -> {
            JSONArray ids = new JSONArray();
            for (Object o : items(p)) {
                Map<String, String> one = new LinkedHashMap<>(p);
                one.remove("items");
                for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
                    one.put(e.getKey(), String.valueOf(e.getValue()));
                }
                JSONObject added = addBooking(s, one, u, BOOKINGS);
                if (!"200".equals(added.getString("retCode"))) {
                    return added;
                }
                ids.add(added.getJSONObject("retData").getString("reserveId"));
            }
            return ids.isEmpty() ? StandInServer.fail("400", "请选择会员") : StandInServer.ok(ids);
        });

        // liability: each member's paid card money, its card consumption and the remainder
        s.rule("place.statisticsGetUserList", (p, u) -> {
            List<JSONObject> rows = balances(s, p);
            String order = p.getOrDefault("order", "totalConsume");
            rows.sort(Comparator.comparing((JSONObject r) -> new BigDecimal(r.getString(order.isEmpty() ? "totalConsume" : order))).reversed());
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).put("rank", i + 1);
            }
            return StandInServer.ok(page(rows, p));
        });
        s.rule("place.statisticsGetUserOverview", (p, u) -> {
            List<JSONObject> rows = balances(s, p);
            JSONObject out = new JSONObject(new LinkedHashMap<>());
            for (String k : List.of("totalConsume", "totalCardConsume", "totalRemainder")) {
                out.put(k, money(sum(rows, k)));
            }
            return StandInServer.ok(out);
        });

        // card consumption per day, month or year, by card type
        s.rule("place.statisticsGetConsumeList", (p, u) -> {
            String unit = p.getOrDefault("dateUnit", "day");
            int len = "year".equals(unit) ? 4 : "month".equals(unit) ? 7 : 10;
            List<JSONObject> in = consumed(s, p.get("beginDate"), p.get("endDate"));
            List<JSONObject> rows = new ArrayList<>();
            for (Map.Entry<String, List<JSONObject>> e : group(in, r -> r.getString("createTime").substring(0, len)).entrySet()) {
                JSONObject r = new JSONObject(new LinkedHashMap<>());
                r.put("date", e.getKey());
                r.put("totalCardConsume", money(sum(e.getValue(), "feeValue")));
                r.put("personTimes", String.valueOf(e.getValue().size()));
                String[][] kinds = {{"punchCardConsume", "1"}, {"expiryCardConsume", "2"}, {"prepaidCardConsume", "3"},
                        {"paymentCardConsume", "4"}, {"setmealCardConsume", "0"}};
                for (String[] k : kinds) {
                    List<JSONObject> of = new ArrayList<>(e.getValue());
                    of.removeIf(c -> !k[1].equals(c.getString("cardType")));
                    r.put(k[0], money(sum(of, "feeValue")));
                }
                rows.add(r);
            }
            rows.sort(Comparator.comparing((JSONObject r) -> r.getString("date")).reversed());
            return StandInServer.ok(page(rows, p));
        });

        // coaches' lesson consumption: classes taught, member visits, card value consumed
        s.rule("place.statisticsGetCoachList", (p, u) -> {
            List<JSONObject> rows = coachConsume(s, p);
            String order = p.getOrDefault("order", "courseTimes");
            rows.sort(Comparator.comparing((JSONObject r) -> new BigDecimal(r.getString(order.isEmpty() ? "courseTimes" : order))).reversed());
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).put("rank", i + 1);
            }
            return StandInServer.ok(page(rows, p));
        });
        s.rule("place.statisticsGetCoachOverview", (p, u) -> {
            List<JSONObject> rows = coachConsume(s, p);
            JSONObject out = new JSONObject(new LinkedHashMap<>());
            for (String k : List.of("courseTimes", "personTimes", "totalCardConsume")) {
                out.put(k, money(sum(rows, k)));
            }
            return StandInServer.ok(out);
        });

        // assets: income (card sales) and card consumption this month, last month, this year and in all
        s.rule("place.statisticsGetOverview", (p, u) -> {
            LocalDate now = LocalDate.now();
            String month = now.toString().substring(0, 7);
            String last = now.minusMonths(1).toString().substring(0, 7);
            String year = now.toString().substring(0, 4);
            List<JSONObject> sales = placeRecords(s, SALES, p);
            List<JSONObject> charges = consumed(s, "", "");
            JSONObject out = new JSONObject(new LinkedHashMap<>());
            String[][] periods = {{"currentMonth", month}, {"lastMonth", last}, {"currentYear", year}, {"total", ""}};
            for (String[] period : periods) {
                out.put(period[0] + "Income", money(sumStarting(sales, "createDate", period[1], "paidMoney")));
                out.put(period[0] + "CardConsume", money(sumStarting(charges, "createTime", period[1], "feeValue")));
            }
            out.put("totalRemainder", money(new BigDecimal(out.getString("totalIncome")).subtract(new BigDecimal(out.getString("totalCardConsume")))));
            return StandInServer.ok(out);
        });

        // reports centre: this month's classes, sales and the sold cards by type, and the members
        s.rule("place.getHomeMoreReport", (p, u) -> {
            Map<String, String> month = new LinkedHashMap<>(p);
            month.put("startDate", LocalDate.now().withDayOfMonth(1).toString());
            month.put("endDate", LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth()).toString());
            month.put("courseType", "");
            JSONObject schedule = new JSONObject(new LinkedHashMap<>());
            JSONObject all = totals(s, plans(s, month));
            schedule.put("totalNum", all.getString("totalNum"));
            schedule.put("successRatio", all.getString("successRatio"));
            schedule.put("signRatio", all.getString("signRatio"));
            List<JSONObject> sales = sales(s, month);
            JSONObject saleList = new JSONObject(new LinkedHashMap<>());
            Map<String, List<JSONObject>> byChange = group(sales, r -> r.getString("changeType"));
            saleList.put("cardSend", String.valueOf(byChange.getOrDefault("1", List.of()).size()));
            saleList.put("cardRenew", String.valueOf(byChange.getOrDefault("6", List.of()).size()));
            saleList.put("cardUpgrade", String.valueOf(byChange.getOrDefault("7", List.of()).size()));
            JSONArray saleCardList = new JSONArray();
            for (Map.Entry<String, List<JSONObject>> e : group(sales, r -> r.getString("cardType")).entrySet()) {
                JSONObject c = new JSONObject(new LinkedHashMap<>());
                c.put("cardTypeStr", CARD_TYPES.getOrDefault(e.getKey(), e.getKey()));
                c.put("cardNum", String.valueOf(e.getValue().size()));
                saleCardList.add(c);
            }
            JSONObject userTotal = new JSONObject(new LinkedHashMap<>());
            List<String> brandMembers = new ArrayList<>();
            List<String> placeMembers = new ArrayList<>();
            int visits = 0;
            for (Object o : s.records("placeUser.placeUser")) {
                JSONObject m = (JSONObject) o;
                if ("1".equals(m.getString("isMember"))) {
                    String key = m.getString("userMobile");
                    visits += p.getOrDefault("placeId", "").equals(m.getString("placeId")) ? 1 : 0;
                    if (!brandMembers.contains(key)) {
                        brandMembers.add(key);
                    }
                    if (p.getOrDefault("placeId", "").equals(m.getString("placeId")) && !placeMembers.contains(key)) {
                        placeMembers.add(key);
                    }
                }
            }
            userTotal.put("brandNoRepeatNum", String.valueOf(brandMembers.size()));
            userTotal.put("placeNoRepeatNum", String.valueOf(placeMembers.size()));
            userTotal.put("placeRepeatNum", String.valueOf(visits));
            // the brand-wide block only for brands of more than one place
            userTotal.put("isOpen", s.records("place").size() > 1 ? "1" : "0");
            JSONObject out = new JSONObject(new LinkedHashMap<>());
            out.put("schedule", schedule);
            out.put("saleList", saleList);
            out.put("userTotal", userTotal);
            out.put("saleCardList", saleCardList);
            return StandInServer.ok(out);
        });

        // staff ranked by the followers of their journal posts ("brand.quansFollow", formValId = the staff's user id)
        s.rule("brand.quansFollowTop", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Map.Entry<String, List<JSONObject>> e : group(placeRecords(s, "brand.quansFollow", Map.of()), r -> r.getString("formValId")).entrySet()) {
                JSONObject user = StandInServer.find(s.records("user"), "id", e.getKey());
                JSONObject r = new JSONObject(new LinkedHashMap<>());
                r.put("trueName", user == null ? "" : user.getString("trueName"));
                r.put("avatarUrl", user == null ? "" : user.getString("avatarUrl"));
                r.put("num", String.valueOf(e.getValue().size()));
                out.add(r);
            }
            out.sort(Comparator.comparingInt(o -> -num(((JSONObject) o).getString("num"))));
            return StandInServer.ok(out);
        });

        // lesson fees: classes of the range by coach and course, each at the coach's fee for the course
        s.rule("brand.placeStatistics.getLessonFeeData", (p, u) -> {
            List<JSONObject> plans = new ArrayList<>(plans(s, p));
            String employe = p.getOrDefault("employeId", "");
            plans.removeIf(plan -> !employe.isEmpty() && !employe.equals(plan.getString("employeId")));
            JSONArray coaches = new JSONArray();
            BigDecimal total = BigDecimal.ZERO;
            for (Map.Entry<String, List<JSONObject>> e : group(plans, r -> r.getString("employeId")).entrySet()) {
                JSONObject first = e.getValue().get(0);
                JSONObject coach = new JSONObject(new LinkedHashMap<>());
                coach.put("employeId", e.getKey());
                coach.put("coachTrueName", first.getString("coachTrueName"));
                JSONArray courses = new JSONArray();
                BigDecimal coachTotal = BigDecimal.ZERO;
                for (Map.Entry<String, List<JSONObject>> c : group(e.getValue(), r -> r.getString("courseId")).entrySet()) {
                    JSONObject one = c.getValue().get(0);
                    BigDecimal fee = BigDecimal.ZERO;
                    for (JSONObject plan : c.getValue()) {
                        fee = fee.add(decimal(lessonFee(s, plan)));
                    }
                    JSONObject course = new JSONObject(new LinkedHashMap<>());
                    course.put("courseId", c.getKey());
                    course.put("courseName", one.getString("courseName"));
                    course.put("courseType", one.getString("courseType"));
                    course.put("courseTypeStr", one.getString("courseTypeStr"));
                    course.put("lessonNum", c.getValue().size());
                    course.put("lessonFee", fee);
                    JSONObject place = StandInServer.find(s.records("place"), "id", one.getString("placeId"));
                    course.put("placeName", place == null ? "" : place.getString("placeName"));
                    courses.add(course);
                    coachTotal = coachTotal.add(fee);
                }
                coach.put("totalAmount", coachTotal);
                coach.put("courseList", courses);
                coaches.add(coach);
                total = total.add(coachTotal);
            }
            JSONObject out = new JSONObject(new LinkedHashMap<>());
            out.put("totalNum", String.valueOf(plans.size()));
            out.put("totalMoney", money(total));
            out.put("coachList", coaches);
            return StandInServer.ok(out);
        });
    }

    /** A class's lesson fee: its own, else the coach's fee for the course (RulesCourses' "place.courseRel"). */
    private static String lessonFee(StandInServer s, JSONObject plan) {
        if (plan.getString("lessonFee") != null) {
            return plan.getString("lessonFee");
        }
        JSONObject staff = StandInServer.find(s.records("staff"), "employeId", plan.getString("employeId"));
        for (Object o : s.records("place.courseRel")) {
            JSONObject rel = (JSONObject) o;
            String coach = rel.getString("employeId");
            if (String.valueOf(plan.getString("courseId")).equals(rel.getString("courseId"))
                    && (coach.equals(plan.getString("employeId")) || staff != null && coach.equals(staff.getString("id")))) {
                return rel.getString("lessonFee");
            }
        }
        return "0";
    }

    /** The card sales of the place in the date range, on the filters sent (newest first). */
    private static List<JSONObject> sales(StandInServer s, Map<String, String> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : placeRecords(s, SALES, p)) {
            if (SALE_TYPES.contains(r.getString("changeType")) && inRange(r.getString("createDate"), p.get("startDate"), p.get("endDate"))
                    && same(p.get("changeType"), r.getString("changeType")) && same(p.get("paymentId"), r.getString("paymentId"))
                    && same(p.get("cardType"), r.getString("cardType")) && same(p.get("adviserId"), r.getString("referrerUserId"))
                    && same(p.get("saleChannelId"), r.getString("saleChannelId"))) {
                // a sale as the reports show it: with the member's name and the card type's name
                JSONObject v = (JSONObject) r.clone();
                JSONObject m = StandInServer.find(s.records("placeUser.placeUser"), "puserId", r.getString("puserId"));
                v.putIfAbsent("trueName", m == null ? "" : m.getString("trueName"));
                v.putIfAbsent("cardTypeStr", CARD_TYPES.getOrDefault(String.valueOf(r.getString("cardType")), ""));
                v.putIfAbsent("referrerTrueName", r.getString("referrerUserName"));
                out.add(v);
            }
        }
        out.sort(Comparator.comparing((JSONObject r) -> String.valueOf(r.getString("createDate"))).reversed());
        return out;
    }

    /** The new members (isMember 1) or visitors (0) of the range, by channel. */
    private static JSONObject newPeople(StandInServer s, Map<String, String> p, String isMember) {
        List<JSONObject> people = new ArrayList<>();
        for (JSONObject m : placeRecords(s, "placeUser.placeUser", p)) {
            String created = m.getString("createTime");
            if (isMember.equals(m.getString("isMember")) && created != null && inRange(created.substring(0, 10), p.get("startDate"), p.get("endDate"))) {
                people.add(m);
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> e : group(people, r -> r.getString("channelName") == null ? "其他" : r.getString("channelName")).entrySet()) {
            JSONObject c = new JSONObject(new LinkedHashMap<>());
            c.put("channelId", e.getValue().get(0).getString("channelId"));
            c.put("channelName", e.getKey());
            c.put("userNum", String.valueOf(e.getValue().size()));
            list.add(c);
        }
        JSONObject out = new JSONObject(new LinkedHashMap<>());
        out.put("userNum", String.valueOf(people.size()));
        out.put("userList", list);
        return out;
    }

    /** Classes of the range (and course type), by course name or coach, with their bookings and sign-ins. */
    private static JSONArray scheduleRank(StandInServer s, Map<String, String> p, String by) {
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> e : group(plans(s, p), r -> r.getString(by)).entrySet()) {
            JSONObject first = e.getValue().get(0);
            JSONObject r = totals(s, e.getValue());
            r.put(by.equals("courseName") ? "courseName" : "trueName", e.getKey());
            if (by.equals("courseName")) {
                r.put("courseType", first.getString("courseType"));
                r.put("courseTypeStr", first.getString("courseTypeStr"));
            } else {
                r.put("avatarUrl", "");
            }
            rows.add(r);
        }
        String order = p.getOrDefault("order", "");
        String key = order.startsWith("success") ? "successRatio" : order.startsWith("sign") ? "signRatio" : "totalNum";
        rows.sort(Comparator.comparingInt((JSONObject r) -> -num(r.getString(key))));
        return new JSONArray(new ArrayList<>(rows));
    }

    /** Counts of classes: how many, booked places, signed-in, room; classes with a booking and sign-ins in percent. */
    private static JSONObject totals(StandInServer s, List<JSONObject> plans) {
        int reserved = 0;
        int signed = 0;
        int people = 0;
        int held = 0;
        for (JSONObject plan : plans) {
            int live = liveCount(s, plan.getString("planId"));
            reserved += live;
            held += live > 0 ? 1 : 0;
            people += num(plan.getString("peopleNum"));
            for (JSONObject b : bookings(s, plan.getString("planId"))) {
                signed += "2".equals(b.getString("status")) ? 1 : 0;
            }
        }
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        r.put("totalNum", String.valueOf(plans.size()));
        r.put("reserveSum", String.valueOf(reserved));
        r.put("signSum", String.valueOf(signed));
        r.put("peopleSum", String.valueOf(people));
        r.put("successRatio", String.valueOf(plans.isEmpty() ? 0 : held * 100 / plans.size()));
        r.put("signRatio", String.valueOf(people == 0 ? 0 : signed * 100 / people));
        return r;
    }

    /** Each member with cards: the money paid for them, the value charged from them and what is left. */
    private static List<JSONObject> balances(StandInServer s, Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> charges = consumed(s, "", "");
        for (Map.Entry<String, List<JSONObject>> e : group(placeRecords(s, "placeUser.userCard", p), r -> r.getString("puserId")).entrySet()) {
            JSONObject m = StandInServer.find(s.records("placeUser.placeUser"), "puserId", e.getKey());
            JSONObject r = new JSONObject(new LinkedHashMap<>());
            r.put("trueName", m == null ? e.getValue().get(0).getString("userName") : m.getString("trueName"));
            r.put("userMobile", m == null ? e.getValue().get(0).getString("userMobile") : m.getString("userMobile"));
            if (!matches(r, p.get("keyword"))) {
                continue;
            }
            List<JSONObject> mine = new ArrayList<>(charges);
            mine.removeIf(c -> !e.getKey().equals(c.getString("puserId")));
            BigDecimal paid = sum(e.getValue(), "paidMoney");
            BigDecimal used = sum(mine, "feeValue");
            r.put("totalConsume", money(paid));
            r.put("totalCardConsume", money(used));
            r.put("totalRemainder", money(paid.subtract(used)));
            rows.add(r);
        }
        return rows;
    }

    /** Per coach (employeId of the charge): classes (distinct planId), member visits and the value charged, in the range. */
    private static List<JSONObject> coachConsume(StandInServer s, Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> in = consumed(s, p.get("beginDate"), p.get("endDate"));
        in.removeIf(c -> c.getString("employeId") == null || c.getString("employeId").isEmpty());
        for (Map.Entry<String, List<JSONObject>> e : group(in, r -> r.getString("employeId")).entrySet()) {
            JSONObject staff = StandInServer.find(s.records("staff"), "employeId", e.getKey());
            JSONObject r = new JSONObject(new LinkedHashMap<>());
            r.put("employeId", e.getKey());
            r.put("trueName", staff == null ? e.getValue().get(0).getString("coachTrueName") : staff.getString("trueName"));
            r.put("userMobile", staff == null ? "" : staff.getString("mobilePhone"));
            if (!matches(r, p.get("keyword"))) {
                continue;
            }
            r.put("courseTimes", String.valueOf(group(e.getValue(), c -> String.valueOf(c.getString("planId"))).size()));
            r.put("personTimes", String.valueOf(e.getValue().size()));
            r.put("totalCardConsume", money(sum(e.getValue(), "feeValue")));
            rows.add(r);
        }
        return rows;
    }

    /** A booking as the detail and the search show it: with its class and card. */
    private static JSONObject bookingView(StandInServer s, JSONObject r) {
        JSONObject v = withCard(s, r);
        JSONObject plan = StandInServer.find(s.records(SCHEDULE), "planId", r.getString("planId"));
        if (plan != null) {
            for (String k : List.of("courseName", "courseType", "courseTypeStr", "roomName", "coachTrueName", "employeId", "scheduleDate",
                    "scheduleStartTime")) {
                v.putIfAbsent(k, plan.getString(k));
            }
            v.putIfAbsent("reserveDate", plan.getString("scheduleDate"));
            v.putIfAbsent("reserveStartTime", plan.getString("scheduleStartTime"));
        }
        // 扣费: the fee in the card's unit, as the app reads a course's fee for a card (次 of a count card, 元 of a stored-value
        // or pay card); a period card (2) takes nothing off its days
        String type = r.getString("cardType");
        v.putIfAbsent("feeValueStr", "2".equals(type) ? "0天" : r.getString("feeValue") + ("3".equals(type) || "4".equals(type) ? "元" : "次"));
        return v;
    }

    /** A copy of a booking with its card as it is when answering: its end date, number and balance (validValue). */
    static JSONObject withCard(StandInServer s, JSONObject r) {
        JSONObject v = (JSONObject) r.clone();
        JSONObject card = StandInServer.find(s.records("placeUser.userCard"), "userCardId", r.getString("userCardId"));
        if (card != null) {
            v.putIfAbsent("overDate", card.getString("overDate"));
            v.putIfAbsent("cardNo", card.getString("cardNo") == null ? card.getString("userCardId") : card.getString("cardNo"));
            v.put("validValue", card.getString("validValue"));
            // a package card's booking: its group's count left
            JSONObject group = RulesCards.bookedGroup(card, r);
            if (group != null) {
                v.put("validValueStr", group.getString("validNumStr"));
            }
        }
        return v;
    }

    /** Books a member's card on a class (a booking, opening a card sold to open at its first booking, or a place in its queue). */
    private static JSONObject addBooking(StandInServer s, Map<String, String> p, JSONObject user, String collection) {
        JSONObject plan = StandInServer.find(s.records(SCHEDULE), "planId", p.get("planId"));
        JSONObject member = StandInServer.find(s.records("placeUser.placeUser"), "puserId", p.get("puserId"));
        JSONObject card = StandInServer.find(s.records("placeUser.userCard"), "userCardId", p.get("userCardId"));
        if (plan == null) {
            return StandInServer.fail("404", "课程不存在");
        }
        if (member == null || card == null || !p.get("puserId").equals(card.getString("puserId"))) {
            return StandInServer.fail("400", "请选择会员卡");
        }
        JSONObject staff = user == null ? null : StandInServer.find(s.records("staff"), "puserId", user.getString("id"));
        boolean queue = collection.equals(LINEUP);
        if (!queue) {
            RulesMembers.open(card, "2");
        }
        JSONObject r = s.add(s.records(collection), Map.of());
        r.put("reserveId", r.getString("id"));
        r.put("planId", plan.getString("planId"));
        r.put("placeId", plan.getString("placeId"));
        r.put("puserId", member.getString("puserId"));
        r.put("trueName", member.getString("trueName"));
        r.put("isMember", member.getString("isMember"));
        r.put("userMobile", member.getString("userMobile"));
        r.put("userCardId", card.getString("userCardId"));
        r.put("cardName", card.getString("cardName"));
        r.put("cardType", card.getString("cardType"));
        RulesCards.keepGroup(r, card, plan.getString("courseId"));
        r.put("peopleNum", p.getOrDefault("peopleNum", "1"));
        r.put("remark", p.getOrDefault("remark", ""));
        r.put("feeValue", bookingFee(s, plan.getString("courseId"), card, r.getString("peopleNum")));
        r.put("status", queue ? "3" : "1");
        r.put("statusStr", queue ? "排队中" : "已预约");
        r.put("itemType", queue ? "queue" : "reserve");
        r.put("isPay", "1");
        r.put("isOutside", "0");
        r.put("isNotesStatus", "0");
        r.put("createDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        r.put("reserveTrueName", staff == null ? "" : staff.getString("trueName"));
        return StandInServer.ok(r);
    }

    /** What a booking takes from the card: the course's fee for the card's kind (its cardData), else one, for each person. */
    static String bookingFee(StandInServer s, String courseId, JSONObject card, String peopleNum) {
        JSONObject course = StandInServer.find(s.records("course.course"), "courseId", courseId);
        Object data = course == null ? null : course.containsKey("cardData") ? course.get("cardData") : course.get("cardList");
        JSONArray fees = data == null ? new JSONArray() : data instanceof JSONArray ? (JSONArray) data : JSONArray.parseArray(data.toString());
        JSONObject fee = StandInServer.find(fees, "cardId", card.getString("cardId"));
        BigDecimal one = decimal(fee == null ? "1" : fee.getString("feeValue"));
        return money(one.multiply(BigDecimal.valueOf(Math.max(1, num(peopleNum)))));
    }

    private static JSONArray items(Map<String, String> p) {
        String items = p.getOrDefault("items", "");
        return items.isEmpty() ? new JSONArray() : JSONArray.parseArray(items);
    }

    /** The classes of the place in the date range, of the course type when one is sent. */
    private static List<JSONObject> plans(StandInServer s, Map<String, String> p) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.records(SCHEDULE)) {
            JSONObject plan = (JSONObject) o;
            if (inRange(plan.getString("scheduleDate"), p.get("startDate"), p.get("endDate")) && same(p.get("courseType"), plan.getString("courseType"))) {
                out.add(plan);
            }
        }
        return out;
    }

    private static List<JSONObject> bookings(StandInServer s, String planId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.records(BOOKINGS)) {
            if (planId != null && planId.equals(((JSONObject) o).getString("planId"))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static int liveCount(StandInServer s, String planId) {
        int n = 0;
        for (JSONObject b : bookings(s, planId)) {
            n += "0".equals(b.getString("status")) ? 0 : Math.max(1, num(b.getString("peopleNum")));
        }
        return n;
    }

    /** The charge records whose day (createTime) is in the range (newest first). */
    private static List<JSONObject> charges(StandInServer s, String from, String to) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.records(CHARGES)) {
            JSONObject r = (JSONObject) o;
            String t = String.valueOf(r.getString("createTime"));
            if (inRange(t.length() >= 10 ? t.substring(0, 10) : t, from, to)) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparing((JSONObject r) -> String.valueOf(r.getString("createTime"))).reversed());
        return out;
    }

    /**
     * The charge records that count as card consumption: what was taken off a card (a sign-in, a manual 扣费) and stands.
     * A record that put value onto a card (feeOption 1: a manual addition, or the undoing of a sign-in) is left out, and so
     * is the sign-in it undid (the same reserveId).
     */
    static List<JSONObject> consumed(StandInServer s, String from, String to) {
        java.util.Set<String> undone = new java.util.HashSet<>();
        for (Object o : s.records(CHARGES)) {
            if ("1".equals(((JSONObject) o).getString("feeOption"))) {
                undone.add(((JSONObject) o).getString("reserveId"));
            }
        }
        List<JSONObject> out = charges(s, from, to);
        out.removeIf(r -> "1".equals(r.getString("feeOption")) || r.getString("reserveId") != null && undone.contains(r.getString("reserveId")));
        return out;
    }

    private static List<JSONObject> placeRecords(StandInServer s, String collection, Map<String, String> p) {
        List<JSONObject> out = new ArrayList<>();
        String placeId = p.getOrDefault("placeId", "");
        for (Object o : s.records(collection)) {
            JSONObject r = (JSONObject) o;
            if (placeId.isEmpty() || !r.containsKey("placeId") || placeId.equals(r.getString("placeId"))) {
                out.add(r);
            }
        }
        return out;
    }

    private static Map<String, List<JSONObject>> group(List<JSONObject> list, Function<JSONObject, String> key) {
        Map<String, List<JSONObject>> out = new LinkedHashMap<>();
        for (JSONObject r : list) {
            out.computeIfAbsent(String.valueOf(key.apply(r)), k -> new ArrayList<>()).add(r);
        }
        return out;
    }

    private static JSONArray page(List<JSONObject> list, Map<String, String> p) {
        int index = Math.max(1, num(p.getOrDefault("pageIndex", "1")));
        int size = num(p.getOrDefault("pageSize", "0"));
        JSONArray out = new JSONArray();
        for (int i = size <= 0 ? 0 : (index - 1) * size; i < list.size() && (size <= 0 || i < index * size); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static boolean inRange(String date, String from, String to) {
        if (date == null) {
            return from == null || from.isEmpty();
        }
        return (from == null || from.isEmpty() || date.compareTo(from) >= 0) && (to == null || to.isEmpty() || date.compareTo(to) <= 0);
    }

    /** A filter param: empty (all) or the record's value. */
    private static boolean same(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private static boolean matches(JSONObject r, String keyword) {
        return keyword == null || keyword.isEmpty() || r.values().stream().anyMatch(v -> v != null && v.toString().contains(keyword));
    }

    private static BigDecimal sum(List<JSONObject> list, String key) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject r : list) {
            total = total.add(decimal(r.getString(key)));
        }
        return total;
    }

    private static BigDecimal sumStarting(List<JSONObject> list, String dateKey, String prefix, String key) {
        List<JSONObject> of = new ArrayList<>(list);
        of.removeIf(r -> !String.valueOf(r.getString(dateKey)).startsWith(prefix));
        return sum(of, key);
    }

    static BigDecimal decimal(String v) {
        try {
            return new BigDecimal(v);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
