package com.pritatec.mlmanager.module.home.activityShare;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** See a share campaign's sign-ups and figures, delete a sign-up. */
public class ShareOrderActivityTest extends MarketingTestBase {

    /** A share campaign with two sign-ups and one sharer; opens its data from the campaign list. */
    public static void campaignWithSignUps(MarketingTestBase t) {
        t.addRecord("place.activeApplyProduct", "id", "501", "productName", "转发领体验课", "status", "1",
                "sellStartDate", "2026-12-01 08:00", "sellEndDate", "2026-12-31 22:00", "applyStatus", "1",
                "applyNum", "2", "viewNum", "57", "productCategory", "5");
        // Sign-ups 601 (李四, 10 points) and 602 (赵六, 5 points) both point at campaign 501 through
        // productId.
        t.addRecord("place.activeApplyOrder", "itemId", "601", "productId", "501", "trueName", "李四",
                "userMobile", "13900000002", "point", "10", "createDate", "2026-12-02 10:00", "tuanId", "T1");
        t.addRecord("place.activeApplyOrder", "itemId", "602", "productId", "501", "trueName", "赵六",
                "userMobile", "13900000003", "point", "5", "createDate", "2026-12-03 10:00");
        // A single sharer record for campaign 501; the screen's share figure is checked as 1
        // against it.
        t.addRecord("place.activeApplyShare", "productId", "501", "puserId", "300", "trueName", "张三",
                "shareTotlNum", "40", "sharePeoleNum", "12", "totalMoney", "30");
    }

    @Test
    public void seeSignUpsAndDeleteOne() {
        campaignWithSignUps(this);
        open(ShareListActivity.class);
        app.tap("查看数据");
        assertEquals(ShareOrderActivity.class, app.top().getClass());
        // Each figure traces to the seed: 57 is viewNum, 15 is the two sign-ups' points 10 + 5,
        // and 1 matches the one activeApplyShare row.
        assertShows("57"); // views
        assertShows("15"); // points given
        assertShows("1"); // shares
        assertShows("李四");
        assertShows("+10");

        RecyclerView list = (RecyclerView) app.find("choose_place_recycler");
        // Child index 2 holds 赵六's row, the one the remove request below must name as 602.
        list.getChildAt(2).findViewById(R.id.menulayout).performClick(); // the second sign-up's swipe menu
        app.settle();
        app.tap("删除");
        app.tap("确定");
        assertEquals("602", server.lastRequest("place.activeApplyOrderRemove").params.get("itemId"));
        assertEquals(1, server.records("place.activeApplyOrder").size());
        assertEquals(false, shows("赵六"));
    }

    @Test
    public void retryAfterAFailedPageLoadsThatPage() {
        campaignWithSignUps(this);
        // Sign-ups 603 to 645 join the two seeded ones for 45 in all, so loading them takes a
        // third page.
        for (int i = 3; i <= 45; i++) {
            addRecord("place.activeApplyOrder", "itemId", "" + (600 + i), "productId", "501", "trueName", "会员" + i,
                    "point", "1", "createDate", "2026-12-04 10:00");
        }
        failPage("place.activeApplyOrderList", "3", "231");
        open(ShareListActivity.class);
        app.tap("查看数据");
        // After retrying page 3 the list holds all 45 sign-ups, and the last order-list request
        // was for that page.
        assertEquals(45, rowsAfterRetryingPage3());
        assertEquals("3", server.lastRequest("place.activeApplyOrderList").params.get("pageIndex"));
    }
}
