/*
 * Tests redeeming a Douyin coupon for a member on the verify screen, by typed code or by scan. A
 * coupon whose product is mapped to a card is marked used and issues that card to the member, and
 * the screen then returns to the records list. A scanned coupon of an unmapped product is refused
 * and left unused. A code with no member chosen is stopped before any request.
 */
package com.pritatec.mlmanager.module.home.douyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.pritatec.mlmanager.AppDriver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Redeeming a Douyin coupon for a member, from the records list (核销). */
public class DouyinVerifyCodeTest extends DouyinTestBase {
    @Test
    public void verifyDouyinCouponCode() {
        bind("2", "7001", "演示健身(人民路店)");
        // Maps product 8001 to card 401, the card the coupon must issue; without a mapping,
        // redemption is refused as in the second test.
        mapSku("8001", "49.9元体验周卡", "401", "十次卡");
        open(DouyinRecordListActivity.class);
        app.tap("核销");
        assertEquals(DouyinVerifyCodeActivity.class, app.top().getClass());

        app.tap("layoutSelectMember");
        app.type("ed_search", "张三");
        // Picks the member by the points line in the search results. The issued card checked below
        // names this member's puserId, 300.
        app.tap("当前积分：120");
        app.type("etInputCode", "DY20260001");
        app.tap("确认");
        app.tap("确定");

        // Status 1 marks the coupon as used.
        assertEquals("1", record("place.douyin.coupon", "code", "DY20260001").getString("status"));
        // Reads the newest user card, the last one in the list, to check that the redemption
        // issued card 401 to member 300.
        com.alibaba.fastjson.JSONArray cards = server.records("placeUser.userCard");
        assertEquals("300", cards.getJSONObject(cards.size() - 1).getString("puserId"));
        assertEquals("401", cards.getJSONObject(cards.size() - 1).getString("cardId"));
        assertEquals(DouyinRecordListActivity.class, app.top().getClass());
        assertShows("发卡:十次卡");
    }

    @Test
    public void verifyScannedCouponOfAnUnmappedProductIsRefused() {
        // Grants camera permission to the Robolectric application so that the scan entry opens
        // without asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        bind("2", "7001", "演示健身(人民路店)");
        open(DouyinVerifyCodeActivity.class);
        app.tap("layoutSelectMember");
        app.type("ed_search", "张三");
        app.tap("当前积分：120");
        app.tap("rbScanCode");
        app.tap("layoutScanCode");
        // Feeds a scan result to the scanner. The screen shows the text and sends it whole as the
        // url parameter, not just the code inside it.
        app.scanned("https://v.douyin.com/coupon?code=DY20260002");
        assertShows("https://v.douyin.com/coupon?code=DY20260002");
        app.tap("确认");
        app.tap("确定");

        assertEquals("https://v.douyin.com/coupon?code=DY20260002", server.lastRequest("place.douyin.verifyCode").params.get("url"));
        // No mapping was seeded, so the coupon stays at status 0 and the verify screen stays open.
        assertEquals("0", record("place.douyin.coupon", "code", "DY20260002").getString("status"));
        assertEquals(DouyinVerifyCodeActivity.class, app.top().getClass());
    }

    @Test
    public void verifyWithoutMemberIsRefused() {
        bind("2", "7001", "演示健身(人民路店)");
        open(DouyinVerifyCodeActivity.class);
        app.type("etInputCode", "DY20260001");
        app.tap("确认");
        assertEquals("请选择会员", AppDriver.lastToast());
        // The member check comes before any request, even with a code already typed.
        assertNull(server.lastRequest("place.douyin.verifyCode"));
    }
}
