/*
 * Seeds three merchant records for brand 10, two of them settled and one not, and opens the
 * merchant bill. It checks the totals, then withdraws part of the settled money and checks that
 * the withdrawal lands in its own list.
 */
package com.pritatec.mlmanager.module.home.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

public class BrandEarnNewActivityTest extends StandInTestBase {
    @Test
    public void seeMerchantBillAndWithdraw() {
        // The settled rows add up to 100.00 plus 60.00, the 160.00 checked below; only the second
        // one carries moreInfo with booking details.
        server.records("brandMerchant.record").add(JSONObject.parseObject("{\"id\":\"820\",\"brandId\":\"10\",\"money\":\"100.00\","
                + "\"settled\":\"1\",\"fromStr\":\"在线购卡\",\"placeName\":\"演示健身中心店\",\"createTime\":\"2026-12-01 09:00:00\"}"));
        server.records("brandMerchant.record").add(JSONObject.parseObject("{\"id\":\"821\",\"brandId\":\"10\",\"money\":\"60.00\","
                + "\"settled\":\"1\",\"fromStr\":\"私教课\",\"placeName\":\"演示健身中心店\",\"createTime\":\"2026-12-02 19:00:00\","
                + "\"moreInfo\":{\"trueName\":\"张三\",\"courseName\":\"减脂私教\",\"reserveDate\":\"2026-12-02\",\"reserveStartTime\":\"19:00\"}}"));
        // This row is unsettled, so its 30.00 is shown apart from the 160.00 settled total and
        // also appears as a +30.00 list row.
        server.records("brandMerchant.record").add(JSONObject.parseObject("{\"id\":\"822\",\"brandId\":\"10\",\"money\":\"30.00\","
                + "\"settled\":\"0\",\"fromStr\":\"在线购卡\",\"placeName\":\"演示健身中心店\",\"createTime\":\"2026-12-03 08:00:00\"}"));
        loginSeedStaff();
        // the function menu's brand_money_new
        app.start(new Intent(AppDriver.context(), BrandEarnNewActivity.class));
        assertShows("160.00");
        assertShows("30.00");
        assertShows("+30.00");
        app.tap("提现");
        app.tap("tv_export");
        // 提现 and then tv_export lead to the amount form, where 60 is within the 160.00 settled.
        assertTrue(app.top() instanceof ExportMoneyNewActivity);
        app.type("ed_money", "60");
        app.tap("btn_export");
        assertEquals("提现申请已提交", AppDriver.lastToast());
        assertShows("-60.00");
        // The withdrawal is stored in brandMerchant.withdraw, not among the merchant records.
        assertEquals("60.00", server.records("brandMerchant.withdraw").getJSONObject(0).getString("money"));
    }
}
