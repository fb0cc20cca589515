package com.pritatec.mlmanager.module.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import androidx.drawerlayout.widget.DrawerLayout;

import io.noties.markwon.core.spans.StrongEmphasisSpan;

import org.junit.Test;

/** The AI assistant (AIMainActivity): chat, analyses, sessions and the uses it spends. */
public class AiAssistantTest extends StandInTestBase {

    /** A paid AI package order of the seed brand with the given uses (for the test's own call). */
    static JSONObject paidBuy(int num) {
        JSONObject buy = new JSONObject(true);
        buy.put("id", "900");
        buy.put("buyId", "900");
        buy.put("buySn", "AI900");
        buy.put("brandId", "10");
        buy.put("setmealName", "AI对话100次");
        buy.put("num", String.valueOf(num));
        buy.put("totalPrice", "9.90");
        buy.put("status", "1");
        buy.put("statusStr", "已支付");
        return buy;
    }

    private void givePaidUses(int num) {
        server.records("place.aiBuy").add(paidBuy(num));
    }

    /** From the home screen's floating entry, the AI assistant's (stored on the stand-in). */
    static void openAi(AppDriver app) {
        app.loginSeedStaff();
        com.pritatec.mlmanager.module.Shell.scrollIntoView(app, "dfContact");
        app.tap("dfContact");
        assertTrue(app.top() instanceof AIMainActivity);
    }

    private void openAi() {
        openAi(app);
    }

    /** The shown text view whose text starts with the given text, or null. */
    private TextView shownStartingWith(String start) {
        for (String t : app.shownTexts()) {
            if (t.startsWith(start)) {
                return (TextView) app.find(t);
            }
        }
        return null;
    }

    /** Opens the sessions drawer with its menu button. */
    private void openSessions() {
        app.tap("ivMenu");
        assertTrue(((DrawerLayout) app.find("drawer_layout")).isDrawerOpen(Gravity.START));
    }

    private void send(String text) {
        app.type("etMsg", text);
        app.tap("发送");
        app.settle();
    }

    @Test
    public void chatWithAiAssistant() {
        givePaidUses(10);
        openAi();
        assertShows("剩余：10次");
        assertShows("经营建议");

        send("如何提高续卡率");
        assertShows("如何提高续卡率");
        // the reply streamed from the conversation, its Markdown rendered (bold, no asterisks)
        TextView reply = shownStartingWith("收到：如何提高续卡率");
        assertNotNull(app.shownTexts().toString(), reply);
        assertEquals(1, ((Spanned) reply.getText()).getSpans(0, 2, StrongEmphasisSpan.class).length);
        assertNotNull(shownStartingWith("这是本次对话的第 1 个问题"));
        assertShows("剩余：9次");
        // the session is kept on the server with the whole chat
        JSONObject history = record("place.aiHistory", "content", "如何提高续卡率");
        assertTrue(history.getString("chatData").contains("这是本次对话的第 1 个问题"));

        // a new chat, then the kept session reopened from the drawer and continued
        app.tap("开始新对话");
        assertFalse(shows("如何提高续卡率"));
        openSessions();
        app.tap("如何提高续卡率");
        assertNotNull(shownStartingWith("收到：如何提高续卡率"));
        send("新会员呢");
        assertNotNull(app.shownTexts().toString(), shownStartingWith("这是本次对话的第 2 个问题"));
        assertEquals(history.getString("chatSessionId"), server.lastRequest("place.postAiUpdate").params.get("chatSessionId"));
        assertShows("剩余：8次");
    }

    @Test
    public void runAiAnalysisOfMember() {
        givePaidUses(10);
        openAi();
        app.tap("分析");
        app.tap("会员分析");
        app.type("etSearch", "张三");
        app.tap("13900000001");
        assertEquals("user", server.lastRequest("place.postAiFirst").params.get("analyseType"));
        assertShows("请分析会员「张三」的消费与到店情况");
        assertNotNull(app.shownTexts().toString(), shownStartingWith("收到：请分析会员「张三」"));
        assertShows("剩余：9次");
    }

    /** A kept session "上月业绩怎么样" (s950) of the seed staff, on the stand-in. */
    private JSONObject keptSession() {
        JSONObject h = new JSONObject(true);
        h.put("id", "950");
        h.put("puserId", "1");
        h.put("chatSessionId", "s950");
        h.put("content", "上月业绩怎么样");
        h.put("chatData", "[]");
        h.put("updateTime", "1");
        server.records("place.aiHistory").add(h);
        return h;
    }

    @Test
    public void deleteAiSession() {
        keptSession();
        openAi();
        openSessions();
        View row = app.find("上月业绩怎么样");
        ((View) row.getParent()).performLongClick();
        app.settle();
        assertShows("删除对话?");
        app.tap("确定");
        assertNull(record("place.aiHistory", "chatSessionId", "s950"));
        assertFalse(shows("上月业绩怎么样"));
    }

    @Test
    public void sessionThatFailsToLoadKeepsItsHistory() {
        givePaidUses(10);
        JSONObject h = keptSession();
        server.rule("place.getAiDetail", (p, user) -> answer("400", "服务繁忙", ""));
        openAi();
        openSessions();
        app.tap("上月业绩怎么样");
        assertShows("服务繁忙");
        app.tap("确定");
        send("如何提高续卡率");
        // the new chat is kept as a session of its own, not over the one that failed to load
        assertEquals("上月业绩怎么样", h.getString("content"));
        assertEquals("[]", h.getString("chatData"));
    }

    @Test
    public void noUsesLeftLeadsToPurchase() {
        openAi();
        assertShows("剩余：0次");
        send("如何提高续卡率");
        assertShows("次数不足，请前往充值");
        assertTrue(server.records("place.aiMessage").isEmpty());
        app.tap("确定");
        assertTrue(app.top() instanceof CreateAiOrderActivity);
    }
}
