/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that member card operations, contracts, body data, diaries call, where the
 * general rules don't do the work.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Map;

final class RulesCards {
    /** The members' cards: the records that RulesMembers lists and reads (placeUserCard.getCardDetail). */
    static final String CARDS = "placeUser.userCard";
    /** One record per leave of a card: userCardId, startDate, endDate, dayNum. */
    static final String LEAVES = "placeUserCard.leave";
    static final String SIGNS = "placeUser.sign";
    /** The contract-sign packages on sale. */
    static final String MEALS = "brandSign.setmeal";
    /** Members' body assessment reports. */
    static final String BODY = "place.bodyAssess";

    private RulesCards() {
    }

    static void register(StandInServer s) {
        // the card picker: the place's card types by category, kind and status where given, and by a word of the name
        s.rule("card.getCardAllList", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Object o : s.records("card.card")) {
                JSONObject c = (JSONObject) o;
                boolean match = c.getString("cardName").contains(p.getOrDefault("keyword", ""));
                for (String f : new String[] {"cardCate", "cardType", "status"}) {
                    match &= p.getOrDefault(f, "").isEmpty() || p.get(f).equals(c.getString(f));
                }
                if (match) {
                    out.add(c);
                }
            }
            return StandInServer.ok(out);
        });
        s.rule("placeUserCard.getCardOperate", (p, u) -> {
            JSONObject card = card(s, p);
            return card == null ? StandInServer.fail("404", "会员卡不存在") : StandInServer.ok(operations(card));
        });
        s.rule("placeUserCard.checkCardUpgrade", (p, u) -> card(s, p) == null
                ? StandInServer.fail("404", "会员卡不存在") : StandInServer.ok(""));
        s.rule("placeUserCard.removeCard", (p, u) -> {
            JSONObject card = card(s, p);
            if (card == null) {
                return StandInServer.fail("404", "会员卡不存在");
            }
            s.records(CARDS).remove(card);
            s.records(LEAVES).removeIf(o -> card.getString("userCardId").equals(((JSONObject) o).getString("userCardId")));
            return StandInServer.ok("");
        });
        s.rule("brandSign.getBalance", (p, u) -> StandInServer.ok(new JSONObject(Map.of("canNum", String.valueOf(signsLeft(s))))));
        // the packages on sale, with the signs left
        if (s.records(MEALS).isEmpty()) {
            s.records(MEALS).add(new JSONObject(Map.of("id", "1", "name", "签署包100份", "num", "100", "price", "99", "remark", "")));
            s.records(MEALS).add(new JSONObject(Map.of("id", "2", "name", "签署包500份", "num", "500", "price", "399", "remark", "")));
        }
        s.rule("brandSign.getSetmealList", (p, u) -> {
            JSONObject out = new JSONObject();
            out.put("num", String.valueOf(signsLeft(s)));
            out.put("setmeals", s.records(MEALS));
            return StandInServer.ok(out);
        });
        // an unpaid order of a package (it counts once paid)
        s.rule("brandSign.buySetmeal", (p, u) -> {
            JSONObject meal = StandInServer.find(s.records(MEALS), "id", p.get("setmealId"));
            if (meal == null) {
                return StandInServer.fail("404", "套餐不存在");
            }
            int count = Math.max(1, Integer.parseInt(p.getOrDefault("setmealCount", "1")));
            JSONObject buy = s.add(s.records("brandSign.buy"), Map.of());
            buy.put("buyId", buy.getString("id"));
            buy.put("buySn", "S" + buy.getString("id"));
            buy.put("brandId", p.getOrDefault("brandId", ""));
            buy.put("setmealId", meal.getString("id"));
            buy.put("setmealName", meal.getString("name"));
            buy.put("setmealCount", String.valueOf(count));
            buy.put("number", String.valueOf(meal.getLongValue("num") * count));
            buy.put("totalPrice", new java.math.BigDecimal(meal.getString("price")).multiply(java.math.BigDecimal.valueOf(count)).toPlainString());
            buy.put("status", "0");
            buy.put("statusStr", "未支付");
            buy.put("payTime", "");
            return StandInServer.ok(new JSONObject(Map.of("buyId", buy.getString("id"))));
        });
        // a member's contracts (placeUser.sign): status 0 to sign, 1 signed, 2 to void, 3 void
        s.rule("placeUser.getSignList", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Object o : s.records(SIGNS)) {
                JSONObject r = (JSONObject) o;
                if (r.getString("puserId").equals(p.get("puserId"))
                        && (empty(p.get("status")) || p.get("status").equals(r.getString("status")))) {
                    out.add(r);
                }
            }
            return StandInServer.ok(out);
        });
        // a sign link for a member: the member's contract from the template, to sign
        s.rule("placeUser.createSignUrl", (p, u) -> {
            JSONObject tpl = StandInServer.find(s.records("place.sign"), "signId", p.get("signId"));
            JSONObject member = StandInServer.find(s.records("placeUser.placeUser"), "id", p.get("puserId"));
            if (tpl == null || member == null) {
                return StandInServer.fail("404", tpl == null ? "协议不存在" : "会员不存在");
            }
            JSONObject sign = s.add(s.records(SIGNS), Map.of());
            String id = sign.getString("id");
            sign.putAll(tpl);
            sign.put("id", id);
            sign.put("userSignId", id);
            sign.put("puserId", member.getString("id"));
            sign.put("status", "0");
            sign.put("statusStr", "待签署");
            if (p.containsKey("optionData")) {
                sign.put("optionData", JSONArray.parseArray(p.get("optionData")));
            }
            JSONObject out = new JSONObject();
            out.put("h5ShareUrl", "https://h5.app.example/sign?userSignId=" + sign.getString("id"));
            out.put("mpShareUrl", "pages/sign/index?userSignId=" + sign.getString("id"));
            return StandInServer.ok(out);
        });
        s.rule("placeUser.nullifySign", (p, u) -> {
            JSONObject sign = StandInServer.find(s.records(SIGNS), "userSignId", p.get("userSignId"));
            if (sign == null) {
                return StandInServer.fail("404", "协议不存在");
            }
            String status = sign.getString("status");
            if (!"0".equals(status) && !"1".equals(status)) {
                return StandInServer.fail("400", "该协议已作废");
            }
            sign.put("status", "0".equals(status) ? "3" : "2");
            sign.put("statusStr", "0".equals(status) ? "已作废" : "待作废");
            return StandInServer.ok(sign);
        });
        // diary record types (place.notes, what place.notesList lists): add, or edit the one notesId names
        s.rule("place.notesCreateOrUpdate", (p, u) -> {
            JSONArray notes = s.records("place.notes");
            JSONObject note = empty(p.get("notesId")) ? null : StandInServer.find(notes, "notesId", p.get("notesId"));
            if (note == null) {
                note = s.add(notes, Map.of());
                note.put("notesId", note.getString("id"));
                note.put("notesKey", "custom_" + note.getString("id"));
            }
            note.put("title", p.get("title"));
            note.put("labels", JSONArray.parseArray(p.getOrDefault("labels", "[]")));
            return StandInServer.ok(note);
        });
        s.rule("place.notesRemove", (p, u) -> {
            JSONObject note = StandInServer.find(s.records("place.notes"), "notesId", p.get("notesId"));
            if (note == null) {
                return StandInServer.fail("404", "记录不存在");
            }
            s.records("place.notes").remove(note);
            return StandInServer.ok("");
        });
        // a member's training diaries (place.notesReserve), newest first
        s.rule("place.notesReserveList", (p, u) -> {
            JSONArray mine = new JSONArray();
            for (Object o : s.records("place.notesReserve")) {
                if (((JSONObject) o).getString("puserId").equals(p.get("puserId"))) {
                    mine.add(0, o);
                }
            }
            int size = empty(p.get("pageSize")) ? Math.max(1, mine.size()) : Integer.parseInt(p.get("pageSize"));
            int from = (empty(p.get("pageIndex")) ? 0 : Integer.parseInt(p.get("pageIndex")) - 1) * size;
            return StandInServer.ok(new JSONArray(mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size()))));
        });
        // a diary of a booking (reserveId: a group class's or a private lesson's): its member, coach, course and time
        // come from the booking, which is marked as having one (isNotesStatus 1)
        s.rule("place.notesReserveAdd", (p, u) -> {
            JSONObject booking = StandInServer.find(s.records("reserve.group"), "reserveId", p.get("reserveId"));
            JSONObject plan = booking == null ? null : StandInServer.find(s.records("place.schedule"), "planId", booking.getString("planId"));
            if (booking == null) {
                booking = StandInServer.find(s.records("reserve.coach"), "reserveId", p.get("reserveId"));
            }
            if (booking == null) {
                return StandInServer.fail("404", "预约不存在");
            }
            JSONObject diary = s.add(s.records("place.notesReserve"), Map.of());
            diary.put("reserveNotesId", diary.getString("id"));
            diary.put("reserveId", booking.getString("reserveId"));
            diary.put("puserId", booking.getString("puserId"));
            diary.put("trueName", booking.getString("trueName"));
            diary.put("employeId", plan != null ? plan.getString("employeId") : booking.getString("employeId"));
            JSONObject coach = StandInServer.find(s.records("staff"), "employeId", diary.getString("employeId"));
            diary.put("employeTrueName", plan != null ? plan.getString("coachTrueName") : coach == null ? "" : coach.getString("trueName"));
            diary.put("courseName", (plan != null ? plan : booking).getString("courseName"));
            diary.put("reserveDate", plan != null ? plan.getString("scheduleDate") : booking.getString("reserveDate"));
            diary.put("reserveStartTime", plan != null ? plan.getString("scheduleStartTime") : booking.getString("reserveStartTime"));
            diary.put("createDate", LocalDate.now().toString());
            booking.put("isNotesStatus", "1");
            return StandInServer.ok(diaryText(diary, p));
        });
        // a member's diaries per month, the last six months (the practice chart)
        s.rule("place.notesReserveCharts", (p, u) -> {
            JSONArray out = new JSONArray();
            for (int i = 5; i >= 0; i--) {
                String month = LocalDate.now().minusMonths(i).toString().substring(0, 7);
                long num = s.records("place.notesReserve").stream().map(o -> (JSONObject) o).filter(d -> String.valueOf(d.getString("puserId"))
                        .equals(p.get("puserId")) && String.valueOf(d.getString("reserveDate")).startsWith(month)).count();
                out.add(new JSONObject(Map.of("month", month, "num", String.valueOf(num))));
            }
            return StandInServer.ok(out);
        });
        // the contract templates of the logged-in staff member's place (place.sign), to start a new one from
        s.rule("place.getSignTpl", (p, u) -> {
            JSONObject staff = u == null ? null : StandInServer.find(s.records("staff"), "puserId", u.getString("id"));
            JSONArray out = new JSONArray();
            for (Object o : s.records("place.sign")) {
                String placeId = ((JSONObject) o).getString("placeId");
                if (empty(placeId) || staff != null && placeId.equals(staff.getString("placeId"))) {
                    out.add(o);
                }
            }
            return StandInServer.ok(out);
        });
        // editing a diary
        s.rule("place.notesReserveEdit", (p, u) -> {
            JSONObject diary = StandInServer.find(s.records("place.notesReserve"), "reserveNotesId", p.get("reserveNotesId"));
            return diary == null ? StandInServer.fail("404", "记录不存在") : StandInServer.ok(diaryText(diary, p));
        });
        // body assessments (place.bodyAssess): a form of groups of nodes; a report keeps the values and group scores
        s.rule("place.getUserBodyAssessSteps", (p, u) -> StandInServer.ok(bodyForm()));
        s.rule("place.getUserBodyAssessList", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Object o : s.records(BODY)) {
                if (((JSONObject) o).getString("puserId").equals(p.get("puserId"))) {
                    out.add(0, o);
                }
            }
            return StandInServer.ok(out);
        });
        s.rule("place.getUserBodyAssessAdd", (p, u) -> {
            JSONObject report = s.add(s.records(BODY), Map.of());
            JSONObject staff = u == null ? null : StandInServer.find(s.records("staff"), "puserId", u.getString("id"));
            report.put("bodyAssessId", report.getString("id"));
            report.put("puserId", p.get("puserId"));
            report.put("status", "0");
            report.put("statusStr", "未发布");
            report.put("createDate", LocalDate.now().toString());
            report.put("createEmployeId", staff == null ? "" : staff.getString("id"));
            report.put("createEmployeName", u == null ? "" : u.getString("trueName"));
            return StandInServer.ok(bodyValues(report, p));
        });
        s.rule("place.getUserBodyAssessEdit", (p, u) -> {
            JSONObject report = StandInServer.find(s.records(BODY), "bodyAssessId", p.get("bodyAssessId"));
            return report == null ? StandInServer.fail("404", "报告不存在") : StandInServer.ok(bodyValues(report, p));
        });
        s.rule("place.getUserBodyAssessDetail", (p, u) -> {
            JSONObject report = StandInServer.find(s.records(BODY), "bodyAssessId", p.get("bodyAssessId"));
            if (report == null) {
                return StandInServer.fail("404", "报告不存在");
            }
            JSONArray form = bodyForm();
            JSONObject data = report.getJSONObject("bodyData");
            for (Object g : form) {
                JSONObject group = (JSONObject) g;
                JSONObject kept = data == null ? null : data.getJSONObject(group.getString("key"));
                if (kept != null) {
                    group.put("score", kept.getString("score"));
                    for (Object n : group.getJSONArray("nodes")) {
                        JSONObject node = (JSONObject) n;
                        JSONObject values = kept.getJSONObject("data");
                        node.put("value", values == null ? "" : values.getString(node.getString("key")));
                    }
                }
            }
            JSONObject out = (JSONObject) report.clone();
            out.put("list", form);
            out.put("imageAlbumList", report.getJSONArray("imageList"));
            return StandInServer.ok(out);
        });
        s.rule("place.getUserBodyAssessPublish", (p, u) -> {
            JSONObject report = StandInServer.find(s.records(BODY), "bodyAssessId", p.get("bodyAssessId"));
            if (report == null) {
                return StandInServer.fail("404", "报告不存在");
            }
            report.put("status", "1");
            report.put("statusStr", "已发布");
            return StandInServer.ok(report);
        });
        s.rule("place.getUserBodyAssessRemove", (p, u) -> {
            JSONObject report = StandInServer.find(s.records(BODY), "bodyAssessId", p.get("bodyAssessId"));
            if (report == null) {
                return StandInServer.fail("404", "报告不存在");
            }
            s.records(BODY).remove(report);
            return StandInServer.ok("");
        });
        // renew a card: the new over date, and for count (1) and value (3) cards the amount added; a change record 6
        s.rule("placeUserCard.setCardRenew", (p, u) -> {
            JSONObject card = card(s, p);
            if (card == null) {
                return StandInServer.fail("404", "会员卡不存在");
            }
            card.put("overDate", p.get("validDate"));
            if (("1".equals(card.getString("cardType")) || "3".equals(card.getString("cardType"))) && !empty(p.get("validValue"))) {
                java.math.BigDecimal have = new java.math.BigDecimal(empty(card.getString("validValue")) ? "0" : card.getString("validValue"));
                card.put("validValue", have.add(new java.math.BigDecimal(p.get("validValue"))).stripTrailingZeros().toPlainString());
            }
            JSONObject change = change(s, p, u, card, "6", "续卡");
            change.put("validDate", card.getString("overDate"));
            return StandInServer.ok(card);
        });
        // upgrade a card to another card type, with its new balance; a change record 7
        s.rule("placeUserCard.setCardUpgrade", (p, u) -> {
            JSONObject card = card(s, p);
            JSONObject type = StandInServer.find(s.records("card.card"), "id", p.get("changeCardId"));
            if (card == null || type == null) {
                return StandInServer.fail("404", card == null ? "会员卡不存在" : "卡种不存在");
            }
            String oldName = card.getString("cardName");
            card.put("cardId", type.getString("id"));
            card.put("cardName", type.getString("cardName"));
            card.put("cardType", type.getString("cardType"));
            card.put("validValue", p.getOrDefault("validValue", ""));
            JSONObject change = change(s, p, u, card, "7", "卡升级");
            change.put("changeCardName", oldName);
            change.put("validDate", card.getString("overDate"));
            return StandInServer.ok(card);
        });
        // a new contract template of the place (place.sign, what place.getSignList lists)
        s.rule("place.addSign", (p, u) -> {
            JSONObject tpl = s.add(s.records("place.sign"), p);
            tpl.put("signId", tpl.getString("id"));
            tpl.put("isNew", Integer.parseInt(p.getOrDefault("isNew", "0")));
            tpl.put("optionData", JSONArray.parseArray(p.getOrDefault("optionData", "[]")));
            tpl.put("createDate", LocalDate.now().toString());
            return StandInServer.ok(new JSONObject(Map.of("signId", tpl.getString("signId"))));
        });
        s.rule("placeUserCard.setCardOpen", (p, u) -> setStatus(s, p, "7", "1", "该卡未停卡"));
        // stopping and refunding keep their fee in a change record (4 停卡, 9 退卡)
        s.rule("placeUserCard.setCardStop", (p, u) -> {
            JSONObject r = setStatus(s, p, "1", "7", "该卡不能停卡");
            if ("200".equals(r.getString("retCode"))) {
                change(s, p, u, card(s, p), "4", "停卡").put("stopStartDate", p.getOrDefault("stopStartDate", ""));
            }
            return r;
        });
        s.rule("placeUserCard.setGiveBack", (p, u) -> {
            JSONObject r = setStatus(s, p, null, "6", null);
            if ("200".equals(r.getString("retCode"))) {
                change(s, p, u, card(s, p), "9", "退卡");
            }
            return r;
        });
        s.rule("placeUserCard.getCardLeaveInfo", (p, u) -> {
            int num = 0;
            long day = 0;
            for (Object o : s.records(LEAVES)) {
                JSONObject l = (JSONObject) o;
                if (l.getString("userCardId").equals(p.get("userCardId"))) {
                    num++;
                    day += l.getLongValue("dayNum");
                }
            }
            return StandInServer.ok(new JSONObject(Map.of("num", String.valueOf(num), "day", String.valueOf(day))));
        });
        s.rule("placeUserCard.getCardLeaveTips", (p, u) -> {
            JSONObject card = card(s, p);
            if (card == null) {
                return StandInServer.fail("404", "会员卡不存在");
            }
            String msg = "";
            long taken = s.records(LEAVES).stream().filter(o -> card.getString("userCardId")
                    .equals(((JSONObject) o).getString("userCardId"))).count();
            if ("2".equals(card.getString("leaveOption"))) {
                msg = "该卡不允许请假";
            } else if ("3".equals(card.getString("leaveOption")) && !empty(card.getString("leaveNum"))
                    && taken >= Long.parseLong(card.getString("leaveNum"))) {
                msg = "该卡请假次数已用完（" + card.getString("leaveNum") + "次）";
            }
            return StandInServer.ok(new JSONObject(Map.of("msg", msg)));
        });
        s.rule("placeUserCard.setLeave", (p, u) -> {
            JSONObject card = card(s, p);
            if (card == null) {
                return StandInServer.fail("404", "会员卡不存在");
            }
            if (LocalDate.parse(p.get("endDate")).isBefore(LocalDate.parse(p.get("startDate")))) {
                return StandInServer.fail("400", "结束时间不能小于开始时间");
            }
            JSONObject leave = s.add(s.records(LEAVES), Map.of("userCardId", card.getString("userCardId"),
                    "startDate", p.get("startDate"), "endDate", p.get("endDate"),
                    "dayNum", String.valueOf(days(p.get("startDate"), p.get("endDate")))));
            status(card, "3");
            return StandInServer.ok(leave);
        });
        s.rule("placeUserCard.getCardLeaveDate", (p, u) -> {
            JSONObject leave = currentLeave(s, p);
            if (leave == null) {
                return StandInServer.fail("404", "该卡没有请假");
            }
            JSONObject out = new JSONObject();
            out.put("leaveStartDate", leave.getString("startDate"));
            out.put("leaveEndDate", leave.getString("endDate"));
            out.put("leaveDayNum", leave.getString("dayNum"));
            return StandInServer.ok(out);
        });
        s.rule("placeUserCard.setLeaveDestroy", (p, u) -> endLeave(s, p, p.get("destroyDate")));
        s.rule("placeUserCard.setLeaveLengthen", (p, u) -> {
            JSONObject leave = currentLeave(s, p);
            if (leave == null) {
                return StandInServer.fail("404", "该卡没有请假");
            }
            if (!LocalDate.parse(p.get("lengthenDate")).isAfter(LocalDate.parse(leave.getString("endDate")))) {
                return StandInServer.fail("400", "延长时间不能小于上次结束时间");
            }
            leave.put("endDate", p.get("lengthenDate"));
            leave.put("dayNum", String.valueOf(days(leave.getString("startDate"), leave.getString("endDate"))));
            return StandInServer.ok(leave);
        });
        s.rule("placeUserCard.setLeaveCancel", (p, u) -> {
            JSONObject leave = currentLeave(s, p);
            if (leave == null) {
                return StandInServer.fail("404", "该卡没有请假");
            }
            s.records(LEAVES).remove(leave);
            status(card(s, p), "1");
            return StandInServer.ok("");
        });
        s.rule("placeUserCard.setNumberCardNum", (p, u) -> changeValue(s, p, u, p.get("num")));
        s.rule("placeUserCard.setStoredCardMoney", (p, u) -> changeValue(s, p, u, p.get("money")));
        s.rule("placeUserCard.setSetmealAdjust", (p, u) -> changeValue(s, p, u, p.get("num")));
        s.rule("placeUserCard.setCardTransfer", (p, u) -> {
            JSONObject card = card(s, p);
            if (card == null) {
                return StandInServer.fail("404", "会员卡不存在");
            }
            JSONObject to = StandInServer.find(s.records("placeUser.placeUser"), "id", p.get("transferPuserId"));
            if (to == null) {
                return StandInServer.fail("404", "会员不存在");
            }
            JSONObject copy = (JSONObject) card.clone();
            status(card, "9");
            copy.put("puserId", to.getString("id"));
            copy.put("userName", to.getString("trueName"));
            copy.put("trueName", to.getString("trueName"));
            JSONObject added = s.add(s.records(CARDS), Map.of());
            String id = added.getString("id");
            added.putAll(copy);
            added.put("id", id);
            added.put("userCardId", id);
            return StandInServer.ok(new JSONObject(Map.of("userCardId", id)));
        });
        s.rule("placeUser.editPlaceUserCard", (p, u) -> {
            JSONObject card = card(s, p);
            if (card == null) {
                return StandInServer.fail("404", "会员卡不存在");
            }
            for (String k : new String[]{"openDate", "overDate", "lastRemark", "validValue"}) {
                if (p.containsKey(k)) {
                    card.put(k, p.get(k));
                }
            }
            return StandInServer.ok(card);
        });
    }

    /** Contract signs left: bought packages (brandSign.buy, status 1 = paid) less the signs used (brandSign.record). */
    private static long signsLeft(StandInServer s) {
        long can = 0;
        for (Object o : s.records("brandSign.buy")) {
            JSONObject b = (JSONObject) o;
            if ("1".equals(b.getString("status"))) {
                can += b.getLongValue("number");
            }
        }
        for (Object o : s.records("brandSign.record")) {
            can -= ((JSONObject) o).getLongValue("number");
        }
        return can;
    }

    /** A change record of a card (what the card detail's 变更记录 lists), by the logged-in staff member. */
    private static JSONObject change(StandInServer s, Map<String, String> p, JSONObject user, JSONObject card, String type, String name) {
        JSONObject c = s.add(s.records("placeUserCard.changeRecord"), Map.of());
        c.put("changeId", c.getString("id"));
        for (String k : new String[]{"userCardId", "puserId", "placeId", "trueName", "userMobile", "cardId", "cardName", "cardType", "validValue"}) {
            c.put(k, card.getString(k));
        }
        c.put("changeType", type);
        c.put("changeTypeStr", name);
        for (String k : new String[]{"priceNum", "paidMoney", "offerValue", "convertPoint", "remark", "oldCashMoney", "feeTotal"}) {
            c.put(k, p.getOrDefault(k, ""));
        }
        c.put("givePoint", empty(p.get("givePoint")) ? "0" : p.get("givePoint"));
        JSONObject payment = StandInServer.find(s.records("public.payment"), "id", p.get("paymentId"));
        c.put("paymentName", payment == null ? "" : payment.getString("paymentName"));
        c.put("operateTrueName", user == null ? "" : user.getString("trueName"));
        c.put("createDate", LocalDate.now().toString());
        return c;
    }

    /** A diary's text, labels and photos as the app sends them (JSON text, kept as lists; no imageList: no photos). */
    private static JSONObject diaryText(JSONObject diary, Map<String, String> p) {
        diary.put("remark", p.getOrDefault("remark", ""));
        diary.put("notesTitle", p.getOrDefault("notesTitle", ""));
        diary.put("notesContent", JSONArray.parseArray(p.getOrDefault("notesContent", "[]")));
        diary.put("imageList", JSONArray.parseArray(p.getOrDefault("imageList", "[]")));
        diary.put("imageAlbumList", diary.getJSONArray("imageList")); // the thumbnails: the photos themselves
        return diary;
    }

    /** The body assessment form: basic data and a posture check (scored). */
    private static JSONArray bodyForm() {
        return JSONArray.parseArray("[{key:'basic_info',title:'基本信息',score:'',nodes:["
                + "{key:'basic_info_sex',name:'性别',type:'radio',required:'0',keyboard:'',value:'',"
                + "options:[{name:'男',value:'1',score:''},{name:'女',value:'2',score:''}]},"
                + "{key:'basic_info_weight',name:'体重(kg)',type:'text',required:'1',keyboard:'double',value:'',options:[]}]},"
                + "{key:'posture',title:'体态评估',score:'',nodes:["
                + "{key:'posture_shoulder',name:'肩部',type:'select',required:'0',keyboard:'',value:'',"
                + "options:[{name:'正常',value:'1',score:'2'},{name:'高低肩',value:'2',score:'0'}]}]}]");
    }

    /** Keeps a report's values (bodyData: group key → {data, score}), its total score and its images. */
    private static JSONObject bodyValues(JSONObject report, Map<String, String> p) {
        JSONObject data = JSONObject.parseObject(p.getOrDefault("bodyData", "{}"));
        long score = 0;
        for (String k : data.keySet()) {
            String v = data.getJSONObject(k).getString("score");
            score += empty(v) ? 0 : Long.parseLong(v);
        }
        report.put("bodyData", data);
        report.put("score", String.valueOf(score));
        report.put("imageList", JSONArray.parseArray(p.getOrDefault("imageList", "[]")));
        return report;
    }

    static JSONObject card(StandInServer s, Map<String, String> p) {
        return StandInServer.find(s.records(CARDS), "userCardId", p.get("userCardId"));
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    /** Days of a leave, both ends counted. */
    private static long days(String start, String end) {
        return ChronoUnit.DAYS.between(LocalDate.parse(start), LocalDate.parse(end)) + 1;
    }

    /** The card's latest leave while the card is on leave. */
    private static JSONObject currentLeave(StandInServer s, Map<String, String> p) {
        JSONObject card = card(s, p);
        if (card == null || !"3".equals(card.getString("status"))) {
            return null;
        }
        JSONObject last = null;
        for (Object o : s.records(LEAVES)) {
            if (card.getString("userCardId").equals(((JSONObject) o).getString("userCardId"))) {
                last = (JSONObject) o;
            }
        }
        return last;
    }

    private static JSONObject endLeave(StandInServer s, Map<String, String> p, String date) {
        JSONObject leave = currentLeave(s, p);
        if (leave == null) {
            return StandInServer.fail("404", "该卡没有请假");
        }
        if (LocalDate.parse(date).isBefore(LocalDate.parse(leave.getString("startDate")))) {
            return StandInServer.fail("400", "销假日期不能早于请假开始日期");
        }
        if (LocalDate.parse(date).isBefore(LocalDate.parse(leave.getString("endDate")))) {
            leave.put("endDate", date);
            leave.put("dayNum", String.valueOf(days(leave.getString("startDate"), date)));
        }
        status(card(s, p), "1");
        return StandInServer.ok(leave);
    }

    /** Moves a card from one status to another (from null: any but returned or transferred). */
    private static JSONObject setStatus(StandInServer s, Map<String, String> p, String from, String to, String wrong) {
        JSONObject card = card(s, p);
        if (card == null) {
            return StandInServer.fail("404", "会员卡不存在");
        }
        String now = card.getString("status");
        if (from != null ? !from.equals(now) : "6".equals(now) || "9".equals(now)) {
            return StandInServer.fail("400", wrong != null ? wrong : "该卡不能操作");
        }
        status(card, to);
        return StandInServer.ok(card);
    }

    /** Sets a card's status with its name (statusStr), as the card lists show it. */
    private static void status(JSONObject card, String status) {
        Map<String, String> names = Map.of("1", "正常", "2", "未开卡", "3", "已请假", "4", "已过期", "5", "已挂失",
                "6", "已退卡", "7", "已停卡", "9", "已转卡");
        card.put("status", status);
        card.put("statusStr", names.getOrDefault(status, ""));
    }

    /**
     * Adds to (option 1) or takes from (option 2) the card's remaining count or money, or a package card's group's count
     * (the group of setmealId), with a manual-adjustment record (a group's: its name and count left).
     */
    private static JSONObject changeValue(StandInServer s, Map<String, String> p, JSONObject user, String amount) {
        JSONObject card = card(s, p);
        JSONObject group = card == null || !p.containsKey("setmealId") ? null
                : StandInServer.find(card.getJSONArray("setmealList"), "setmealId", p.get("setmealId"));
        if (card == null || group == null && p.containsKey("setmealId")) {
            return StandInServer.fail("404", card == null ? "会员卡不存在" : "组合不存在");
        }
        String have = group == null ? card.getString("validValue") : group.getString("validNum");
        java.math.BigDecimal by = new java.math.BigDecimal(amount);
        java.math.BigDecimal result = new java.math.BigDecimal(empty(have) ? "0" : have);
        result = "1".equals(p.get("option")) ? result.add(by) : result.subtract(by);
        if (result.signum() < 0) {
            return StandInServer.fail("400", "剩余不足");
        }
        String left = result.stripTrailingZeros().toPlainString();
        if (group == null) {
            card.put("validValue", left);
        } else {
            groupLeft(card, group, left);
        }
        JSONObject r = RulesBookings.cardRecord(s, card, "2", "1".equals(p.get("option")) ? "1" : "2", by, p.getOrDefault("remark", ""),
                user);
        if (group != null) {
            r.put("setmealName", group.getString("name"));
            r.put("feeLater", left);
        }
        return StandInServer.ok(card);
    }

    /**
     * A package card's group's count left (validNum), and as the card's 余额 reads it (validNumStr: 10次; a group of days,
     * 30天); the card's validValue is the sum of its count groups' counts left.
     */
    static void groupLeft(JSONObject card, JSONObject group, String num) {
        group.put("validNum", num);
        group.put("validNumStr", "1".equals(group.getString("validTermOption")) ? group.getString("validTermNum") + "天" : num + "次");
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        for (Object o : card.getJSONArray("setmealList")) {
            JSONObject g = (JSONObject) o;
            if (!"1".equals(g.getString("validTermOption")) && !empty(g.getString("validNum"))) {
                sum = sum.add(new java.math.BigDecimal(g.getString("validNum")));
            }
        }
        card.put("validValue", sum.stripTrailingZeros().toPlainString());
    }

    /** A package card's first group that holds the course (placeList[].courseList[].courseId), or null. */
    static JSONObject groupOf(JSONObject card, String courseId) {
        JSONArray groups = card.getJSONArray("setmealList");
        for (Object g : groups == null ? new JSONArray() : groups) {
            JSONArray places = ((JSONObject) g).getJSONArray("placeList");
            for (Object place : places == null ? new JSONArray() : places) {
                JSONArray courses = ((JSONObject) place).getJSONArray("courseList");
                if (courses != null && StandInServer.find(courses, "courseId", courseId) != null) {
                    return (JSONObject) g;
                }
            }
        }
        return null;
    }

    /** The group of a package card that a booking of it keeps (its setmealId), or null for another card. */
    static JSONObject bookedGroup(JSONObject card, JSONObject booking) {
        return card.containsKey("setmealList") ? StandInServer.find(card.getJSONArray("setmealList"), "setmealId", booking.getString("setmealId")) : null;
    }

    /** Keeps on a booking of a package card the group it books (setmealId, setmealName), as the class's list reads it. */
    static void keepGroup(JSONObject booking, JSONObject card, String courseId) {
        JSONObject group = groupOf(card, courseId);
        if (group != null) {
            booking.put("setmealId", group.getString("setmealId"));
            booking.put("setmealName", group.getString("name"));
        }
    }

    /** The operations a card offers in its state: usable "1" or shown but not usable "0". */
    private static JSONArray operations(JSONObject card) {
        String status = card.getString("status");
        boolean live = !"6".equals(status) && !"9".equals(status);
        boolean normal = "1".equals(status) || "2".equals(status);
        boolean leave = "3".equals(status);
        boolean count = !"3".equals(card.getString("cardType"));
        JSONArray out = new JSONArray();
        op(out, "edit", "编辑", live);
        op(out, "card_continue", "续卡", live);
        op(out, "card_upgrade", "卡升级", normal);
        op(out, "card_transfer", "转卡", normal);
        op(out, count ? "card_deduct_num" : "card_deduct_fee", count ? "次数管理" : "余额管理", normal);
        op(out, "leave", "请假", normal);
        op(out, "leave_lengthen", "延长请假", leave);
        op(out, "leave_destroy", "销假", leave);
        op(out, "leave_cancel", "取消请假", leave);
        op(out, "card_stop", "停卡", "1".equals(status));
        op(out, "card_open", "解除停卡", "7".equals(status));
        op(out, "card_give_back", "退卡", live);
        op(out, "remove", "删除该卡", true);
        return out;
    }

    private static void op(JSONArray out, String key, String name, boolean usable) {
        JSONObject o = new JSONObject(new java.util.LinkedHashMap<>());
        o.put("key", key);
        o.put("name", name);
        o.put("usable", usable ? "1" : "0");
        out.add(o);
    }
}
