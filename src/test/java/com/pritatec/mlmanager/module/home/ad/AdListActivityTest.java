/*
 * Seeds one ad placement for place 100 and checks that the list screen shows its title and its
 * status text as stored.
 */
package com.pritatec.mlmanager.module.home.ad;

import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** See the place's ad placements. */
public class AdListActivityTest extends MarketingTestBase {
    @Test
    public void seeAdPlacements() {
        addRecord("place.ad", "id", "1601", "placeId", "100", "title", "朋友圈广告·年卡特惠", "createDate", "2026-12-05",
                "statusStr", "投放中");
        open(AdListActivity.class);
        assertShows("朋友圈广告·年卡特惠");
        assertShows("投放中");
    }
}
