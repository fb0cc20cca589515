/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that course videos, Douyin, WeChat Channels, SMS and
 * image uploads (the Qiniu token) call, where the general
 * rules don't do the work.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

final class RulesMedia {
    private RulesMedia() {
    }

    static void register(StandInServer s) {
        seed(s);
        videos(s);
        douyin(s);
        orders(s);
        sms(s);
        smsSend(s);
        qiniu(s);
    }

    /** The upload token for Qiniu's cloud storage (QiniuCloud), which the app asks for before each upload. */
    private static void qiniu(StandInServer s) {
        s.rule("public.getQiniuToken", (p, u) -> StandInServer.ok(new JSONObject(Map.of("token", QiniuCloud.uploadToken()))));
    }

    /** What the course platform, Douyin and the SMS shop hold before the app asks (the app only reads these). */
    private static void seed(StandInServer s) {
        s.records("brand.lecturer").add(rec("userId", "501", "trueName", "李教练", "nickName", "", "avatarUrl", "",
                "remark", "十年普拉提教学经验", "images", new JSONArray()));
        s.records("brand.collection").add(rec("collectionId", "601", "title", "普拉提入门", "desp", "零基础七天入门",
                "userId", "501", "createDate", "2026-01-01"));
        s.records("brand.video").add(rec("videoId", "701", "title", "核心唤醒", "desp", "激活深层核心", "userId", "501",
                "collectionId", "601", "collectionTitle", "普拉提入门", "coverUrl", "", "sourceUrl", "", "playNum", 0));
        s.records("brand.video").add(rec("videoId", "702", "title", "肩颈放松", "desp", "缓解久坐肩颈僵硬", "userId", "501",
                "collectionId", "601", "collectionTitle", "普拉提入门", "coverUrl", "", "sourceUrl", "", "playNum", 0));
        s.records("brand.video").add(rec("videoId", "703", "title", "晨间拉伸", "desp", "十分钟唤醒身体", "userId", "501",
                "coverUrl", "", "sourceUrl", "", "playNum", 0));
        // Douyin's side: the stores of the authorized account, its group-buy products and the coupons sold
        s.records("place.douyin.poi").add(rec("poiId", "7001", "poiName", "演示健身(人民路店)"));
        s.records("place.douyin.poi").add(rec("poiId", "7002", "poiName", "演示健身(天河店)"));
        s.records("place.douyin.sku").add(rec("skuId", "8001", "skuName", "49.9元体验周卡", "amount", "49.9"));
        s.records("place.douyin.sku").add(rec("skuId", "8002", "skuName", "199元月卡团购", "amount", "199"));
        s.records("place.douyin.coupon").add(rec("code", "DY20260001", "skuId", "8001", "status", "0"));
        s.records("place.douyin.coupon").add(rec("code", "DY20260002", "skuId", "8002", "status", "0"));
        s.records("brandSms.smsSetmeal").add(rec("setmealId", "9001", "setmealName", "1000条短信", "salePrice", "50",
                "remark", "有效期一年", "number", "1000"));
        s.records("brandSms.smsSetmeal").add(rec("setmealId", "9002", "setmealName", "5000条短信", "salePrice", "200",
                "remark", "有效期一年", "number", "5000"));
        JSONArray remind = new JSONArray();
        remind.add(rec("key", "card_expire", "desc", "会员卡到期提醒", "status", "0"));
        remind.add(rec("key", "birthday", "desc", "会员生日祝福", "status", "0"));
        s.records("brandSms.smsRule").add(rec("groupName", "会员提醒", "childList", remind));
        JSONArray book = new JSONArray();
        book.add(rec("key", "book_success", "desc", "预约成功通知", "status", "1"));
        s.records("brandSms.smsRule").add(rec("groupName", "约课提醒", "childList", book));
        s.records("placeSms.tpl").add(rec("id", "9101", "placeId", "100", "tplType", "0", "title", "生日祝福",
                "content", "祝您生日快乐，本周到店可领取生日礼物。"));
    }

    private static void videos(StandInServer s) {
        s.rule("brand.getFeed", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Object o : s.records("brand.video")) {
                JSONObject v = (JSONObject) o;
                if (matches(v, "userId", p.get("lecturerUserId")) && matches(v, "collectionId", p.get("collectionId"))
                        && contains(v, p.get("keyword"))) {
                    out.add(video(s, v, u));
                }
            }
            return StandInServer.ok(StandInServer.page(out, p));
        });
        s.rule("brand.getVideoDetail", (p, u) -> {
            JSONObject v = StandInServer.find(s.records("brand.video"), "videoId", p.get("videoId"));
            return v == null ? StandInServer.fail("404", "视频不存在") : StandInServer.ok(video(s, v, u));
        });
        // like or unlike: the session user's like of the video flips
        s.rule("brand.likeVideo", (p, u) -> {
            String videoId = p.getOrDefault("videoId", "");
            if (StandInServer.find(s.records("brand.video"), "videoId", videoId) == null) {
                return StandInServer.fail("404", "视频不存在");
            }
            JSONObject like = likeOf(s, u, videoId);
            if (like == null) {
                s.records("brand.like").add(rec("userId", u.getString("id"), "videoId", videoId, "createDate", StandInServer.now()));
            } else {
                s.records("brand.like").remove(like);
            }
            return StandInServer.ok(rec("videoId", videoId, "liked", like == null ? "1" : "0"));
        });
        s.rule("brand.getMyLike", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Object o : s.records("brand.like")) {
                JSONObject like = (JSONObject) o;
                JSONObject v = StandInServer.find(s.records("brand.video"), "videoId", like.getString("videoId"));
                if (v != null && u.getString("id").equals(like.getString("userId"))) {
                    out.add(video(s, v, u));
                }
            }
            return StandInServer.ok(StandInServer.page(out, p));
        });
        s.rule("brand.reportVideoData", (p, u) -> {
            JSONObject v = StandInServer.find(s.records("brand.video"), "videoId", p.get("videoId"));
            if (v == null) {
                return StandInServer.fail("404", "视频不存在");
            }
            v.put("playNum", v.getLongValue("playNum") + 1);
            return StandInServer.ok("");
        });
        s.rule("brand.getLecturerDetail", (p, u) -> {
            JSONObject l = StandInServer.find(s.records("brand.lecturer"), "userId", p.get("lecturerUserId"));
            return l == null ? StandInServer.fail("404", "讲师不存在") : StandInServer.ok(l);
        });
        s.rule("brand.addConsult", (p, u) -> {
            if (StandInServer.find(s.records("brand.lecturer"), "userId", p.get("lecturerUserId")) == null) {
                return StandInServer.fail("404", "讲师不存在");
            }
            JSONObject c = s.add(s.records("brand.consult"), p);
            c.put("consultId", c.getString("id"));
            c.put("userId", u.getString("id"));
            c.put("createDate", StandInServer.now());
            return StandInServer.ok(rec("consultId", c.getString("id")));
        });
        s.rule("brand.getMyConsult", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Object o : s.records("brand.consult")) {
                JSONObject c = (JSONObject) o;
                if (u.getString("id").equals(c.getString("userId"))) {
                    JSONObject r = (JSONObject) c.clone();
                    r.put("lecturerShort", StandInServer.find(s.records("brand.lecturer"), "userId", c.getString("lecturerUserId")));
                    out.add(r);
                }
            }
            return StandInServer.ok(StandInServer.page(out, p));
        });
        s.rule("brand.getCollectionList", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Object o : s.records("brand.collection")) {
                JSONObject c = (JSONObject) o;
                if (matches(c, "userId", p.get("userId"))) {
                    out.add(collection(s, c, u));
                }
            }
            return StandInServer.ok(StandInServer.page(out, p));
        });
        s.rule("brand.getCollectionDetail", (p, u) -> {
            JSONObject c = StandInServer.find(s.records("brand.collection"), "collectionId", p.get("collectionId"));
            return c == null ? StandInServer.fail("404", "合集不存在") : StandInServer.ok(collection(s, c, u));
        });
        s.rule("brand.addComment", (p, u) -> {
            if (p.getOrDefault("content", "").trim().isEmpty()) {
                return StandInServer.fail("400", "请输入评论内容");
            }
            if (StandInServer.find(s.records("brand.video"), "videoId", p.get("videoId")) == null) {
                return StandInServer.fail("404", "视频不存在");
            }
            JSONObject c = s.add(s.records("brand.comment"), p);
            c.put("commentId", c.getString("id"));
            c.put("userId", u.getString("id"));
            c.put("createDate", StandInServer.now());
            c.put("userShort", rec("userId", u.getString("id"), "trueName", u.getString("trueName"), "avatarUrl",
                    u.getString("avatarUrl")));
            return StandInServer.ok(rec("commentId", c.getString("id")));
        });
        // newest first; the total goes in retCount
        s.rule("brand.getCommentList", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Object o : s.records("brand.comment")) {
                if (matches((JSONObject) o, "videoId", p.get("videoId"))) {
                    out.add(0, o);
                }
            }
            JSONObject answer = StandInServer.ok(StandInServer.page(out, p));
            answer.put("retCount", String.valueOf(out.size()));
            return answer;
        });
    }

    /** A video as the app reads it: with its lecturer, the session user's like and the counts. */
    private static JSONObject video(StandInServer s, JSONObject v, JSONObject u) {
        JSONObject out = (JSONObject) v.clone();
        out.put("lecturerShort", StandInServer.find(s.records("brand.lecturer"), "userId", v.getString("userId")));
        out.put("liked", likeOf(s, u, v.getString("videoId")) == null ? "0" : "1");
        out.put("likeNum", count(s.records("brand.like"), "videoId", v.getString("videoId")));
        out.put("commentNum", count(s.records("brand.comment"), "videoId", v.getString("videoId")));
        return out;
    }

    private static JSONObject collection(StandInServer s, JSONObject c, JSONObject u) {
        JSONObject out = (JSONObject) c.clone();
        out.put("lecturerShort", StandInServer.find(s.records("brand.lecturer"), "userId", c.getString("userId")));
        int videos = 0;
        long likes = 0;
        for (Object o : s.records("brand.video")) {
            JSONObject v = (JSONObject) o;
            if (c.getString("collectionId").equals(v.getString("collectionId"))) {
                videos++;
                likes += count(s.records("brand.like"), "videoId", v.getString("videoId"));
            }
        }
        out.put("videoNum", String.valueOf(videos));
        out.put("likeNum", likes);
        return out;
    }

    private static JSONObject likeOf(StandInServer s, JSONObject u, String videoId) {
        for (Object o : s.records("brand.like")) {
            JSONObject like = (JSONObject) o;
            if (u != null && u.getString("id").equals(like.getString("userId")) && videoId.equals(like.getString("videoId"))) {
                return like;
            }
        }
        return null;
    }

    private static void douyin(StandInServer s) {
        // 0: Douyin not authorized, 1: authorized without a store, 2: store bound
        s.rule("place.douyin.getBindUrl", (p, u) -> {
            JSONObject bind = bindOf(s, u, p);
            String status = bind == null ? "0" : bind.getString("status");
            JSONObject data = rec("status", status, "url", "https://open.douyin.com/platform/oauth/connect/?client_key=standin",
                    "poiId", bind == null ? "" : bind.getString("poiId"), "poiName", bind == null ? "" : bind.getString("poiName"));
            JSONObject answer = StandInServer.ok(data);
            answer.put("retMsg", "0".equals(status) ? "场馆还未授权抖音账号，请先授权" : "1".equals(status) ? "请绑定抖音门店" : "");
            return answer;
        });
        // an empty poiId unbinds the store
        s.rule("place.douyin.setBindShop", (p, u) -> {
            JSONObject bind = bindOf(s, u, p);
            if (bind == null) {
                bind = rec("placeId", placeOf(s, u, p));
                s.records("place.douyin.bind").add(bind);
            }
            String poiId = p.getOrDefault("poiId", "");
            if (!poiId.isEmpty() && StandInServer.find(s.records("place.douyin.poi"), "poiId", poiId) == null) {
                return StandInServer.fail("404", "门店不存在");
            }
            bind.put("status", poiId.isEmpty() ? "1" : "2");
            bind.put("poiId", poiId);
            bind.put("poiName", poiId.isEmpty() ? "" : p.getOrDefault("poiName", ""));
            return StandInServer.ok("");
        });
        // the place's verifications, newest first, by keyword and days
        s.rule("place.douyin.getRecordList", (p, u) -> {
            JSONArray out = new JSONArray();
            String from = p.getOrDefault("startDate", "");
            String to = p.getOrDefault("endDate", "");
            for (Object o : s.records("place.douyin.record")) {
                JSONObject r = (JSONObject) o;
                String day = String.valueOf(r.getString("createDate"));
                day = day.substring(0, Math.min(10, day.length()));
                if (matches(r, "placeId", placeOf(s, u, p)) && contains(r, p.get("keyword"))
                        && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                    out.add(0, r);
                }
            }
            return StandInServer.ok(StandInServer.page(out, p));
        });
        // one product maps to one card of the place: setting it again replaces the mapping
        s.rule("place.douyin.setSkuStore", (p, u) -> {
            JSONObject sku = StandInServer.find(s.records("place.douyin.sku"), "skuId", p.get("skuId"));
            JSONObject card = StandInServer.find(s.records("card.card"), "id", p.get("cardId"));
            if (sku == null || card == null) {
                return StandInServer.fail("404", sku == null ? "抖音活动不存在" : "会员卡不存在");
            }
            JSONArray maps = s.records("place.douyin.skuStore");
            maps.remove(StandInServer.find(maps, "skuId", sku.getString("skuId")));
            JSONObject m = s.add(maps, p);
            m.put("placeId", placeOf(s, u, p));
            m.put("skuName", sku.getString("skuName"));
            m.put("cardName", card.getString("cardName"));
            m.put("cardType", card.getString("cardType"));
            m.put("createDate", StandInServer.now().substring(0, 10));
            return StandInServer.ok(rec("id", m.getString("id")));
        });
        s.rule("place.douyin.getSkuCards", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Object o : s.records("place.douyin.skuStore")) {
                if (matches((JSONObject) o, "placeId", placeOf(s, u, p))) {
                    out.add(o);
                }
            }
            return StandInServer.ok(out);
        });
        // redeems a sold coupon (typed code, or a scanned link that holds it) for a member: the product's card is
        // issued to the member and the verification recorded
        s.rule("place.douyin.verifyCode", (p, u) -> {
            String code = p.getOrDefault("code", "");
            String url = p.getOrDefault("url", "");
            JSONObject coupon = null;
            for (Object o : s.records("place.douyin.coupon")) {
                JSONObject c = (JSONObject) o;
                if (c.getString("code").equals(code) || (!url.isEmpty() && url.contains(c.getString("code")))) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                return StandInServer.fail("400", "券码无效");
            }
            if (!"0".equals(coupon.getString("status"))) {
                return StandInServer.fail("400", "该券已核销");
            }
            JSONObject member = StandInServer.find(s.records("placeUser.placeUser"), "puserId", p.get("puserId"));
            if (member == null) {
                member = StandInServer.find(s.records("placeUser.placeUser"), "id", p.get("puserId"));
            }
            if (member == null) {
                return StandInServer.fail("404", "会员不存在");
            }
            JSONObject sku = StandInServer.find(s.records("place.douyin.sku"), "skuId", coupon.getString("skuId"));
            JSONObject map = StandInServer.find(s.records("place.douyin.skuStore"), "skuId", coupon.getString("skuId"));
            if (map == null) {
                return StandInServer.fail("400", "该抖音活动未设置会员卡，请先在活动设置中添加");
            }
            coupon.put("status", "1");
            JSONObject staff = StandInServer.find(s.records("staff"), "puserId", u.getString("id"));
            JSONObject card = s.add(s.records("placeUser.userCard"), Map.of("puserId", member.getString("puserId"),
                    "cardId", map.getString("cardId"), "placeId", placeOf(s, u, p)));
            card.put("cardName", map.getString("cardName"));
            card.put("cardType", map.getString("cardType"));
            card.put("userCardId", card.getString("id"));
            card.put("userName", member.getString("trueName"));
            card.put("userMobile", member.getString("userMobile"));
            card.put("status", "1");
            JSONObject record = s.add(s.records("place.douyin.record"), Map.of("skuId", sku.getString("skuId")));
            record.put("skuTitle", sku.getString("skuName"));
            record.put("skuName", sku.getString("skuName"));
            record.put("code", coupon.getString("code"));
            record.put("trueName", member.getString("trueName"));
            record.put("userMobile", member.getString("userMobile"));
            record.put("avatarUrl", member.getString("avatarUrl"));
            record.put("remark", map.getString("cardName"));
            record.put("optEmployeId", staff == null ? "" : staff.getString("id"));
            record.put("optTrueName", u.getString("trueName"));
            record.put("createDate", StandInServer.now());
            record.put("placeId", placeOf(s, u, p));
            return StandInServer.ok(rec("id", record.getString("id")));
        });
    }

    private static JSONObject bindOf(StandInServer s, JSONObject u, Map<String, String> p) {
        return StandInServer.find(s.records("place.douyin.bind"), "placeId", placeOf(s, u, p));
    }

    /** WeChat Channels orders (place.*) and Douyin orders (place.douyin.*): the same filters for the list and the sums. */
    private static void orders(StandInServer s) {
        for (String family : new String[] {"place", "place.douyin"}) {
            String collection = family + ".order";
            s.rule(family + ".getOrderList", (p, u) -> StandInServer.ok(StandInServer.page(filterOrders(s.records(collection), p), p)));
            s.rule(family + ".getOrderSummary", (p, u) -> {
                JSONArray orders = filterOrders(s.records(collection), p);
                java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
                for (Object o : orders) {
                    JSONObject order = (JSONObject) o;
                    if ("1".equals(order.getString("isPay"))) {
                        sum = sum.add(new java.math.BigDecimal(order.getString("paidMoney")));
                    }
                }
                return StandInServer.ok(rec("orderTotal", String.valueOf(orders.size()), "orderAmountMoney", sum.toPlainString()));
            });
        }
    }

    private static JSONArray filterOrders(JSONArray list, Map<String, String> p) {
        JSONArray out = new JSONArray();
        String from = p.getOrDefault("beginDate", "");
        String to = p.getOrDefault("beginEnd", "");
        for (Object o : list) {
            JSONObject r = (JSONObject) o;
            String day = String.valueOf(r.getString("createDate"));
            if (matches(r, "isPay", p.get("isPay")) && matches(r, "deliver", p.get("deliver"))
                    && matches(r, "orderSn", p.get("orderSn")) && matches(r, "deliverName", p.get("deliverName"))
                    && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.substring(0, Math.min(10, day.length())).compareTo(to) <= 0)) {
                out.add(r);
            }
        }
        return out;
    }

    private static void sms(StandInServer s) {
        s.rule("brandSms.getSmsBalance", (p, u) -> StandInServer.ok(balanceOf(s, u)));
        s.rule("brandSms.setSmsRemind", (p, u) -> {
            balanceOf(s, u).put("isEnable", "1".equals(p.get("isEnable")) ? "1" : "0");
            return StandInServer.ok("");
        });
        // the brand's SMS use and top-ups, newest first, with the balance
        s.rule("brandSms.getRecordList", (p, u) -> {
            JSONObject balance = balanceOf(s, u);
            JSONArray out = new JSONArray();
            for (Object o : s.records("brandSms.record")) {
                if (matches((JSONObject) o, "brandId", balance.getString("brandId"))) {
                    out.add(0, o);
                }
            }
            return StandInServer.ok(rec("canNum", balance.getString("canNum"), "recordList", StandInServer.page(out, p)));
        });
        // the brand's paid package orders
        s.rule("brandSms.getBuyList", (p, u) -> {
            JSONObject balance = balanceOf(s, u);
            JSONArray out = new JSONArray();
            for (Object o : s.records("brandSms.buy")) {
                JSONObject b = (JSONObject) o;
                if (matches(b, "brandId", balance.getString("brandId")) && "1".equals(b.getString("isPay"))) {
                    out.add(0, b);
                }
            }
            return StandInServer.ok(out);
        });
        // an unpaid order for a package; it counts only once paid
        s.rule("brandSms.buySmsSetmeal", (p, u) -> {
            JSONObject meal = StandInServer.find(s.records("brandSms.smsSetmeal"), "setmealId", p.get("setmealId"));
            if (meal == null) {
                return StandInServer.fail("404", "套餐不存在");
            }
            int count = Math.max(1, parse(p.get("setmealCount")));
            JSONObject buy = s.add(s.records("brandSms.buy"), p);
            buy.put("buyId", buy.getString("id"));
            buy.put("brandId", balanceOf(s, u).getString("brandId"));
            buy.put("setmealName", meal.getString("setmealName"));
            buy.put("number", String.valueOf(parse(meal.getString("number")) * count));
            buy.put("payMoney", new java.math.BigDecimal(meal.getString("salePrice")).multiply(new java.math.BigDecimal(count)).toPlainString());
            buy.put("isPay", "0");
            buy.put("createDate", StandInServer.now());
            return StandInServer.ok(rec("buyId", buy.getString("id")));
        });
    }

    /** Bulk SMS, templates and automatic SMS rules. */
    private static void smsSend(StandInServer s) {
        // a send to the chosen members: each message costs one SMS per 70 characters; members without a mobile fail
        s.rule("brandSms.sendSms", (p, u) -> {
            String content = p.getOrDefault("content", "").trim();
            String[] ids = p.getOrDefault("puserIds", "").isEmpty() ? new String[0] : p.get("puserIds").split(",");
            if (ids.length == 0 || content.isEmpty()) {
                return StandInServer.fail("400", ids.length == 0 ? "请选择收信人" : "请输入短信内容");
            }
            int fee = (content.length() + 69) / 70;
            JSONArray failed = new JSONArray();
            int sent = 0;
            for (String id : ids) {
                JSONObject member = StandInServer.find(s.records("placeUser.placeUser"), "puserId", id);
                String mobile = member == null ? null : member.getString("userMobile");
                if (mobile == null || mobile.isEmpty()) {
                    failed.add(rec("trueName", member == null ? "" : member.getString("trueName"), "mobile", "", "avatarUrl", ""));
                } else {
                    sent++;
                }
            }
            JSONObject balance = balanceOf(s, u);
            int left = parse(balance.getString("canNum"));
            if (left < sent * fee) {
                return StandInServer.fail("400", "短信余额不足，请先充值");
            }
            balance.put("canNum", String.valueOf(left - sent * fee));
            JSONObject staff = StandInServer.find(s.records("staff"), "puserId", u.getString("id"));
            JSONObject send = s.add(s.records("placeSms.send"), Map.of("content", content));
            send.put("placeId", placeOf(s, u, p));
            send.put("status", failed.isEmpty() ? "2" : "0");
            send.put("statusStr", failed.isEmpty() ? "发送完成" : "部分失败");
            send.put("totalNum", String.valueOf(ids.length));
            send.put("successNum", String.valueOf(sent));
            send.put("failNum", String.valueOf(failed.size()));
            send.put("feeNum", String.valueOf(fee));
            send.put("employeName", staff == null ? u.getString("trueName") : staff.getString("trueName"));
            send.put("remark", failed.isEmpty() ? "" : "无手机号");
            send.put("createDate", StandInServer.now());
            for (Object o : failed) {
                ((JSONObject) o).put("smsSendId", send.getString("id"));
                s.records("placeSms.fail").add(o);
            }
            JSONObject place = StandInServer.find(s.records("place"), "id", placeOf(s, u, p));
            s.records("brandSms.record").add(rec("brandId", balance.getString("brandId"), "fromStr", "短信群发", "creType", "0",
                    "number", String.valueOf(sent * fee), "surNumber", balance.getString("canNum"), "placeName",
                    place == null ? "" : place.getString("placeName"), "createDate", StandInServer.now()));
            return StandInServer.ok(rec("id", send.getString("id")));
        });
        // the place's own templates (type 1)
        s.rule("placeSms.addTpl", (p, u) -> {
            JSONObject tpl = s.add(s.records("placeSms.tpl"), p);
            tpl.put("placeId", placeOf(s, u, p));
            tpl.put("tplType", "1");
            return StandInServer.ok(rec("id", tpl.getString("id")));
        });
        // switches of the automatic SMS kinds: ruleData = [{key, status}]
        s.rule("brandSms.setSmsRule", (p, u) -> {
            JSONArray data = JSONArray.parseArray(p.getOrDefault("ruleData", "[]"));
            for (Object d : data) {
                JSONObject change = (JSONObject) d;
                for (Object g : s.records("brandSms.smsRule")) {
                    JSONObject rule = StandInServer.find(((JSONObject) g).getJSONArray("childList"), "key", change.getString("key"));
                    if (rule != null) {
                        rule.put("status", "1".equals(change.getString("status")) ? "1" : "0");
                    }
                }
            }
            return StandInServer.ok("");
        });
    }

    /** The brand's SMS balance and remind switch (a brand starts with none and the switch off). */
    private static JSONObject balanceOf(StandInServer s, JSONObject u) {
        JSONObject staff = StandInServer.find(s.records("staff"), "puserId", u.getString("id"));
        String brandId = staff == null ? "" : staff.getString("brandId");
        JSONObject b = StandInServer.find(s.records("brandSms.balance"), "brandId", brandId);
        if (b == null) {
            b = rec("brandId", brandId, "canNum", "0", "isEnable", "0");
            s.records("brandSms.balance").add(b);
        }
        return b;
    }

    private static String placeOf(StandInServer s, JSONObject u, Map<String, String> p) {
        if (p.containsKey("placeId") && !p.get("placeId").isEmpty()) {
            return p.get("placeId");
        }
        JSONObject staff = u == null ? null : StandInServer.find(s.records("staff"), "puserId", u.getString("id"));
        return staff == null ? "" : staff.getString("placeId");
    }

    private static boolean matches(JSONObject r, String key, String value) {
        return value == null || value.isEmpty() || value.equals(r.getString(key));
    }

    private static boolean contains(JSONObject r, String keyword) {
        return keyword == null || keyword.isEmpty() || r.values().stream().anyMatch(v -> v != null && v.toString().contains(keyword));
    }

    private static int count(JSONArray list, String key, String value) {
        int n = 0;
        for (Object o : list) {
            if (value != null && value.equals(((JSONObject) o).getString(key))) {
                n++;
            }
        }
        return n;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JSONObject rec(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }
}
