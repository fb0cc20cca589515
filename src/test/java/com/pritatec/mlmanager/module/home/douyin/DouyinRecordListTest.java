/*
 * Tests the Douyin verification records list in three ways: reaching it from the full function
 * menu, narrowing it by keyword through the filter screen, and the prompt an unauthorized place
 * gets. verified adds records straight into the server's place.douyin.record list. The state set
 * through bind decides whether the list shows records or a prompt.
 */
package com.pritatec.mlmanager.module.home.douyin;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.Shell;

import org.junit.Test;

/** Douyin coupon verification records, from the function menu (抖音核销). */
public class DouyinRecordListTest extends DouyinTestBase {

    /** A member's Douyin coupon verified at the seed place. */
    private JSONObject verified(String trueName) {
        JSONObject r = new JSONObject();
        r.put("placeId", "100");
        r.put("skuTitle", "49.9元体验周卡");
        r.put("trueName", trueName);
        r.put("createDate", "2026-12-01 10:00:00");
        // The record is returned after it is added, so a caller can put more fields on the same
        // stored object, as the first test does with remark and operator.
        server.records("place.douyin.record").add(r);
        return r;
    }

    @Test
    public void seeDouyinVerificationRecords() {
        bind("2", "7001", "演示健身(人民路店)");
        JSONObject r = verified("张三");
        // These fields show even though they are set after the record was stored, because the
        // stored list holds this same object. The remark appears after 发卡: and the operator after
        // 操作人:.
        r.put("remark", "年卡");
        r.put("optTrueName", "王店长");

        loginSeedStaff();
        app.tap("全部功能");
        // Scrolls the menu list to position 2 so the Douyin entry is laid out and can be tapped.
        Shell.scrollTo(app, "rv_menu", 2);
        app.tap("抖音核销");
        assertEquals(DouyinRecordListActivity.class, app.top().getClass());
        assertShows("49.9元体验周卡");
        assertShows("发卡:年卡");
        assertShows("操作人:王店长");
    }

    @Test
    public void filterVerificationRecords() {
        bind("2", "7001", "演示健身(人民路店)");
        verified("张三");
        verified("李四");
        open(DouyinRecordListActivity.class);
        assertShows("张三");
        app.tap("更多");
        app.tap("筛选");
        assertEquals(DouyinRecordFilterActivity.class, app.top().getClass());
        app.type("et_keyword", "李四");
        app.tap("确认");
        // The filter's keyword is sent as the request's keyword parameter, and only the matching
        // member's record comes back.
        assertEquals("李四", server.lastRequest("place.douyin.getRecordList").params.get("keyword"));
        assertShows("李四");
        assertEquals(false, shows("张三"));
    }

    @Test
    public void unauthorizedPlaceIsAskedToAuthorize() {
        // No bind call here, so the place has no Douyin state and the list asks for authorization.
        // Its 绑定 button then leads to the login screen instead of the store binding screen.
        open(DouyinRecordListActivity.class);
        assertShows("场馆还未授权抖音账号，请先授权");
        app.tap("绑定");
        assertEquals(DouyinLoginActivity.class, app.top().getClass());
    }
}
