/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that the shop (orders, products, store coupons) call, where the general
 * rules don't do the work.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Map;

final class RulesShop {
    /** The shop's products: productType 1 goods, 2 card products; status 1 on sale, 0 off. */
    static final String PRODUCTS = "placeShop.product";
    /** The shop's orders: status 1 to redeem, 2 finished, 0 cancelled; detailList holds the products bought. */
    static final String ORDERS = "placeShop.order";

    private RulesShop() {
    }

    static void register(StandInServer s) {
        s.rule("placeShop.addProduct", (p, u) -> {
            JSONObject product = s.add(s.records(PRODUCTS), Map.of());
            product.put("productType", "1");
            product.put("sellNum", "0");
            saveProduct(s, product, p);
            return StandInServer.ok(new JSONObject(Map.of("id", product.getString("id"))));
        });
        s.rule("placeShop.editProduct", (p, u) -> {
            JSONObject product = StandInServer.find(s.records(PRODUCTS), "id", p.get("productId"));
            if (product == null) {
                return StandInServer.fail("404", "商品不存在");
            }
            saveProduct(s, product, p);
            return StandInServer.ok("");
        });
        s.rule("placeShop.getOrderList", (p, u) -> StandInServer.ok(StandInServer.page(orders(s, p), p)));
        s.rule("placeShop.updateOrderStatus", (p, u) -> {
            JSONObject order = StandInServer.find(s.records(ORDERS), "id", p.get("orderId"));
            if (order == null) {
                return StandInServer.fail("404", "订单不存在");
            }
            if (!"1".equals(order.getString("status"))) {
                return StandInServer.fail("400", "订单不是待兑换状态");
            }
            String status = p.getOrDefault("status", "");
            order.put("status", status);
            order.put("statusStr", "2".equals(status) ? "已完成" : "0".equals(status) ? "已取消" : "待兑换");
            return StandInServer.ok("");
        });
        // a shop product's sales: its orders (cancelled ones left out), pieces and money; a flash-sale product
        // (SecondKillOrderListActivity calls it too) gets the campaign's figures
        s.rule("place.activeSeckillProductAnalysis", (p, u) -> {
            if (StandInServer.find(s.records(PRODUCTS), "id", p.get("productId")) == null) {
                return RulesMarketing.analysis(s, "Seckill", p.getOrDefault("productId", ""), null);
            }
            int orderNum = 0;
            int buyNum = 0;
            BigDecimal money = BigDecimal.ZERO;
            for (Object o : orders(s, Map.of("productId", p.getOrDefault("productId", "")))) {
                JSONObject order = (JSONObject) o;
                if ("0".equals(order.getString("status"))) {
                    continue;
                }
                orderNum++;
                money = money.add(new BigDecimal(empty(order.getString("paidMoney")) ? "0" : order.getString("paidMoney")));
                for (Object d : order.getJSONArray("detailList")) {
                    JSONObject good = (JSONObject) d;
                    if (p.get("productId").equals(good.getString("id"))) {
                        buyNum += good.getIntValue("buyNum");
                    }
                }
            }
            return StandInServer.ok(analysis(orderNum, buyNum, money));
        });
    }

    /** A product's sales as the order screens' header reads them (no views or shares are counted here). */
    private static JSONObject analysis(int orderNum, int buyNum, BigDecimal money) {
        JSONObject data = new JSONObject(new java.util.LinkedHashMap<>());
        data.put("viewNum", "0");
        data.put("totalBuyNum", String.valueOf(buyNum));
        data.put("orderNum", String.valueOf(orderNum));
        data.put("totalPaidMoney", money.toPlainString());
        data.put("shareTotal", "0");
        data.put("awardTotal", "0");
        return data;
    }

    /** Keeps the form's fields; the JSON ones (award, SKUs, detail images) as the lists and objects the reads give. */
    private static void saveProduct(StandInServer s, JSONObject product, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            switch (e.getKey()) {
                case "awardData":
                    product.put("awardData", JSON.parseObject(e.getValue()));
                    break;
                case "attrData":
                    product.put("attrList", JSON.parseArray(e.getValue()));
                    break;
                case "productImageData":
                    product.put("productImagesList", JSON.parseArray(e.getValue()));
                    break;
                case "cardId":
                    JSONObject card = StandInServer.find(s.records("card.card"), "id", e.getValue());
                    JSONObject c = new JSONObject(new java.util.LinkedHashMap<>());
                    c.put("cardId", e.getValue());
                    c.put("cardName", card == null ? "" : card.getString("cardName"));
                    product.put("card", c);
                    break;
                case "productId":
                    break;
                default:
                    product.put(e.getKey(), e.getValue());
            }
        }
    }

    /** The orders of the place, by status, by a product bought (productId) and by keyword (order no., name, mobile). */
    private static JSONArray orders(StandInServer s, Map<String, String> p) {
        JSONArray out = new JSONArray();
        String status = p.getOrDefault("status", "");
        String productId = p.getOrDefault("productId", "");
        String keyword = p.getOrDefault("keyword", "");
        String placeId = p.getOrDefault("placeId", "");
        for (Object o : s.records(ORDERS)) {
            JSONObject order = (JSONObject) o;
            if (!empty(status) && !status.equals(order.getString("status"))
                    || !empty(placeId) && order.containsKey("placeId") && !placeId.equals(order.getString("placeId"))) {
                continue;
            }
            if (!empty(keyword) && !(contains(order, "orderSn", keyword) || contains(order, "trueName", keyword)
                    || contains(order, "userMobile", keyword))) {
                continue;
            }
            if (!empty(productId)) {
                boolean bought = false;
                JSONArray details = order.getJSONArray("detailList");
                for (int i = 0; details != null && i < details.size(); i++) {
                    bought |= productId.equals(details.getJSONObject(i).getString("id"));
                }
                if (!bought) {
                    continue;
                }
            }
            out.add(order);
        }
        return out;
    }

    private static boolean contains(JSONObject r, String key, String text) {
        return r.getString(key) != null && r.getString(key).contains(text);
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
