/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that messages, mine, pay and account call, where the
 * general rules don't do the work.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

final class RulesMine {
    private RulesMine() {
    }

    static void register(StandInServer s) {
        // the staff record by its id, or the session user's own record (the Mine tab sends the user id)
        // the push switch of the session user's staff record
        s.rule("placeStaff.changePushMsg", (p, u) -> {
            JSONObject staff = StandInServer.find(s.records("staff"), "puserId", u.getString("id"));
            staff.put("isPushMsg", p.get("isPushMsg"));
            return StandInServer.ok("");
        });
        // new password by the SMS code sent to the account's mobile
        s.rule("user.forget", (p, u) -> {
            String mobile = p.getOrDefault("username", "");
            JSONObject user = StandInServer.find(s.records("user"), "userMobile", mobile);
            if (user == null) {
                return StandInServer.fail("400", "账号不存在");
            }
            if (!p.getOrDefault("smsCode", "").equals(s.smsCodeFor(mobile))) {
                return StandInServer.fail("400", "验证码错误");
            }
            if (!p.getOrDefault("password", "").equals(p.get("confirmPassword"))) {
                return StandInServer.fail("400", "密码不一致");
            }
            user.put("password", p.get("password"));
            return StandInServer.ok("");
        });
        // deleting the session user's account, confirmed by the SMS code sent to its mobile
        s.rule("user.disabled", (p, u) -> {
            if (!p.getOrDefault("smsCode", "").equals(s.smsCodeFor(u.getString("userMobile")))) {
                return StandInServer.fail("400", "验证码错误");
            }
            s.records("user").remove(u);
            s.records("staff").removeIf(o -> u.getString("id").equals(((JSONObject) o).getString("puserId")));
            return StandInServer.ok("");
        });
        // the session user's brand with its places
        s.rule("brand.getBrandDetail", (p, u) -> {
            JSONObject staff = StandInServer.find(s.records("staff"), "puserId", u.getString("id"));
            JSONObject brand = staff == null ? null : StandInServer.find(s.records("brand"), "brandId", staff.getString("brandId"));
            if (brand == null) {
                return StandInServer.fail("404", "品牌不存在");
            }
            JSONObject out = (JSONObject) brand.clone();
            JSONArray places = new JSONArray();
            for (Object o : s.records("place")) {
                if (brand.getString("brandId").equals(((JSONObject) o).getString("brandId"))) {
                    places.add(o);
                }
            }
            out.put("placeList", places);
            return StandInServer.ok(out);
        });
        // a new brand account: by the SMS code sent to the mobile, a new user founds a brand that waits to be opened,
        // with one place of the brand's name
        s.rule("oauth.loginRegisterBrand", (p, u) -> {
            String mobile = p.getOrDefault("username", "");
            if (!p.getOrDefault("smsCode", "").equals(s.smsCodeFor(mobile))) {
                return StandInServer.fail("400", "验证码错误");
            }
            if (StandInServer.find(s.records("user"), "userMobile", mobile) != null) {
                return StandInServer.fail("400", "手机号已注册");
            }
            JSONObject user = s.add(s.records("user"), Map.of("userMobile", mobile, "trueName", mobile));
            user.put("loginToken", UUID.randomUUID().toString().replace("-", ""));
            JSONObject brand = s.add(s.records("brand"), p);
            brand.remove("smsCode");
            brand.put("brandId", brand.getString("id"));
            brand.put("status", "10");
            brand.put("brandLevel", "0");
            JSONObject place = s.add(s.records("place"), Map.of("placeName", p.getOrDefault("brandName", ""),
                    "brandId", brand.getString("id"), "status", "1"));
            place.put("placeId", place.getString("id"));
            staff(s, user, place, "1");
            JSONObject data = (JSONObject) user.clone();
            data.put("brandList", s.brandsOf(user));
            return StandInServer.ok(data);
        });
        // joining a brand as staff: the place's id, the brand's shown ID (displayId: its first place) or its founder's
        // mobile names the brand; the user (new, or the one of the mobile, verified by the SMS code) gets the password
        // and a staff record waiting for approval
        s.rule("oauth.loginJoinBrand", (p, u) -> {
            String mobile = p.getOrDefault("username", "");
            if (!p.getOrDefault("smsCode", "").equals(s.smsCodeFor(mobile))) {
                return StandInServer.fail("400", "验证码错误");
            }
            String id = p.getOrDefault("displayId", "");
            JSONObject place = StandInServer.find(s.records("place"), "id", id);
            JSONObject brand = StandInServer.find(s.records("brand"), "displayId", id);
            if (place == null && brand != null) {
                place = StandInServer.find(s.records("place"), "brandId", brand.getString("brandId"));
            }
            JSONObject founder = StandInServer.find(s.records("user"), "userMobile", id);
            if (place == null && founder != null) {
                JSONObject staff = StandInServer.find(s.records("staff"), "puserId", founder.getString("id"));
                place = staff == null ? null : StandInServer.find(s.records("place"), "id", staff.getString("placeId"));
            }
            if (place == null) {
                return StandInServer.fail("404", "场馆不存在");
            }
            JSONObject user = StandInServer.find(s.records("user"), "userMobile", mobile);
            if (user == null) {
                user = s.add(s.records("user"), Map.of("userMobile", mobile, "trueName", mobile));
            }
            user.put("password", p.get("password"));
            staff(s, user, place, "0").put("isApprove", "0");
            return StandInServer.ok("");
        });
        // the business report of a message: cards sold (count, money) and new members in the period before the report's
        // date (a day, week or month by dataType 1/2/3), against the period before that, with percents of change; the
        // period's courses with their bookings
        s.rule("brand.placeStatistics.getDailybusinessV2", (p, u) -> {
            int days = "3".equals(p.get("dataType")) ? 30 : "2".equals(p.get("dataType")) ? 7 : 1;
            LocalDate end = LocalDate.parse(p.getOrDefault("nowDate", LocalDate.now().toString()).substring(0, 10));
            String placeId = p.getOrDefault("placeId", "");
            double[] cur = business(s, placeId, end, days);
            double[] pre = business(s, placeId, end.minusDays(days), days);
            JSONObject cardPrice = new JSONObject(Map.of("cuPriceNum", number(cur[1]), "coPriceNum", number(pre[1]),
                    "incpn", percent(cur[1], pre[1])));
            JSONObject cardNum = new JSONObject(Map.of("cuCardNum", number(cur[0]), "coCardNum", number(pre[0]),
                    "incpn", percent(cur[0], pre[0])));
            JSONObject data = new JSONObject();
            data.put("sendCardTotal", new JSONObject(Map.of("cardPrice", cardPrice, "cardNum", cardNum)));
            data.put("userTotal", new JSONObject(Map.of("cuUserNum", number(cur[2]), "coUserNum", number(pre[2]),
                    "incpn", percent(cur[2], pre[2]))));
            data.put("courseTypeList", courses(s, placeId, end, days));
            return StandInServer.ok(data);
        });
        // the posts (moments) of a staff member (of all without one): pinned ones first, then the newest; a like counts once per tap
        s.rule("brand.quansAdd", (p, u) -> {
            JSONObject q = s.add(s.records("brand.quans"), p);
            q.put("quansId", q.getString("id"));
            q.put("employeId", u.getString("id"));
            q.put("formType", "0");
            q.put("formValId", u.getString("id"));
            q.put("formUser", new JSONObject(Map.of("trueName", u.getString("trueName"), "avatarUrl", "")));
            q.put("imageList", p.containsKey("imageList") ? JSON.parseArray(p.get("imageList")) : new JSONArray());
            q.put("top", "0");
            q.put("zanNum", "0");
            q.put("zanStatus", "0");
            q.put("createDate", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            return StandInServer.ok(new JSONObject(Map.of("quansId", q.getString("id"))));
        });
        s.rule("brand.quansList", (p, u) -> {
            JSONArray list = new JSONArray();
            for (Object o : s.records("brand.quans")) {
                if (!p.containsKey("employeId") || ((JSONObject) o).getString("employeId").equals(p.get("employeId"))) {
                    list.add(o);
                }
            }
            list.sort(Comparator.comparing((Object o) -> ((JSONObject) o).getString("top"))
                    .thenComparing(o -> ((JSONObject) o).getIntValue("id")).reversed());
            return StandInServer.ok(list);
        });
        s.rule("brand.quansTop", (p, u) -> quans(s, p, q -> q.put("top", p.get("top"))));
        s.rule("brand.quansZan", (p, u) -> quans(s, p, q -> {
            q.put("zanNum", String.valueOf(q.getIntValue("zanNum") + 1));
            q.put("zanStatus", "1");
        }));
        s.rule("brand.quansRemove", (p, u) -> quans(s, p, q -> s.records("brand.quans").remove(q)));
        // followers of a staff member's posts
        s.rule("brand.quansDetailInfo", (p, u) -> {
            int n = 0;
            for (Object o : s.records("brand.quansFollow")) {
                n += p.getOrDefault("formValId", "").equals(((JSONObject) o).getString("formValId")) ? 1 : 0;
            }
            return StandInServer.ok(new JSONObject(Map.of("followNum", String.valueOf(n))));
        });
        // logging in on a PC: the code of the QR that the PC's page shows (a record of place.scanLogin) is taken by
        // the session user
        s.rule("place.getScanLoginCode", (p, u) -> {
            JSONObject code = StandInServer.find(s.records("place.scanLogin"), "code", p.getOrDefault("code", ""));
            if (code == null || code.containsKey("puserId")) {
                return StandInServer.fail("400", "二维码已失效");
            }
            code.put("puserId", u.getString("id"));
            return StandInServer.ok("");
        });
        // the reminders of the place's members, from their cards and return visits (today is the server's date): cards
        // that end within 30 days, cards that open later, count and money cards at or under the place's "not enough"
        // settings (3 times, 100 yuan until set), return visits due from today on
        s.rule("placeNeedDealt.getCardOverList", (p, u) -> StandInServer.ok(cards(s, p, c -> daysFromToday(c, "overDate") >= 0
                && daysFromToday(c, "overDate") <= 30)));
        s.rule("placeNeedDealt.getOpenCardList", (p, u) -> StandInServer.ok(cards(s, p, c -> daysFromToday(c, "openDate") > 0)));
        s.rule("placeNeedDealt.getCardBalanceList", (p, u) -> {
            double times = Double.parseDouble(setting(s, p, "query_card_num_notenough", "3"));
            double money = Double.parseDouble(setting(s, p, "query_card_money_notenough", "100"));
            return StandInServer.ok(cards(s, p, c -> "1".equals(c.getString("cardType")) ? c.getDoubleValue("validValue") <= times
                    : "3".equals(c.getString("cardType")) && c.getDoubleValue("validValue") <= money));
        });
        s.rule("placeNeedDealt.getRecallList", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Object o : s.records("placeUser.placeUserReturnVisit")) {
                JSONObject v = (JSONObject) o;
                if (p.getOrDefault("placeId", "").equals(v.getString("placeId")) && daysFromToday(v, "remindDate") >= 0) {
                    out.add(withMember(s, v));
                }
            }
            return StandInServer.ok(out);
        });
        // an unpaid order of the app's own plan or module packages (brand.getSetmeal lists them by type and scope)
        s.rule("brand.buySetmeal", (p, u) -> {
            JSONObject meal = StandInServer.find(s.records("brand.setmeal"), "setmealId", p.getOrDefault("setmealId", ""));
            if (meal == null) {
                return StandInServer.fail("404", "套餐不存在");
            }
            int count = Math.max(1, Integer.parseInt(p.getOrDefault("setmealCount", "1")));
            JSONObject buy = s.add(s.records("brand.buy"), p);
            buy.put("buyId", buy.getString("id"));
            buy.put("buySn", "B" + buy.getString("id"));
            buy.put("setmealName", meal.getString("setmealName"));
            buy.put("totalPrice", new BigDecimal(meal.getString("salePrice")).multiply(BigDecimal.valueOf(count)).toPlainString());
            buy.put("status", "0");
            return StandInServer.ok(new JSONObject(Map.of("buyId", buy.getString("id"))));
        });
        // the share tasks of the brand
        s.rule("brandPersonal.getTaskList", (p, u) ->
                StandInServer.ok(new JSONObject(Map.of("sharedList", s.records("brandPersonal.task")))));
    }

    /** A staff record of the user at the place; a founder is the place's super staff. */
    private static JSONObject staff(StandInServer s, JSONObject user, JSONObject place, String founder) {
        JSONObject staff = s.add(s.records("staff"), Map.of("puserId", user.getString("id"), "placeId", place.getString("id"),
                "brandId", place.getString("brandId"), "mobilePhone", user.getString("userMobile"),
                "trueName", user.getString("trueName"), "isFounder", founder, "isSuper", founder, "status", "1"));
        staff.put("power", new JSONArray());
        return staff;
    }

    /** Cards sold, their money and new members of the place (all places if empty) in the days before end. */
    private static double[] business(StandInServer s, String placeId, LocalDate end, int days) {
        double[] sums = new double[3];
        for (Object o : s.records("placeUser.userCard")) {
            JSONObject card = (JSONObject) o;
            if (inPeriod(card, "sendDate", placeId, end, days)) {
                sums[0]++;
                sums[1] += card.getDoubleValue("paidMoney");
            }
        }
        for (Object o : s.records("placeUser.placeUser")) {
            if (inPeriod((JSONObject) o, "createTime", placeId, end, days)) {
                sums[2]++;
            }
        }
        return sums;
    }

    /**
     * The courses of the place's classes (place.schedule, on their scheduleDate) and private lessons (reserve.coach, on
     * their reserveDate) in the days before end, a row each: its bookings (totalNum, cancelled ones too), the signed-in
     * ones (status 2) and the cancelled ones (status 0).
     */
    private static JSONArray courses(StandInServer s, String placeId, LocalDate end, int days) {
        JSONArray rows = new JSONArray();
        for (Object o : s.records("place.schedule")) {
            JSONObject plan = (JSONObject) o;
            if (inPeriod(plan, "scheduleDate", placeId, end, days)) {
                JSONObject row = courseRow(rows, plan);
                for (Object b : s.records("reserve.group")) {
                    if (plan.getString("planId").equals(((JSONObject) b).getString("planId"))) {
                        count(row, (JSONObject) b);
                    }
                }
            }
        }
        for (Object o : s.records("reserve.coach")) {
            if (inPeriod((JSONObject) o, "reserveDate", placeId, end, days)) {
                count(courseRow(rows, (JSONObject) o), (JSONObject) o);
            }
        }
        return rows;
    }

    private static JSONObject courseRow(JSONArray rows, JSONObject r) {
        JSONObject row = StandInServer.find(rows, "courseId", r.getString("courseId"));
        if (row == null) {
            row = new JSONObject(new java.util.HashMap<>(Map.of("courseId", r.getString("courseId"), "type", String.valueOf(r.getOrDefault("courseType", "")),
                    "title", r.getString("courseName"), "totalNum", "0", "signNum", "0", "cancelNum", "0")));
            rows.add(row);
        }
        return row;
    }

    private static void count(JSONObject row, JSONObject booking) {
        String status = booking.getString("status");
        row.put("totalNum", String.valueOf(row.getIntValue("totalNum") + 1));
        if ("2".equals(status) || "0".equals(status)) {
            String k = "2".equals(status) ? "signNum" : "cancelNum";
            row.put(k, String.valueOf(row.getIntValue(k) + 1));
        }
    }

    private static boolean inPeriod(JSONObject r, String dateKey, String placeId, LocalDate end, int days) {
        String date = r.getString(dateKey);
        if (date == null || date.length() < 10 || !(placeId.isEmpty() || placeId.equals(r.getString("placeId")))) {
            return false;
        }
        LocalDate d = LocalDate.parse(date.substring(0, 10));
        return d.isBefore(end) && !d.isBefore(end.minusDays(days));
    }

    private static String number(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static String percent(double cur, double pre) {
        return pre == 0 ? (cur == 0 ? "0" : "100") : number(Math.round((cur - pre) * 1000 / pre) / 10.0);
    }

    private static JSONObject quans(StandInServer s, Map<String, String> p, Consumer<JSONObject> change) {
        JSONObject q = StandInServer.find(s.records("brand.quans"), "quansId", p.getOrDefault("quansId", ""));
        if (q == null) {
            return StandInServer.fail("404", "记录不存在");
        }
        change.accept(q);
        return StandInServer.ok("");
    }

    /** The place's cards that pass the test, each with its member's name and mobile. */
    private static JSONArray cards(StandInServer s, Map<String, String> p, Predicate<JSONObject> test) {
        JSONArray out = new JSONArray();
        for (Object o : s.records("placeUser.userCard")) {
            JSONObject card = (JSONObject) o;
            if (p.getOrDefault("placeId", "").equals(card.getString("placeId")) && "1".equals(card.getString("status"))
                    && test.test(card)) {
                out.add(withMember(s, card));
            }
        }
        return out;
    }

    private static JSONObject withMember(StandInServer s, JSONObject r) {
        JSONObject row = (JSONObject) r.clone();
        JSONObject member = StandInServer.find(s.records("placeUser.placeUser"), "puserId", r.getString("puserId"));
        if (member != null) {
            row.put("trueName", member.getString("trueName"));
            row.put("userMobile", member.getString("userMobile"));
            row.put("avatarUrl", member.getString("avatarUrl"));
        }
        return row;
    }

    /** Days from today to a record's date (negative when past; very negative when it has none). */
    private static long daysFromToday(JSONObject r, String key) {
        String date = r.getString(key);
        if (date == null || date.length() < 10) {
            return Long.MIN_VALUE;
        }
        return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date.substring(0, 10)));
    }

    private static String setting(StandInServer s, Map<String, String> p, String key, String unset) {
        JSONObject c = RulesPlaces.config(s, p.getOrDefault("placeId", ""), key);
        return c == null || c.getString("configValue") == null || c.getString("configValue").isEmpty() ? unset
                : c.getString("configValue");
    }

    /** The orders of each kind of payment (payType), by buyId. */
    private static final Map<String, String> BUYS = Map.of("LEVEL_BUY", "brand.buy", "MODULE", "brand.buy",
            "SMS_BUY", "brandSms.buy", "SIGN_BUY", "brandSign.buy", "AI_BUY", RulesAi.BUYS);

    /**
     * The payment parameters of an unpaid order of any kind: WeChat's PayReq fields, Alipay's order string. The
     * payment itself never completes here (the pay SDKs' stand-ins answer unpaid). Registered after every area.
     */
    static void registerPay(StandInServer s) {
        s.rule("public.wxPay", (p, u) -> {
            JSONObject buy = unpaidBuy(s, p);
            if (buy == null) {
                return StandInServer.fail("404", "订单不存在或已支付");
            }
            JSONObject out = new JSONObject(true);
            // The appid and partnerid are fixed text here, where WeChat Pay expects the app's
            // registered AppID and the merchant number, and the prepayid is built from the pay
            // type and order id instead of coming from WeChat's unified order call.
            out.put("appid", "wx-standin");
            out.put("partnerid", "standin");
            out.put("prepayid", "prepay" + p.get("payType") + buy.getString("buyId"));
            out.put("noncestr", Long.toHexString(System.nanoTime()));
            out.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            out.put("package", "Sign=WXPay");
            // This sign is the hex hashCode of pay type, order id and amount, with no merchant
            // key, so it is not the keyed MD5, HMAC-SHA256 or RSA signature that WeChat checks on
            // a PayReq.
            out.put("sign", Integer.toHexString((p.get("payType") + buy.getString("buyId") + amount(buy)).hashCode()));
            return StandInServer.ok(out);
        });
        s.rule("public.aliPay", (p, u) -> {
            JSONObject buy = unpaidBuy(s, p);
            if (buy == null) {
                return StandInServer.fail("404", "订单不存在或已支付");
            }
            // Alipay's SDK expects a signed order string (app_id, method, charset, sign_type,
            // timestamp, version, biz_content holding out_trade_no, total_amount and subject, then
            // sign), URL-encoded; this one has only three plain fields, not encoded and not
            // signed.
            return StandInServer.ok(new JSONObject(Map.of("package", "out_trade_no=" + p.get("payType") + buy.getString("buyId")
                    + "&total_amount=" + amount(buy) + "&subject=" + buy.getString("setmealName"))));
        });
    }

    private static JSONObject unpaidBuy(StandInServer s, Map<String, String> p) {
        String collection = BUYS.get(p.getOrDefault("payType", ""));
        JSONObject buy = collection == null ? null : StandInServer.find(s.records(collection), "buyId", p.getOrDefault("buyId", ""));
        return buy == null || "1".equals(buy.getString("status")) || "1".equals(buy.getString("isPay")) ? null : buy;
    }

    private static String amount(JSONObject buy) {
        return buy.containsKey("totalPrice") ? buy.getString("totalPrice") : buy.getString("payMoney");
    }
}
