/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that the AI assistant call, where the general
 * rules don't do the work.
 * Quota: each brand's AI uses are the uses of its paid package orders (place.aiBuy, status 1) less its messages
 * (place.aiMessage) not handed back; nothing is paid unless a test's own call sets an order's status. Sessions
 * (place.aiHistory) are kept per staff user, as the app saves them.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class RulesAi {
    static final String FOREWORDS = "place.aiForeword";
    static final String SETMEALS = "place.aiSetmeal";
    static final String BUYS = "place.aiBuy";
    static final String MESSAGES = "place.aiMessage";
    static final String HISTORY = "place.aiHistory";

    private RulesAi() {
    }

    static void register(StandInServer s) {
        // the service's own offer: preset questions and the packages on sale
        if (s.records(FOREWORDS).isEmpty()) {
            s.records(FOREWORDS).add(rec("title", "经营建议", "content", "如何提高会员的到店率？"));
            s.records(FOREWORDS).add(rec("title", "课程排期", "content", "团课怎样排课更受欢迎？"));
        }
        if (s.records(SETMEALS).isEmpty()) {
            s.records(SETMEALS).add(rec("id", "1", "name", "AI对话100次", "num", "100", "price", "9.90", "remark", ""));
            s.records(SETMEALS).add(rec("id", "2", "name", "AI对话500次", "num", "500", "price", "39.90", "remark", ""));
        }
        s.rule("place.getAiForeword", (p, u) -> {
            JSONObject out = new JSONObject(true);
            out.put("modeType", "pay");
            out.put("surplus", String.valueOf(surplus(s, brandOf(s, u))));
            out.put("list", s.records(FOREWORDS));
            return StandInServer.ok(out);
        });
        s.rule("place.postAiFirst", (p, u) -> {
            String brandId = brandOf(s, u);
            String content = empty(p.get("content")) ? analysePrompt(s, p) : p.get("content").trim();
            if (content == null) {
                return StandInServer.fail("404", "分析对象不存在");
            }
            if (content.isEmpty()) {
                return StandInServer.fail("400", "请输入内容");
            }
            if (surplus(s, brandId) <= 0) {
                return StandInServer.fail("231", "AI对话次数不足");
            }
            JSONObject msg = s.add(s.records(MESSAGES), Map.of());
            msg.putAll(rec("brandId", brandId, "puserId", u.getString("id"), "content", content,
                    "analyseType", p.getOrDefault("analyseType", ""), "analyseId", p.getOrDefault("analyseId", ""),
                    "status", "1", "createDate", StandInServer.now()));
            JSONObject out = new JSONObject(true);
            out.put("id", msg.getString("id"));
            out.put("surplus", String.valueOf(surplus(s, brandId)));
            out.put("content", content);
            return StandInServer.ok(out);
        });
        // the AI answer failed: the message's use is handed back
        s.rule("place.postAiBack", (p, u) -> {
            JSONObject msg = StandInServer.find(s.records(MESSAGES), "id", p.get("id"));
            if (msg == null) {
                return StandInServer.fail("404", "记录不存在");
            }
            msg.put("status", "0");
            return StandInServer.ok("");
        });
        s.rule("place.postAiUpdate", (p, u) -> {
            if (empty(p.get("chatSessionId"))) {
                return StandInServer.fail("400", "会话不存在");
            }
            JSONObject h = history(s, u, p.get("chatSessionId"));
            if (h == null) {
                h = s.add(s.records(HISTORY), Map.of());
                h.put("puserId", u.getString("id"));
                h.put("chatSessionId", p.get("chatSessionId"));
            }
            h.put("content", p.getOrDefault("content", ""));
            h.put("chatData", p.getOrDefault("chatData", "[]"));
            h.put("updateTime", String.valueOf(System.currentTimeMillis() / 1000));
            h.put("updateDate", StandInServer.now());
            return StandInServer.ok("");
        });
        s.rule("place.getAiHistoryList", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Object o : s.records(HISTORY)) {
                JSONObject h = (JSONObject) o;
                if (u.getString("id").equals(h.getString("puserId"))) {
                    out.add(0, rec("chatSessionId", h.getString("chatSessionId"), "content", h.getString("content"),
                            "updateTime", h.getString("updateTime"), "updateDate", h.getString("updateDate")));
                }
            }
            out.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("updateTime"), ((JSONObject) a).getLongValue("updateTime")));
            return StandInServer.ok(out);
        });
        s.rule("place.getAiDetail", (p, u) -> {
            JSONObject h = history(s, u, p.get("chatSessionId"));
            return h == null ? StandInServer.fail("404", "会话不存在") : StandInServer.ok(h);
        });
        s.rule("place.removeAiHistory", (p, u) -> {
            JSONObject h = history(s, u, p.get("chatSessionId"));
            if (h == null) {
                return StandInServer.fail("404", "会话不存在");
            }
            s.records(HISTORY).remove(h);
            return StandInServer.ok("");
        });
        s.rule("place.getAiSetmealList", (p, u) -> {
            JSONObject out = new JSONObject(true);
            out.put("num", String.valueOf(surplus(s, brandOf(s, u))));
            out.put("setmeals", s.records(SETMEALS));
            return StandInServer.ok(out);
        });
        // an order, unpaid until the payment says otherwise
        s.rule("place.postAiBuySetmeal", (p, u) -> {
            JSONObject meal = StandInServer.find(s.records(SETMEALS), "id", p.get("setmealId"));
            if (meal == null) {
                return StandInServer.fail("404", "套餐不存在");
            }
            int count = Math.max(1, parse(p.get("setmealCount")));
            JSONObject buy = s.add(s.records(BUYS), Map.of());
            String id = buy.getString("id");
            buy.putAll(rec("buyId", id, "buySn", "AI" + id, "brandId", empty(p.get("brandId")) ? brandOf(s, u) : p.get("brandId"),
                    "setmealId", meal.getString("id"), "setmealName", meal.getString("name"),
                    "setmealCount", String.valueOf(count), "num", String.valueOf(meal.getIntValue("num") * count),
                    "totalPrice", new BigDecimal(meal.getString("price")).multiply(BigDecimal.valueOf(count)).toPlainString(),
                    "status", "0", "statusStr", "待支付", "createDate", StandInServer.now(), "startDate", "", "endDate", ""));
            return StandInServer.ok(rec("buyId", id));
        });
        s.rule("place.getAiBuyRecordList", (p, u) -> {
            String brandId = brandOf(s, u);
            JSONArray mine = new JSONArray();
            for (Object o : s.records(BUYS)) {
                if (brandId.equals(((JSONObject) o).getString("brandId"))) {
                    mine.add(0, o);
                }
            }
            int index = Math.max(1, parse(p.getOrDefault("pageIndex", "1")));
            int size = Math.max(1, parse(p.getOrDefault("pageSize", "20")));
            JSONArray out = new JSONArray();
            for (int i = (index - 1) * size; i < mine.size() && i < index * size; i++) {
                out.add(mine.get(i));
            }
            return StandInServer.ok(out);
        });
    }

    /** The brand's uses left: paid orders' uses less the messages not handed back. */
    static int surplus(StandInServer s, String brandId) {
        int left = 0;
        for (Object o : s.records(BUYS)) {
            JSONObject b = (JSONObject) o;
            if (brandId.equals(b.getString("brandId")) && "1".equals(b.getString("status"))) {
                left += b.getIntValue("num");
            }
        }
        for (Object o : s.records(MESSAGES)) {
            JSONObject m = (JSONObject) o;
            if (brandId.equals(m.getString("brandId")) && "1".equals(m.getString("status"))) {
                left--;
            }
        }
        return Math.max(0, left);
    }

    /** The question an analysis asks, from the record it names; null when there is no such record. */
    private static String analysePrompt(StandInServer s, Map<String, String> p) {
        String type = p.getOrDefault("analyseType", "");
        String id = p.getOrDefault("analyseId", "");
        if (type.isEmpty()) {
            return "";
        }
        JSONObject r;
        switch (type) {
            case "user":
                r = first(StandInServer.find(s.records("placeUser.placeUser"), "puserId", id),
                        StandInServer.find(s.records("placeUser.placeUser"), "id", id));
                return r == null ? null : "请分析会员「" + r.getString("trueName") + "」的消费与到店情况";
            case "card":
                r = StandInServer.find(s.records("card.card"), "id", id);
                return r == null ? null : "请分析会员卡「" + r.getString("cardName") + "」的销售情况";
            case "coach":
                r = first(StandInServer.find(s.records("staff"), "employeId", id), StandInServer.find(s.records("staff"), "id", id));
                return r == null ? null : "请分析老师「" + r.getString("trueName") + "」的授课情况";
            case "product":
                return id.isEmpty() ? null : "请分析活动（编号 " + id + "）的效果";
            default:
                return null;
        }
    }

    private static JSONObject history(StandInServer s, JSONObject u, String chatSessionId) {
        for (Object o : s.records(HISTORY)) {
            JSONObject h = (JSONObject) o;
            if (u.getString("id").equals(h.getString("puserId")) && h.getString("chatSessionId").equals(chatSessionId)) {
                return h;
            }
        }
        return null;
    }

    /** The brand where the user is staff. */
    private static String brandOf(StandInServer s, JSONObject u) {
        JSONObject staff = StandInServer.find(s.records("staff"), "puserId", u.getString("id"));
        return staff == null ? "" : staff.getString("brandId");
    }

    private static JSONObject first(JSONObject a, JSONObject b) {
        return a != null ? a : b;
    }

    private static JSONObject rec(String... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put(kv[i], kv[i + 1]);
        }
        return o;
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static int parse(String v) {
        try {
            return Integer.parseInt(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
