/*
 * Reaches QuicklyPosterActivity through ShareListActivity's 分享 button. It checks the share
 * campaign's poster text, the code request made for that campaign's id, and sharing to moments.
 */
package com.pritatec.mlmanager.module.home.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.pritatec.mlmanager.module.home.activityShare.ShareListActivity;

import org.junit.Test;

/** Share a campaign poster quickly: with the brand's mini program, a share campaign's poster with its code, to WeChat moments. */
public class QuicklyPosterActivityTest extends PosterTestBase {
    @Test
    public void shareCampaignPoster() {
        // The brand gets mpLevel "1" and an mpOverDate far ahead before anything opens, the
        // mini-program condition this poster needs.
        seedBrand().put("mpLevel", "1");
        seedBrand().put("mpOverDate", "2099-12-31");
        // Status "1", applyStatus "1" and category "5" make this the listed share campaign;
        // stockNum 50 and applyNum 3 give "限量50人|3人已报名".
        addRecord("place.activeApplyProduct", "id", "501", "productName", "转发领体验课", "status", "1",
                "productCategory", "5", "sellStartDate", "2026-12-01 08:00", "sellEndDate", "2026-12-31 22:00",
                "applyStatus", "1", "applyNum", "3", "stockNum", "50", "price", "0", "marketPrice", "99");
        open(ShareListActivity.class);
        app.tap("分享");
        assertEquals(QuicklyPosterActivity.class, app.top().getClass());
        assertShows("我刚参与了一个超棒的活动！邀请你一起！");
        assertShows("转发领体验课");
        assertShows("限量50人|3人已报名");
        assertShows("活动截止:2026-12-31");
        // Checked for null first, so a missing request fails here rather than with a
        // NullPointerException on the next line.
        assertNotNull(server.lastRequest("place.getWxaCode"));
        assertEquals("501", server.lastRequest("place.getWxaCode").params.get("id"));

        posterDrawn();
        shareToWeChat("btn_pyq", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }
}
