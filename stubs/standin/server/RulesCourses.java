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

        // course packages: the package's groups (setmealList) come as JSON text and are kept as a list
        s.rule("card.addCardSetmeal", (p, u) -> {
            JSONObject card = s.add(s.records("card.cardSetmeal"), p);
            card.put("setmealList", com.alibaba.fastjson.JSON.parseArray(p.getOrDefault("setmealList", "[]")));
            // a package card (type 0) of this place, on sale, nobody using it yet
            card.put("cardType", "0");
            card.put("cardCommon", "0");
            card.put("useNum", "0");
            card.put("status", "1");
            return StandInServer.ok(new JSONObject(Map.of("id", card.getString("id"))));
        });
        s.rule("card.editCardSetmeal", (p, u) -> {
            JSONObject card = StandInServer.find(s.records("card.cardSetmeal"), "id", p.get("cardId"));
            if (card == null) {
                return StandInServer.fail("404", "套餐不存在");
            }
            card.putAll(p);
            card.remove("cardId");
            card.put("setmealList", com.alibaba.fastjson.JSON.parseArray(p.getOrDefault("setmealList", "[]")));
            return StandInServer.ok(card);
        });
        // a place's courses by course type: [{courseType, courseTypeName, courseList}]
        s.rule("course.getTree", (p, u) -> {
            String placeId = p.getOrDefault("placeId", "");
            JSONArray out = new JSONArray();
            for (Object o : s.records("course.courseType")) {
                JSONObject type = (JSONObject) o;
                if (!placeId.equals(type.getString("placeId"))) {
                    continue;
                }
                JSONArray courses = new JSONArray();
                for (Object c : s.records("course.course")) {
                    JSONObject course = (JSONObject) c;
                    if (placeId.equals(course.getString("placeId")) && type.getString("type").equals(course.getString("courseType"))) {
                        JSONObject row = (JSONObject) course.clone();
                        row.put("courseId", course.getOrDefault("courseId", course.getString("id")));
                        courses.add(row);
                    }
                }
                JSONObject group = new JSONObject();
                group.put("courseType", type.getString("type"));
                group.put("courseTypeName", type.getString("title"));
                group.put("courseList", courses);
                out.add(group);
            }
            return StandInServer.ok(out);
        });

        // a coach's lesson fee per course of the place (collection "place.courseRel": employeId, courseId,
        // lessonFee, moreFeeList by class size), "0" until set
        s.rule("place.getCourseRelList", (p, u) -> {
            JSONObject coach = StandInServer.find(s.records("staff"), "id", p.get("employeId"));
            if (coach == null) {
                return StandInServer.fail("404", "教练不存在");
            }
            JSONArray out = new JSONArray();
            for (Object o : s.records("course.course")) {
                JSONObject course = (JSONObject) o;
                if (!coach.getString("placeId").equals(course.getString("placeId"))) {
                    continue;
                }
                String courseId = String.valueOf(course.getOrDefault("courseId", course.getString("id")));
                JSONObject rel = courseRel(s, coach.getString("id"), courseId);
                JSONObject row = new JSONObject();
                row.put("courseId", courseId);
                row.put("courseName", course.getString("courseName"));
                row.put("courseType", course.getString("courseType"));
                row.put("lessonFee", rel == null ? "0" : rel.getString("lessonFee"));
                row.put("moreFeeList", rel == null || rel.get("moreFeeList") == null ? new JSONArray() : rel.get("moreFeeList"));
                out.add(row);
            }
            return StandInServer.ok(out);
        });
        s.rule("place.storeRelLessonFee", (p, u) -> {
            String employeId = p.getOrDefault("employeId", "");
            if (StandInServer.find(s.records("staff"), "id", employeId) == null) {
                return StandInServer.fail("404", "教练不存在");
            }
            JSONArray list = com.alibaba.fastjson.JSON.parseArray(p.getOrDefault("lfData", "[]"));
            for (int i = 0; i < list.size(); i++) {
                JSONObject fee = list.getJSONObject(i);
                JSONObject rel = courseRel(s, employeId, fee.getString("courseId"));
                if (rel == null) {
                    rel = s.add(s.records("place.courseRel"), Map.of("employeId", employeId, "courseId", fee.getString("courseId")));
                }
                rel.put("lessonFee", fee.getString("lessonFee"));
                rel.put("moreFeeList", fee.containsKey("moreFeeList") ? fee.getJSONArray("moreFeeList") : new JSONArray());
            }
            return StandInServer.ok("");
        });

        // frozen members' cards: a card with a frozenDate is frozen until restored
        s.rule("placeUserCard.getFrozenList", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Object o : s.records(RulesCards.CARDS)) {
                JSONObject c = (JSONObject) o;
                if (!empty(c.getString("frozenDate"))) {
                    out.add(c);
                }
            }
            return StandInServer.ok(StandInServer.page(out, p));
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

    private static JSONObject courseRel(StandInServer s, String employeId, String courseId) {
        for (Object o : s.records("place.courseRel")) {
            JSONObject r = (JSONObject) o;
            if (employeId.equals(r.getString("employeId")) && courseId.equals(r.getString("courseId"))) {
                return r;
            }
        }
        return null;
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

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
