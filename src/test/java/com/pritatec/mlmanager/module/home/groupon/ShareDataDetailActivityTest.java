/*
 * Reaches the member share detail from a share campaign's traffic screen and checks each member's
 * share counts and points. It builds on ShareOrderActivityTest.campaignWithSignUps for campaign
 * 501 and its first sharer, then adds a second sharer.
 */
package com.pritatec.mlmanager.module.home.groupon;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.module.home.MarketingTestBase;
import com.pritatec.mlmanager.module.home.activityShare.ShareListActivity;
import com.pritatec.mlmanager.module.home.activityShare.ShareOrderActivityTest;

import org.junit.Test;

/** See the members who shared a share campaign, with the points each earned: from the share traffic's members line. */
public class ShareDataDetailActivityTest extends MarketingTestBase {
    @Test
    public void seeMemberShares() {
        ShareOrderActivityTest.campaignWithSignUps(this);
        // Gives the existing sharer 20 points by changing the stored record in place.
        record("place.activeApplyShare", "trueName", "张三").put("totalPoint", "20");
        addRecord("place.activeApplyShare", "productId", "501", "puserId", "301", "trueName", "李四",
                "shareTotlNum", "9", "sharePeoleNum", "4", "totalPoint", "5");
        open(ShareListActivity.class);
        app.tap("查看数据");
        app.tap("分享数据");
        // The members line is matched by its exact text: two sharers as a whole-number percent of
        // all place members. With 4 members, 200 / 4 reads 50%; integer division drops any
        // fraction.
        app.tap("2人 (占比" + 200 / server.records("placeUser.placeUser").size() + "%)");
        assertEquals(ShareDataDetailActivity.class, app.top().getClass());
        assertShows("会员分享");
        assertShows("张三");
        assertShows("20");
        assertShows("李四");
        assertShows("浏览量9");
        assertShows("浏览人数4");
        // The detail list is requested for the campaign's own productId, 501.
        assertEquals("501", server.lastRequest("place.activeApplyUserShareList").params.get("productId"));
    }
}
