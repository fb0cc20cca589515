/*
 * Opens a share campaign's traffic screen and checks the sharer row with its views and viewers,
 * and the members line.
 */
package com.pritatec.mlmanager.module.home.groupon;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.module.home.MarketingTestBase;
import com.pritatec.mlmanager.module.home.activityShare.ShareListActivity;
import com.pritatec.mlmanager.module.home.activityShare.ShareOrderActivityTest;

import org.junit.Test;

/** See a campaign's share traffic: who shared it, views it brought, and the members' share of it. */
public class ShareDataListActivityTest extends MarketingTestBase {
    @Test
    public void seeShareTraffic() {
        ShareOrderActivityTest.campaignWithSignUps(this);
        open(ShareListActivity.class);
        app.tap("查看数据");
        app.tap("分享数据");
        assertEquals(ShareDataListActivity.class, app.top().getClass());
        assertShows("张三");
        assertShows("浏览量40");
        assertShows("浏览人数12");
        // One sharer as a whole-number percent of all place members; with 3 members, 100 / 3 gives
        // 33.
        assertShows("1人 (占比" + 100 / server.records("placeUser.placeUser").size() + "%)");
    }
}
