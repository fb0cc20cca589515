/*
 * Opens QuicklyGoodPosterActivity with a GoodBean in its "detail" extra and checks the product
 * poster. The share test checks the mini-program code request for the product's id, then shares to
 * a chat. The second test first makes the code request fail through a server rule, then checks
 * that saving reports an error and writes no file.
 */
package com.pritatec.mlmanager.module.home.poster;

import static org.junit.Assert.assertEquals;
import android.content.Intent;

import com.pritatec.mlmanager.bean.GoodBean;

import org.junit.Test;

/** Share a product poster quickly: the product's poster with its mini-program code, to a WeChat chat. */
public class QuicklyGoodPosterActivityTest extends PosterTestBase {

    private void openProductPoster() {
        // sellPoints 100 and price 29.9 are shown together as "100积分 ¥29.9"; stockNum 10 and
        // sellNum 2 give "限量10份|2人已参与".
        GoodBean good = bean(GoodBean.class, "id", "1201", "productName", "蛋白粉", "price", "29.9", "sellPoints", "100",
                "marketPrice", "59", "stockNum", "10", "sellNum", "2", "sellEndDate", "2026-12-31 00:00");
        Intent intent = intent(QuicklyGoodPosterActivity.class);
        intent.putExtra("detail", good);
        open(intent);
    }

    @Test
    public void shareProductPoster() {
        openProductPoster();
        assertShows("蛋白粉");
        assertShows("100积分 ¥29.9");
        assertShows("限量10份|2人已参与");
        assertEquals("1201", server.lastRequest("place.getWxaCode").params.get("id"));

        posterDrawn();
        shareToWeChat("btn_friend", "com.tencent.mm.ui.tools.ShareImgUI");
    }

    @Test
    public void withoutItsCodeNoPosterIsSaved() {
        // The rule answers with code 400 and an empty body, and it is registered before the screen
        // opens, so the very first code request fails.
        server.rule("place.getWxaCode", (params, user) -> answer("400", "小程序码生成失败", ""));
        openProductPoster();
        posterDrawn();
        app.tap("btn_down");
        assertShows("照片生成错误");
        // An absolute zero rather than a before-and-after count, since nothing was saved earlier
        // in this test.
        assertEquals(0, savedPosters());
    }
}
