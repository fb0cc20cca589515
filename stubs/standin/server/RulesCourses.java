/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that card types, courses and coupons call, where the
 * general rules don't do the work.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Map;

/**
 * Registers handlers on the given StandInServer, one per method name, each taking the request's
 * parameters and the user and returning an ok, fail or paged result built from the server's shared
 * JSON record collections, so register must run before any of these calls can be answered. Card
 * types, course packages and courses are linked through each course's cardData: saving a card type
 * rewrites those entries from the card's courseData, and the card detail, list counts and course
 * detail read them back. Coaches' lesson fees are kept as rows keyed by coach and course, and
 * frozen member cards are found by a non-empty frozenDate. Platform coupons are received at most
 * once per brand, found through the staff record that ties the user to a brand. A place's coupons
 * are sent to members as per-member rows, and verifying one moves it from status 1 to 2 and adds
 * to the coupon's running counts.
 */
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
        s.rule("card.editCard", (p, u) -> editCard(s, "card.card", p));
        s.rule("card.editCommon", (p, u) -> editCard(s, "card.common", p));
        // a card type with placeList: its places, each with the courses it books (those whose cardData names it)
        for (String[] detail : new String[][] {{"card.getCardDetail", "card.card"}, {"card.getCommonDetail", "card.common"}}) {
            s.rule(detail[0], (p, u) -> {
                JSONObject card = StandInServer.find(s.records(detail[1]), "id", p.get("cardId"));
                if (card == null) {
                    return StandInServer.fail("404", "会员卡不存在");
                }
                JSONObject out = (JSONObject) card.clone();
                JSONArray places = new JSONArray();
                for (Object o : s.records("place")) {
                    JSONObject place = (JSONObject) o;
                    if (!appliesAt(card, place)) {
                        continue;
                    }
                    JSONArray courses = new JSONArray();
                    for (JSONObject course : coursesOf(s, place.getString("id"))) {
                        for (Object c : listOf(course.get("cardData"))) {
                            if (card.getString("id").equals(((JSONObject) c).getString("cardId"))) {
                                JSONObject row = (JSONObject) ((JSONObject) c).clone();
                                for (String f : new String[] {"placeId", "courseId", "courseName", "courseType"}) {
                                    row.put(f, course.getString(f));
                                }
                                courses.add(row);
                            }
                        }
                    }
                    JSONObject row = new JSONObject(new java.util.LinkedHashMap<>());
                    row.put("placeId", place.getString("id"));
                    row.put("placeName", place.getString("placeName"));
                    row.put("courseList", courses);
                    places.add(row);
                }
                out.put("placeList", places);
                return StandInServer.ok(out);
            });
        }
        // the lists of card types and course packages: by category (0 all), kind and status where given, a word of the
        // name, the place; each with useNum, its members' cards in use, and a card type with courseNum, the courses it books
        for (String[] list : new String[][] {{"card.getCardList", "card.card"}, {"card.getCommonList", "card.common"},
                {"card.getCardSetmealList", "card.cardSetmeal"}}) {
            s.rule(list[0], (p, u) -> {
                JSONArray out = new JSONArray();
                for (Object o : s.records(list[1])) {
                    JSONObject c = (JSONObject) o;
                    boolean match = String.valueOf(c.getString("cardName")).contains(p.getOrDefault("keyword", ""))
                            && (empty(p.get("placeId")) || empty(c.getString("placeId")) || p.get("placeId").equals(c.getString("placeId")));
                    for (String f : new String[] {"cardCate", "cardType", "status"}) {
                        match &= empty(p.get(f)) || "cardCate".equals(f) && "0".equals(p.get(f)) || p.get(f).equals(c.getString(f));
                    }
                    if (match) {
                        JSONObject row = (JSONObject) c.clone();
                        row.put("useNum", String.valueOf(s.records(RulesCards.CARDS).stream().filter(m -> inUse((JSONObject) m, c)).count()));
                        if (!list[1].equals("card.cardSetmeal")) { // a package's courses are its groups'
                            row.put("courseNum", String.valueOf(s.records("course.course").stream().filter(k -> listOf(((JSONObject) k)
                                    .get("cardData")).stream().anyMatch(d -> c.getString("id").equals(((JSONObject) d).getString("cardId")))).count()));
                        }
                        out.add(row);
                    }
                }
                return StandInServer.ok(StandInServer.page(out, p));
            });
        }

        // course packages: the package's groups (setmealList) come as JSON text and are kept as a list, a new group given its id
        s.rule("card.addCardSetmeal", (p, u) -> {
            JSONObject card = s.add(s.records("card.cardSetmeal"), p);
            card.put("setmealList", groups(s, p));
            // a package card (type 0) of this place, on sale
            card.put("cardType", "0");
            card.put("cardCommon", "0");
            card.put("status", "1");
            withDefaults(card);
            return StandInServer.ok(new JSONObject(Map.of("id", card.getString("id"))));
        });
        s.rule("card.editCardSetmeal", (p, u) -> {
            JSONObject card = StandInServer.find(s.records("card.cardSetmeal"), "id", p.get("cardId"));
            if (card == null) {
                return StandInServer.fail("404", "套餐不存在");
            }
            card.putAll(p);
            card.remove("cardId");
            card.put("setmealList", groups(s, p));
            return StandInServer.ok(withDefaults(card));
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

        // a course of the place, named by the courseId that the app's other calls send
        s.rule("course.addCourse", (p, u) -> {
            JSONObject course = s.add(s.records("course.course"), p);
            course.put("courseId", course.getString("id"));
            return StandInServer.ok(new JSONObject(Map.of("id", course.getString("id"))));
        });
        // the place's courses of a course type where one is sent, by a word of the name, each with its coaches as the detail has them
        s.rule("course.getCourseList", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Object o : s.records("course.course")) {
                JSONObject course = (JSONObject) o;
                if ((empty(p.get("placeId")) || empty(course.getString("placeId")) || p.get("placeId").equals(course.getString("placeId")))
                        && (empty(p.get("courseType")) || p.get("courseType").equals(course.getString("courseType")))
                        && String.valueOf(course.getString("courseName")).contains(p.getOrDefault("keyword", ""))) {
                    JSONObject row = (JSONObject) course.clone();
                    row.put("coachList", coaches(s, course));
                    out.add(row);
                }
            }
            return StandInServer.ok(StandInServer.page(out, p));
        });
        // a course with its type's name, its coaches (coachData: the staff ids the picker handed back) and the cards
        // that book it (cardData: cardId, feeType, feeValue), each card with its card type's name, kind and status
        s.rule("course.getCourseDetail", (p, u) -> {
            JSONObject course = StandInServer.find(s.records("course.course"), "courseId", p.get("courseId"));
            if (course == null) {
                return StandInServer.fail("404", "课程不存在");
            }
            JSONObject out = (JSONObject) course.clone();
            out.put("courseTypeStr", "");
            for (Object o : s.records("course.courseType")) {
                JSONObject type = (JSONObject) o;
                if (type.getString("type").equals(course.getString("courseType")) && type.getString("placeId").equals(course.getString("placeId"))) {
                    out.put("courseTypeStr", type.getString("title"));
                }
            }
            out.put("coachList", coaches(s, course));
            JSONArray cards = new JSONArray();
            for (Object o : listOf(course.get("cardData"))) {
                JSONObject card = (JSONObject) ((JSONObject) o).clone();
                JSONObject type = null;
                for (String types : new String[] {"card.card", "card.common", "card.cardSetmeal"}) {
                    type = type != null ? type : StandInServer.find(s.records(types), "id", card.getString("cardId"));
                }
                if (type != null) {
                    for (String f : new String[] {"cardName", "cardCate", "cardType", "status"}) {
                        card.put(f, type.getString(f));
                    }
                    card.put("courseId", course.getString("courseId"));
                    cards.add(card);
                }
            }
            out.put("cardList", cards);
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

        // frozen members' cards: a card with a frozenDate is frozen until restored; each row with its member's name
        s.rule("placeUserCard.getFrozenList", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Object o : s.records(RulesCards.CARDS)) {
                JSONObject c = (JSONObject) o;
                if (!empty(c.getString("frozenDate"))) {
                    JSONObject row = (JSONObject) c.clone();
                    JSONObject member = StandInServer.find(s.records("placeUser.placeUser"), "puserId", c.getString("puserId"));
                    row.put("trueName", member == null ? c.getString("trueName") : member.getString("trueName"));
                    out.add(row);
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

        // store coupons: the list and the members' rows name a coupon by couponId; the list (of a status where one is sent,
        // by a word of the name) gives each coupon with the products (id, productName) that its applyRange names
        s.rule("place.getPlaceCouponList", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Object o : s.records(PLACE_COUPONS)) {
                JSONObject c = (JSONObject) o;
                if ((empty(p.get("status")) || p.get("status").equals(c.getString("status")))
                        && String.valueOf(c.getString("couponName")).contains(p.getOrDefault("keyword", ""))) {
                    JSONArray products = new JSONArray();
                    for (String id : String.valueOf(c.getString("applyRange")).split(",")) {
                        JSONObject product = StandInServer.find(s.records(RulesShop.PRODUCTS), "id", id.trim());
                        if (product != null) {
                            products.add(new JSONObject(Map.of("id", product.getString("id"), "productName", product.getString("productName"))));
                        }
                    }
                    out.add(((JSONObject) c.clone()).fluentPut("productList", products));
                }
            }
            return StandInServer.ok(StandInServer.page(out, p));
        });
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

    /** A course's coaches (coachData: the staff ids the picker handed back), as the course's detail and list show them. */
    private static JSONArray coaches(StandInServer s, JSONObject course) {
        JSONArray coaches = new JSONArray();
        for (Object id : listOf(course.get("coachData"))) {
            JSONObject staff = StandInServer.find(s.records("staff"), "id", String.valueOf(id));
            if (staff != null) {
                coaches.add(new JSONObject(Map.of("courseId", course.getString("courseId"), "employeId", staff.getString("id"),
                        "trueName", staff.getString("trueName"))));
            }
        }
        return coaches;
    }

    /** Whether a card type is for a place: the places it was saved for, else the one it was made at, else its brand's (the seed's). */
    static boolean appliesAt(JSONObject card, JSONObject place) {
        String ids = empty(card.getString("placeIds")) ? card.getString("placeId") : card.getString("placeIds");
        return ids == null ? place.getString("brandId").equals(card.getString("brandId"))
                : java.util.Arrays.asList(ids.split(",")).contains(place.getString("id"));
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
        if (empty(card.getString("status"))) {
            card.put("status", "1");
        }
        withDefaults(card);
        bookedCourses(s, card);
        return StandInServer.ok(new JSONObject(Map.of("id", card.getString("id"))));
    }

    private static JSONObject editCard(StandInServer s, String collection, Map<String, String> p) {
        JSONObject card = StandInServer.find(s.records(collection), "id", p.get("cardId"));
        if (card == null) {
            return StandInServer.fail("404", "会员卡不存在");
        }
        card.putAll(p);
        card.remove("cardId");
        bookedCourses(s, card);
        return StandInServer.ok(withDefaults(card));
    }

    /**
     * The courses a card type books, as the card screen sends them (courseData: [{placeId, courseData: [{courseId,
     * feeValue}]}]), kept where the course screen keeps them: each course's cardData of the places sent.
     */
    private static void bookedCourses(StandInServer s, JSONObject card) {
        for (Object o : listOf(card.remove("courseData"))) {
            JSONObject place = (JSONObject) o;
            for (JSONObject course : coursesOf(s, place.getString("placeId"))) {
                JSONArray cards = listOf(course.get("cardData"));
                cards.removeIf(c -> card.getString("id").equals(((JSONObject) c).getString("cardId")));
                for (Object chosen : listOf(place.get("courseData"))) {
                    if (course.getString("courseId").equals(((JSONObject) chosen).getString("courseId"))) {
                        cards.add(new JSONObject(Map.of("cardId", card.getString("id"), "feeType", String.valueOf(card.getString("cardCate")),
                                "feeValue", String.valueOf(((JSONObject) chosen).getString("feeValue")))));
                    }
                }
                course.put("cardData", cards);
            }
        }
    }

    private static java.util.List<JSONObject> coursesOf(StandInServer s, String placeId) {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (Object o : s.records("course.course")) {
            if (String.valueOf(placeId).equals(((JSONObject) o).getString("placeId"))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /**
     * What the server keeps where the app leaves a card type's or package's rule out: leave, stop and booking time
     * "1" (no limit, all times); a free trial card (priceOption 1) costs "0".
     */
    private static JSONObject withDefaults(JSONObject card) {
        for (String k : new String[] {"leaveOption", "stopOption", "timeOption"}) {
            if (empty(card.getString(k))) {
                card.put(k, "1");
            }
        }
        if ("2".equals(card.getString("cardCate")) && "1".equals(card.getString("priceOption"))) {
            card.put("priceNum", "0");
        }
        return card;
    }

    /** A package's groups (setmealList, sent as JSON text), each with its id (setmealId): a new group gets one. */
    private static JSONArray groups(StandInServer s, Map<String, String> p) {
        JSONArray groups = com.alibaba.fastjson.JSON.parseArray(p.getOrDefault("setmealList", "[]"));
        for (Object g : groups) {
            if (empty(((JSONObject) g).getString("setmealId"))) {
                ((JSONObject) g).put("setmealId", s.newId());
            }
        }
        return groups;
    }

    /** A member's card of the card type or package, in use: not returned (6) or transferred (9). */
    private static boolean inUse(JSONObject card, JSONObject type) {
        return type.getString("id").equals(card.getString("cardId")) && !"6".equals(card.getString("status"))
                && !"9".equals(card.getString("status"));
    }

    /** A list the app sent as JSON text (or the seed holds as a list); none when absent. */
    private static JSONArray listOf(Object value) {
        return value == null ? new JSONArray() : com.alibaba.fastjson.JSON.parseArray(value.toString());
    }

    /** Whether the user's brand has a platform coupon it hasn't received (the home's couponReceive). */
    static boolean couponToReceive(StandInServer s, JSONObject user) {
        JSONObject brand = brandOf(s, user);
        return brand != null && s.records(PLATFORM_COUPONS).stream().anyMatch(c -> received(s, brand, ((JSONObject) c).getString("id")) == null);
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
