/*
 * Checks creating contract templates on ProtrolEditActivity. openNewTemplate reaches the editor
 * through the list's add_new and types the title. saveWithEditorText taps 保存, confirms the screen
 * asked the WebView for getContent(), and answers through the callback Robolectric recorded. The
 * tests then read the stored place.sign record, check that a seeded place template fills in a new
 * one, and check that a missing seal name stops the save before addSign.
 */
package com.pritatec.mlmanager.module.home.vip.protrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

/**
 * Create an e-contract template (ProtrolEditActivity). The text is written in the vendor's web editor page, which
 * can't load here; the test answers the screen's getContent() call as that page does (a JSON string of the HTML).
 */
public class ProtrolEditActivityTest extends StandInTestBase {

    private void openNewTemplate() {
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), ProtrolListActivity.class).putExtra("showInvite", false));
        app.tap("add_new");
        // Every test that starts from here needs add_new to open the editor itself, not some other
        // screen.
        assertTrue(app.top() instanceof ProtrolEditActivity);
        app.type("tv_title", "入会协议");
    }

    /** Taps 保存 and lets the editor page answer with its text. */
    private void saveWithEditorText(String html) {
        app.tap("保存");
        WebView web = (WebView) app.find("webView");
        // Checking the script first means a save that never asked the page fails here, rather than
        // at a missing callback on the next line.
        assertEquals("javascript:getContent()", shadowOf(web).getLastEvaluatedJavascript());
        // The answer is the HTML wrapped in double quotes, the form in which evaluateJavascript
        // hands back a string value. The screen has to unquote it, so any escapes inside html
        // reach it as escapes.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + html + "\"");
        // settle lets the save request and the return to the list finish before the caller
        // asserts.
        app.settle();
    }

    @Test
    public void createContractTemplate() {
        openNewTemplate();
        app.type("ed_sign", "演示健身");
        saveWithEditorText("<p>会员须遵守场馆规定</p>");
        JSONObject tpl = record("place.sign", "title", "入会协议");
        assertEquals("<p>会员须遵守场馆规定</p>", tpl.getString("content"));
        assertEquals("演示健身", tpl.getString("officialSeal"));
        assertTrue(app.top() instanceof ProtrolListActivity);
        assertShows("入会协议");
    }

    @Test
    public void contractTemplateKeepsItsLineBreaks() {
        openNewTemplate();
        app.type("ed_sign", "演示健身");
        // The Java literal \\n puts a backslash and an n into the JSON string. The stored content
        // holds a real newline, so the screen decoded the escape.
        saveWithEditorText("<p>第一条</p>\\n<p>第二条</p>");
        assertEquals("<p>第一条</p>\n<p>第二条</p>", record("place.sign", "title", "入会协议").getString("content"));
    }

    @Test
    public void newContractStartsFromThePlaceTemplate() {
        // A template already stored for place 100 before login fills the title and seal of a new
        // one.
        server.records("place.sign").add(com.alibaba.fastjson.JSON.parseObject("{id:'60',signId:'60',placeId:'100',title:'入会协议',"
                + "content:'<p>会员须遵守场馆规定</p>',officialSeal:'演示健身',isNew:1,optionData:[]}"));
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), ProtrolListActivity.class).putExtra("showInvite", false));
        app.tap("add_new");
        assertEquals("入会协议", ((android.widget.TextView) app.find("tv_title")).getText().toString());
        assertEquals("演示健身", ((android.widget.TextView) app.find("ed_sign")).getText().toString());
    }

    @Test
    public void templateNeedsTheSealName() {
        openNewTemplate();
        // No seal is typed, yet the page is still asked for its text, since saveWithEditorText
        // asserts that call; the toast then names the missing seal.
        saveWithEditorText("<p>条款</p>");
        assertEquals("请输入营业执照名称", AppDriver.lastToast());
        assertNull(server.lastRequest("place.addSign"));
    }
}
