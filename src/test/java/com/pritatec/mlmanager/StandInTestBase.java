package com.pritatec.mlmanager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.module.Shell;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

import standin.server.StandInServer;

/**
 * Starts the server stand-in for each test (fresh seed data) and drives the app through AppDriver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileImageDecoder.class)
public abstract class StandInTestBase {

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    protected StandInServer server;
    protected AppDriver app;

    @Before
    public void startStandIn() throws Exception {
        server = StandInServer.start().useAsProxy();
        app = new AppDriver(server);
    }

    @After
    public void stopStandIn() {
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
        app.settle(1000);
        server.stop();
    }

    /** From the launcher to the login screen, agreeing to the privacy notice shown on first open. */
    protected Activity openLogin() {
        return app.openLogin();
    }

    /** Logs in with phone and password on the login screen, as a person does. */
    protected Activity login(String phone, String password) {
        return app.login(phone, password);
    }

    protected Activity loginSeedStaff() {
        return login(PHONE, PASSWORD);
    }

    /** The seed staff's record at the seed place (its power list is live). */
    protected JSONObject seedStaff() {
        return server.records("staff").getJSONObject(0);
    }

    protected JSONArray seedStaffPowers() {
        return seedStaff().getJSONArray("power");
    }

    /** The seed brand's record. */
    protected JSONObject seedBrand() {
        return server.records("brand").getJSONObject(0);
    }

    /** An answer in the server's envelope, for a test's own rule. */
    protected static JSONObject answer(String retCode, String retMsg, Object retData) {
        JSONObject o = new JSONObject(true);
        o.put("errCode", "200");
        o.put("errMsg", "");
        o.put("retCode", retCode);
        o.put("retMsg", retMsg);
        o.put("retData", retData);
        return o;
    }

    protected boolean shows(String text) {
        return app.shownTexts().contains(text);
    }

    protected void assertShows(String text) {
        assertTrue("\"" + text + "\" not shown; shown: " + app.shownTexts(), shows(text));
    }

    protected boolean anyRequest(String method) {
        return server.lastRequest(method) != null;
    }

    /** An address the app keeps for a photo it uploaded: on the cloud stand-in's download domain, which holds the file. */
    protected void assertUploaded(String url) {
        assertTrue(url, url != null && url.startsWith("http://media.example/upload/android/"));
        assertNotNull(url, server.qiniu().file(url.substring("http://media.example/".length())));
    }

    /** Lets the app work until the stand-in has the request (an upload to the cloud storage goes first). */
    protected void awaitRequest(String method) {
        for (int i = 0; i < 60 && !anyRequest(method); i++) {
            app.settle();
        }
    }

    /** The test's own call makes the seed brand a paid, unexpired one (before the login reads it). */
    protected void setPaid() {
        seedBrand().put("brandLevel", "1");
        seedBrand().put("overDate", "2099-12-31");
    }

    /** The test's own call makes the seed brand a PRO (VIP) one, unexpired. */
    protected void setVipShop() {
        seedBrand().put("brandLevel", "2");
        seedBrand().put("overDate", "2099-12-31");
    }

    /**
     * The method answers its page (pageIndex) with each retCode given in turn ("231": the network fails), then as
     * its rule does: a list's load-more that fails and is retried.
     */
    protected void failPage(String method, String page, String... retCodes) {
        StandInServer.Rule real = server.rule(method);
        int[] n = {0};
        server.rule(method, (p, user) -> page.equals(p.get("pageIndex")) && n[0] < retCodes.length
                ? answer(retCodes[n[0]++], "服务繁忙", "") : real.answer(p, user));
    }

    /**
     * Scrolls to the list's failed load-more row (failPage with "231", "400") and retries it twice, the second time
     * after the 400's message: the pages that the method was asked for, in order.
     */
    protected List<String> retryFailedPageTwice(String method) {
        app.scroll("加载失败，请点我重试");
        app.tap("加载失败，请点我重试");
        app.tap("确定");
        app.tap("加载失败，请点我重试");
        return server.requests().stream().filter(r -> r.method.equals(method)).map(r -> r.params.get("pageIndex"))
                .collect(Collectors.toList());
    }

    /**
     * Scrolls the list (choose_place_recycler) to its end for page 2, then for page 3, which fails (failPage with
     * "231"), and taps the retry row: the rows that the list then holds.
     */
    protected int rowsAfterRetryingPage3() {
        RecyclerView list = (RecyclerView) app.find("choose_place_recycler");
        Shell.scrollTo(app, "choose_place_recycler", list.getAdapter().getItemCount() - 1);
        Shell.scrollTo(app, "choose_place_recycler", list.getAdapter().getItemCount() - 1);
        app.tap("加载失败，请点我重试");
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The stand-in's record of a collection whose field has the value, or null. */
    protected JSONObject record(String collection, String key, String value) {
        for (Object o : server.records(collection)) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
