/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that card types, courses and coupons call, where the
 * general rules don't do the work.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Map;

final class RulesCourses {
    /** The platform's coupons that a brand may receive (title, discountMoney, expireDay, giveMonth, subtitle). */
    static final String PLATFORM_COUPONS = "brand.coupon";
    /** The coupons a brand received: couponId, couponNo, status, statusText, expireDate, createDate, couponData. */
    static final String MY_COUPONS = "brand.myCoupon";
    /** A place's own coupons, and the ones its members hold. */
    static final String PLACE_COUPONS = "place.placeCoupon";
    static final String USER_COUPONS = "place.placeUserCoupon";

    private RulesCourses() {
    }

    static void register(StandInServer s) {
        // card types of the place and brand-wide ones: the server marks which is which
        s.rule("card.addCard", (p, u) -> addCard(s, "card.card", p, "0"));
        s.rule("card.addCommon", (p, u) -> addCard(s, "card.common", p, "1"));

        // frozen members' cards: a card with a frozenDate is frozen until restored
        s.rule("placeUserCard.getFrozenList", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Object o : s.records(RulesCards.CARDS)) {
                JSONObject c = (JSONObject) o;
                if (!empty(c.getString("frozenDate"))) {
                    out.add(c);
                }
            }
            return StandInServer.ok(page(out, p));
        });
        s.rule("placeUserCard.setFrozenRestore", (p, u) -> {
            JSONObject card = RulesCards.card(s, p);
            if (card == null || empty(card.getString("frozenDate"))) {
                return StandInServer.fail("404", "该卡未冻结");
            }
            card.remove("frozenDate");
            return StandInServer.ok(card);
        });

        s.rule("brand.setPayCardEnable", (p, u) -> {
            JSONObject brand = brandOf(s, u);
            if (brand == null) {
                return StandInServer.fail("404", "品牌不存在");
            }
            brand.put("isFranchise", "1".equals(p.get("isEnable")) ? "1" : "0");
            return StandInServer.ok("");
        });

        // platform coupons: each one once per brand
        s.rule("brand.getCouponList", (p, u) -> {
            JSONObject brand = brandOf(s, u);
            JSONArray out = new JSONArray();
            for (Object o : s.records(PLATFORM_COUPONS)) {
                JSONObject c = (JSONObject) ((JSONObject) o).clone();
                c.put("isReceive", received(s, brand, c.getString("id")) == null ? "0" : "1");
                out.add(c);
            }
            return StandInServer.ok(out);
        });
        s.rule("brand.postReceive", (p, u) -> {
            JSONObject brand = brandOf(s, u);
            JSONObject coupon = StandInServer.find(s.records(PLATFORM_COUPONS), "id", p.get("couponId"));
            if (brand == null || coupon == null) {
                return StandInServer.fail("404", "优惠券不存在");
            }
            if (received(s, brand, coupon.getString("id")) != null) {
                return StandInServer.fail("400", "已领取");
            }
            JSONObject mine = s.add(s.records(MY_COUPONS), Map.of("brandId", brand.getString("brandId"),
                    "couponId", coupon.getString("id"), "status", "1", "statusText", "未使用",
                    "createDate", LocalDate.now().toString(),
                    "expireDate", LocalDate.now().plusDays(coupon.getLongValue("expireDay")).toString()));
            mine.put("couponNo", "C" + mine.getString("id"));
            mine.put("couponData", coupon);
            return StandInServer.ok(mine);
        });
        s.rule("brand.getMyCouponList", (p, u) -> {
            JSONObject brand = brandOf(s, u);
            JSONArray out = new JSONArray();
            for (Object o : s.records(MY_COUPONS)) {
                if (brand != null && brand.getString("brandId").equals(((JSONObject) o).getString("brandId"))) {
                    out.add(o);
                }
            }
            return StandInServer.ok(out);
        });

        // store coupons: the list and the members' rows name a coupon by couponId
        s.rule("place.addPlaceCoupon", (p, u) -> {
            JSONObject c = s.add(s.records(PLACE_COUPONS), p);
            c.put("couponId", c.getString("id"));
            c.put("totalSendNum", "0");
            c.put("totalVerificationNum", "0");
            return StandInServer.ok(new JSONObject(Map.of("couponId", c.getString("id"))));
        });
        s.rule("place.batchSendPlaceCoupon", (p, u) -> {
            JSONObject coupon = StandInServer.find(s.records(PLACE_COUPONS), "couponId", p.get("couponId"));
            if (coupon == null) {
                return StandInServer.fail("404", "优惠券不存在");
            }
            int sent = 0;
            for (String id : p.getOrDefault("puserIds", "").split(",")) {
                JSONObject member = StandInServer.find(s.records("placeUser.placeUser"), "id", id);
                if (member == null) {
                    continue;
                }
                JSONObject uc = s.add(s.records(USER_COUPONS), Map.of("couponId", coupon.getString("couponId"),
                        "puserId", id, "trueName", member.getString("trueName"),
                        "userMobile", String.valueOf(member.getString("userMobile")), "status", "1", "statusText", "未使用",
                        "createDate", LocalDate.now().toString(),
                        "validDate", LocalDate.now().plusDays(coupon.getLongValue("expireDay")).toString()));
                uc.put("userCouponId", uc.getString("id"));
                uc.put("couponNo", "M" + uc.getString("id"));
                sent++;
            }
            coupon.put("totalSendNum", String.valueOf(coupon.getIntValue("totalSendNum") + sent));
            return StandInServer.ok("");
        });
        s.rule("place.verificationPlaceCoupon", (p, u) -> {
            JSONObject uc = StandInServer.find(s.records(USER_COUPONS), "userCouponId", p.get("userCouponId"));
            if (uc == null) {
                return StandInServer.fail("404", "优惠券不存在");
            }
            if (!"1".equals(uc.getString("status"))) {
                return StandInServer.fail("400", "该券不能核销");
            }
            uc.put("status", "2");
            uc.put("statusText", "已核销");
            uc.put("applyDate", LocalDate.now().toString());
            JSONObject coupon = StandInServer.find(s.records(PLACE_COUPONS), "couponId", uc.getString("couponId"));
            if (coupon != null) {
                coupon.put("totalVerificationNum", String.valueOf(coupon.getIntValue("totalVerificationNum") + 1));
            }
            return StandInServer.ok(uc);
        });
    }

    private static JSONObject addCard(StandInServer s, String collection, Map<String, String> p, String common) {
        JSONObject card = s.add(s.records(collection), p);
        card.put("cardCommon", common);
        card.put("useNum", "0");
        if (empty(card.getString("status"))) {
            card.put("status", "1");
        }
        return StandInServer.ok(new JSONObject(Map.of("id", card.getString("id"))));
    }

    private static JSONObject received(StandInServer s, JSONObject brand, String couponId) {
        for (Object o : s.records(MY_COUPONS)) {
            JSONObject r = (JSONObject) o;
            if (brand != null && brand.getString("brandId").equals(r.getString("brandId")) && couponId.equals(r.getString("couponId"))) {
                return r;
            }
        }
        return null;
    }

    /** The brand where the user is staff. */
    private static JSONObject brandOf(StandInServer s, JSONObject user) {
        for (Object o : s.records("staff")) {
            JSONObject r = (JSONObject) o;
            if (user != null && user.getString("id").equals(r.getString("puserId"))) {
                return StandInServer.find(s.records("brand"), "brandId", r.getString("brandId"));
            }
        }
        return null;
    }

    private static JSONArray page(JSONArray list, Map<String, String> p) {
        int index = Integer.parseInt(p.getOrDefault("pageIndex", "1"));
        int size = Integer.parseInt(p.getOrDefault("pageSize", String.valueOf(Math.max(1, list.size()))));
        JSONArray out = new JSONArray();
        for (int i = (index - 1) * size; i >= 0 && i < list.size() && i < index * size; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
