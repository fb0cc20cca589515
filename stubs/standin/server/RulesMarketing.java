/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that marketing campaigns and posters call, where the general
 * rules don't do the work.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class RulesMarketing {
    /** Who shared which campaign (any kind): productId, puserId, trueName, shareTotlNum (views), sharePeoleNum, totalMoney. */
    static final String SHARES = "place.activeApplyShare";

    /** The kinds of campaign, each with its records in place.active<Kind>Product. */
    static final String[] KINDS = {"Apply", "Seckill", "Bargain", "Tuan", "Presale", "Vote", "Blindbox", "Crowdfund"};

    private RulesMarketing() {
    }

    /**
     * The seed's pictures, stored in the cloud storage as an upload is. The poster templates' (poster.image records
     * without an imageUrl): a plain card of one colour per template with a band of the template's text background
     * where its words go, and the same at half size as its preview. The place banners' without an imageUrl: a plain
     * card in the banner's shape.
     */
    static void seedPictures(StandInServer s) {
        for (Object o : s.records("placeBanner.banner")) {
            JSONObject b = (JSONObject) o;
            if (b.getString("imageUrl") == null || b.getString("imageUrl").isEmpty()) {
                b.put("imageUrl", s.qiniu().store("banner/" + b.getString("id") + ".png", card(750, 320, 0x42A5F5, 0x1565C0)));
            }
        }
        int[] colours = {0x5C6BC0, 0x26A69A, 0xAB47BC, 0xFFA726};
        JSONArray templates = s.records("poster.image");
        for (int i = 0; i < templates.size(); i++) {
            JSONObject t = templates.getJSONObject(i);
            if (t.getString("imageUrl") != null && !t.getString("imageUrl").isEmpty()) {
                continue;
            }
            int band = Integer.parseInt(String.valueOf(t.getOrDefault("textBackgroundColor", "#FFFFFF")).substring(1), 16);
            String key = "poster/template/" + t.getString("id");
            t.put("imageUrl", s.qiniu().store(key + ".png", card(750, 1200, colours[i % colours.length], band)));
            t.put("previewUrl", s.qiniu().store(key + "-preview.png", card(375, 600, colours[i % colours.length], band)));
        }
    }

    private static byte[] card(int w, int h, int fill, int band) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(fill));
        g.fillRect(0, 0, w, h);
        g.setColor(new java.awt.Color(band));
        g.fillRect(0, h * 3 / 4, w, h / 4);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static void register(StandInServer s) {
        // a campaign's figures, from its record (viewNum), its orders (place.active<Kind>Order) and its shares
        for (String kind : KINDS) {
            s.rule("place.active" + kind + "ProductAnalysis", (p, u) -> analysis(s, kind, p.getOrDefault("productId", ""), null));
        }
        // a campaign's form: its JSON fields (awardData, productImageData, peopleData...) kept as the objects the reads give
        for (String kind : KINDS) {
            JSONArray products = s.records("place.active" + kind + "Product");
            s.rule("place.active" + kind + "ProductAdd", (p, u) -> {
                JSONObject product = s.add(products, Map.of());
                product.putAll(form(s, p));
                return StandInServer.ok(new JSONObject(Map.of("id", product.getString("id"))));
            });
            s.rule("place.active" + kind + "ProductEdit", (p, u) -> {
                JSONObject product = StandInServer.find(s.records("place.active" + kind + "Product"), "id", p.get("productId"));
                if (product == null) {
                    return StandInServer.fail("404", "活动不存在");
                }
                product.putAll(form(s, p));
                return StandInServer.ok(product);
            });
        }
        // a vote's figures: its items with their votes (place.activeVoteOrder: productId, itemId, puserId), voters, days
        s.rule("place.activeVoteProductAnalysis", (p, u) -> {
            JSONObject product = StandInServer.find(s.records("place.activeVoteProduct"), "id", p.get("productId"));
            if (product == null) {
                return StandInServer.fail("404", "活动不存在");
            }
            JSONArray votes = of(s.records("place.activeVoteOrder"), product.getString("id"));
            JSONArray items = new JSONArray();
            JSONArray list = product.getJSONArray("votesList");
            for (Object o : list == null ? new JSONArray() : list) {
                JSONObject item = (JSONObject) ((JSONObject) o).clone();
                item.put("itemNum", count(votes, "itemId", item.getString("id")));
                items.add(item);
            }
            Set<String> voters = new HashSet<>();
            votes.forEach(o -> voters.add(((JSONObject) o).getString("puserId")));
            JSONObject data = new JSONObject(true);
            data.put("viewNum", product.getString("viewNum") == null ? "0" : product.getString("viewNum"));
            data.put("voteTotal", String.valueOf(votes.size()));
            data.put("voteDisNum", String.valueOf(voters.size()));
            data.put("durationDay", String.valueOf(ChronoUnit.DAYS.between(day(product.getString("sellStartDate")),
                    day(product.getString("sellEndDate")))));
            data.put("list", items);
            return StandInServer.ok(data);
        });
        // a lucky draw's form (place.activeLottery, by lotteryId), its prizes kept as the list the reads give
        s.rule("place.activeLotteryAdd", (p, u) -> {
            JSONObject draw = s.add(s.records("place.activeLottery"), Map.of());
            draw.putAll(form(s, p));
            draw.put("lotteryId", draw.getString("id"));
            return StandInServer.ok(new JSONObject(Map.of("lotteryId", draw.getString("id"))));
        });
        s.rule("place.activeLotteryEdit", (p, u) -> {
            JSONObject draw = StandInServer.find(s.records("place.activeLottery"), "lotteryId", p.get("lotteryId"));
            if (draw == null) {
                return StandInServer.fail("404", "活动不存在");
            }
            draw.putAll(form(s, p));
            return StandInServer.ok(draw);
        });
        // the campaign's sharers, with how many of the place's members shared it
        s.rule("place.activeApplyShareList", (p, u) -> {
            JSONArray list = of(s.records(SHARES), p.getOrDefault("productId", ""));
            Set<String> sharers = new HashSet<>();
            for (Object o : list) {
                sharers.add(((JSONObject) o).getString("puserId"));
            }
            int members = s.records("placeUser.placeUser").size();
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            data.put("userShareNum", String.valueOf(sharers.size()));
            data.put("userRatio", members == 0 ? "0" : String.valueOf(sharers.size() * 100 / members));
            return StandInServer.ok(data);
        });
        // the campaign's sharers (each a user of the place, as the list's header counts them), paged
        s.rule("place.activeApplyUserShareList", (p, u) ->
                StandInServer.ok(StandInServer.page(of(s.records(SHARES), p.getOrDefault("productId", "")), p)));
        // blind-box collecting: members collecting (status 1) and done
        s.rule("place.activeBlindboxGatherAnalysis", (p, u) -> {
            JSONArray items = of(s.records("place.activeBlindboxGatherItem"), p.getOrDefault("productId", ""));
            long done = items.stream().filter(o -> !"1".equals(((JSONObject) o).getString("status"))).count();
            JSONObject data = new JSONObject(true);
            data.put("totalNum", String.valueOf(items.size()));
            data.put("successNum", String.valueOf(done));
            return StandInServer.ok(data);
        });
        // a crowdfund in progress (crowdfundStatus 1) is cancelled (0) or completed by hand (2)
        s.rule("place.activeCrowdfundUpdateStatus", (p, u) -> {
            JSONObject product = StandInServer.find(s.records("place.activeCrowdfundProduct"), "id", p.get("productId"));
            if (product == null) {
                return StandInServer.fail("404", "活动不存在");
            }
            if (!"1".equals(product.getString("crowdfundStatus"))) {
                return StandInServer.fail("400", "众筹已结束");
            }
            product.put("crowdfundStatus", p.get("status"));
            return StandInServer.ok(product);
        });
        // every campaign of the place, of any kind, on or off the shelf (status)
        s.rule("place.getActiveAllList", (p, u) -> {
            JSONArray all = new JSONArray();
            for (String kind : KINDS) {
                for (Object o : s.records("place.active" + kind + "Product")) {
                    if (p.getOrDefault("status", "").isEmpty() || p.get("status").equals(((JSONObject) o).getString("status"))) {
                        all.add(o);
                    }
                }
            }
            int size = Integer.parseInt(p.getOrDefault("pageSize", "20"));
            int from = (Integer.parseInt(p.getOrDefault("pageIndex", "1")) - 1) * size;
            return StandInServer.ok(new JSONArray(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
        });
        // a poster type's templates (poster.image by posterId), paged, with how many the type has
        s.rule("poster.getImageList", (p, u) -> {
            JSONArray all = new JSONArray();
            for (Object o : s.records("poster.image")) {
                if (p.getOrDefault("posterId", "").equals(((JSONObject) o).getString("posterId"))) {
                    all.add(o);
                }
            }
            JSONObject reply = StandInServer.ok(StandInServer.page(all, p));
            reply.put("retCount", String.valueOf(all.size()));
            return reply;
        });
        // a mini-program code for a campaign (category, id) or the place's booking page (type): a PNG naming its number
        s.rule("place.getWxaCode", (p, u) -> {
            String digits = p.getOrDefault("id", p.getOrDefault("placeId", "")).replaceAll("[^0-9]", "");
            JSONObject data = new JSONObject(true);
            data.put("codeImg", CaptchaImage.png(digits.isEmpty() ? "0" : digits));
            return StandInServer.ok(data);
        });
        // presale orders by orderStatus: 1 deposit paid, 2 balance paid, 3 refunded; the place's, or a staff member's own
        // (those they sold)
        s.rule("place.activePresaleOrderTabbar", (p, u) -> presaleTabbar(s, p, null));
        s.rule("brandPersonal.getPresaleOrderTabbar", (p, u) -> presaleTabbar(s, p, seller(s, u)));
        // the staff member's own presale orders, filtered and paged as the place's (the general list rule)
        s.rule("brandPersonal.getPresaleOrderList", (p, u) -> StandInServer.ok(StandInServer.page(
                StandInServer.filter(sold(s.records("place.activePresaleOrder"), seller(s, u)), p), p)));
        // the presales where the staff member has a target, filtered and paged as the place's list
        s.rule("brandPersonal.getPresaleList", (p, u) -> {
            String me = seller(s, u);
            JSONArray mine = new JSONArray();
            for (Object o : s.records("place.activePresaleProduct")) {
                JSONArray people = ((JSONObject) o).getJSONArray("peopleList");
                if (people != null && StandInServer.find(people, "employeId", me) != null) {
                    mine.add(o);
                }
            }
            return StandInServer.ok(StandInServer.page(StandInServer.filter(mine, p), p));
        });
        // a presale's staff targets, the place's or the staff member's own row
        s.rule("place.activePresaleTargetList", (p, u) -> presaleTargets(s, p, null));
        s.rule("brandPersonal.getPresaleTargetList", (p, u) -> presaleTargets(s, p, seller(s, u)));
        // the staff member's reasons for their presale target (brandPersonal.presaleRemarkType by id, comma-separated),
        // kept on their target row with how many times each was given
        s.rule("brandPersonal.editPresaleRemarkType", (p, u) -> {
            JSONObject product = StandInServer.find(s.records("place.activePresaleProduct"), "id", p.get("productId"));
            JSONArray people = product == null ? null : product.getJSONArray("peopleList");
            JSONObject row = people == null ? null : StandInServer.find(people, "employeId", seller(s, u));
            if (row == null) {
                return StandInServer.fail("404", "无此预售任务");
            }
            JSONArray reasons = JSON.parseArray(JSON.toJSONString(row.getOrDefault("reasonList", new JSONArray())));
            for (String id : p.getOrDefault("remarkTypeId", "").split(",")) {
                JSONObject type = StandInServer.find(s.records("brandPersonal.presaleRemarkType"), "id", id);
                if (type == null) {
                    return StandInServer.fail("404", "原因不存在");
                }
                JSONObject reason = StandInServer.find(reasons, "id", id);
                if (reason == null) {
                    reason = new JSONObject(true);
                    reason.put("id", id);
                    reason.put("title", type.getString("title"));
                    reasons.add(reason);
                }
                reason.put("num", String.valueOf(StandInServer.parse(reason.getString("num"), 0) + 1));
            }
            row.put("reasonList", reasons);
            return StandInServer.ok("");
        });
        // finishing a deposit-paid order by hand: balance marked paid without a payment (lastPay 0)
        s.rule("place.activePresaleOrderLast", (p, u) -> {
            JSONObject order = StandInServer.find(s.records("place.activePresaleOrder"), "depositOrderId", p.get("depositOrderId"));
            if (order == null) {
                return StandInServer.fail("404", "订单不存在");
            }
            if (!"1".equals(order.getString("orderStatus"))) {
                return StandInServer.fail("400", "订单不是待付尾款状态");
            }
            order.put("orderStatus", "2");
            order.put("orderStatusText", "已付尾款");
            order.put("lastPay", "0");
            return StandInServer.ok("");
        });
        // a group order in progress (status 3) is cancelled (operate 0) or completed by hand (operate 1, status 4)
        s.rule("place.activeTuanOperate", (p, u) -> {
            JSONObject tuan = StandInServer.find(s.records("place.activeTuanOrder"), "tuanId", p.get("tuanId"));
            if (tuan == null) {
                return StandInServer.fail("404", "订单不存在");
            }
            if (!"3".equals(tuan.getString("status"))) {
                return StandInServer.fail("400", "拼团已结束");
            }
            boolean done = "1".equals(p.get("operate"));
            tuan.put("status", done ? "4" : "5");
            tuan.put("statusStr", done ? "拼团成功" : "已取消");
            if (done) {
                tuan.put("finishDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            }
            return StandInServer.ok("");
        });
    }

    /** Presale orders by orderStatus (1 deposit paid, 2 balance paid, 3 refunded) with the figures, of a seller or all (null). */
    private static JSONObject presaleTabbar(StandInServer s, Map<String, String> p, String seller) {
        String productId = p.getOrDefault("productId", "");
        JSONObject data = analysis(s, "Presale", productId, seller);
        if (!"200".equals(data.getString("retCode"))) {
            return data;
        }
        JSONArray orders = sold(of(s.records("place.activePresaleOrder"), productId), seller);
        JSONObject counts = new JSONObject(true);
        counts.put("totalNum", String.valueOf(orders.size()));
        counts.put("depositNum", count(orders, "orderStatus", "1"));
        counts.put("completeNum", count(orders, "orderStatus", "2"));
        counts.put("returnNum", count(orders, "orderStatus", "3"));
        data.getJSONObject("retData").put("orderData", counts);
        return data;
    }

    /** A presale's staff targets, of a seller or all (null), with what each sold (its orders by employeId, refunded ones left out). */
    private static JSONObject presaleTargets(StandInServer s, Map<String, String> p, String seller) {
        JSONObject product = StandInServer.find(s.records("place.activePresaleProduct"), "id", p.get("productId"));
        if (product == null) {
            return StandInServer.fail("404", "活动不存在");
        }
        JSONArray orders = of(s.records("place.activePresaleOrder"), product.getString("id"));
        JSONArray out = new JSONArray();
        JSONArray people = product.getJSONArray("peopleList");
        for (Object o : sold(people == null ? new JSONArray() : people, seller)) {
            JSONObject staff = (JSONObject) ((JSONObject) o).clone();
            long sold = orders.stream().map(x -> (JSONObject) x).filter(x -> !"3".equals(x.getString("orderStatus"))
                    && staff.getString("employeId").equals(x.getString("employeId"))).count();
            staff.put("actualNum", String.valueOf(sold));
            if (!staff.containsKey("reasonList")) {
                staff.put("reasonList", new JSONArray());
            }
            out.add(staff);
        }
        return StandInServer.ok(out);
    }

    /** The logged-in user's employeId as the staff of the place the request names (mili-placeid). */
    private static String seller(StandInServer s, JSONObject user) {
        JSONObject staff = null;
        for (Object o : s.records("staff")) {
            JSONObject r = (JSONObject) o;
            if (user.getString("id").equals(r.getString("puserId")) && (staff == null || s.header("mili-placeid").equals(r.getString("placeId")))) {
                staff = r;
            }
        }
        return staff == null ? "" : staff.getString(staff.containsKey("employeId") ? "employeId" : "id");
    }

    /** The records of a seller (employeId), or all of them when seller is null. */
    private static JSONArray sold(JSONArray list, String seller) {
        JSONArray out = new JSONArray();
        for (Object o : list) {
            if (seller == null || seller.equals(((JSONObject) o).getString("employeId"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** A campaign product's figures: views, orders (all, or a seller's), what was bought and paid, shares and rewards. */
    static JSONObject analysis(StandInServer s, String kind, String productId, String seller) {
        JSONObject product = StandInServer.find(s.records("place.active" + kind + "Product"), "id", productId);
        if (product == null) {
            return StandInServer.fail("404", "活动不存在");
        }
        JSONArray orders = sold(of(s.records("place.active" + kind + "Order"), productId), seller);
        JSONObject data = new JSONObject(true);
        data.put("viewNum", product.getString("viewNum") == null ? "0" : product.getString("viewNum"));
        data.put("orderNum", String.valueOf(orders.size()));
        data.put("totalBuyNum", sum(orders, "buyNum"));
        data.put("totalPaidMoney", sum(orders, "paidMoney"));
        data.put("totalPaidPoints", sum(orders, "paidPoints"));
        data.put("pointTotal", sum(orders, "point"));
        data.put("awardTotal", sum(orders, "awardMoney"));
        data.put("shareTotal", String.valueOf(of(s.records(SHARES), productId).size()));
        if (kind.equals("Bargain")) {
            // bargains started: bought the card (status 3) or not yet (status 1)
            data.put("totalBargainNum", String.valueOf(orders.size()));
            data.put("alreadyBargainNum", count(orders, "status", "3"));
            data.put("notBargainNum", count(orders, "status", "1"));
        }
        return StandInServer.ok(data);
    }

    /** The form's fields, the JSON ones parsed; a vote's items (a new one given its id) and a presale's staff targets under the names the reads use. */
    static JSONObject form(StandInServer s, Map<String, String> p) {
        JSONObject out = new JSONObject(true);
        for (Map.Entry<String, String> e : p.entrySet()) {
            String v = e.getValue();
            out.put(e.getKey(), v != null && (v.startsWith("{") || v.startsWith("[")) ? JSON.parse(v) : v);
        }
        if (out.containsKey("voteItemData")) {
            for (Object o : out.getJSONArray("voteItemData")) {
                if (((JSONObject) o).getString("id") == null) {
                    ((JSONObject) o).put("id", s.add(new JSONArray(), Map.of()).getString("id"));
                }
            }
            out.put("votesList", out.get("voteItemData"));
        }
        if (out.containsKey("peopleData")) {
            out.put("peopleList", out.get("peopleData"));
        }
        return out;
    }

    private static LocalDate day(String date) {
        return LocalDate.parse(date.substring(0, 10));
    }

    /** The records of one campaign. */
    static JSONArray of(JSONArray list, String productId) {
        JSONArray out = new JSONArray();
        for (Object o : list) {
            if (productId.equals(((JSONObject) o).getString("productId"))) {
                out.add(o);
            }
        }
        return out;
    }

    static String count(JSONArray list, String key, String value) {
        return String.valueOf(list.stream().filter(o -> value.equals(((JSONObject) o).getString(key))).count());
    }

    static String sum(JSONArray list, String key) {
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : list) {
            String v = ((JSONObject) o).getString(key);
            if (v != null && !v.isEmpty()) {
                total = total.add(new BigDecimal(v));
            }
        }
        return total.stripTrailingZeros().toPlainString();
    }
}
