/*
 * Reaches the distribution rewards screen from the flash-sale campaign's orders and checks that
 * only that campaign's rewards are listed.
 */
package com.pritatec.mlmanager.module.home.groupon;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.module.home.MarketingTestBase;
import com.pritatec.mlmanager.module.home.secondKill.SecondKillListActivity;
import com.pritatec.mlmanager.module.home.secondKill.SecondKillOrderListActivityTest;

import org.junit.Test;

/** See a campaign's distribution rewards: who was rewarded with what. */
public class SharePrizeListActivityTest extends MarketingTestBase {
    @Test
    public void seeRewards() {
        // Seeds campaign 901 and its orders through SecondKillOrderListActivityTest.orders.
        SecondKillOrderListActivityTest.orders(this);
        addRecord("place.activeApplyAward", "productId", "901", "trueName", "张三", "awardMoney", "2", "awardPoint", "10",
                "createDate", "2026-12-12 11:00");
        // A reward of campaign 777, which must not be listed under 901.
        addRecord("place.activeApplyAward", "productId", "777", "trueName", "别的活动", "awardMoney", "5");
        open(SecondKillListActivity.class);
        app.tap("查看订单");
        app.tap("分销奖励");
        assertEquals(SharePrizeListActivity.class, app.top().getClass());
        assertShows("张三");
        // Money and points render together, as "¥2 10 ".
        assertShows("¥2 10 ");
        assertEquals(false, shows("别的活动"));
    }
}
