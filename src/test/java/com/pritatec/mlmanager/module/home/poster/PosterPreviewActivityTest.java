/*
 * Opens PosterPreviewActivity directly and checks what the poster shows. The template goes in the
 * "poster" extra and, for a campaign, an ActivityBean goes in "activity". The campaign test edits
 * the left title through 自定义海报, waits for the poster to be drawn, then saves and shares. The
 * holiday test lets the main looper run for two seconds before it measures the picture and saves
 * through the storage-permission prompt. savedPosters() is read just before each save, so exactly
 * one new file is expected.
 */
package com.pritatec.mlmanager.module.home.poster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.bean.PosterSectionBean;

import org.junit.Test;

import java.time.Duration;

/** Preview posters made from a template: a campaign poster's words changed, saved and shared to a WeChat chat; a holiday poster saved. */
public class PosterPreviewActivityTest extends PosterTestBase {
    @Test
    public void previewEditSaveAndShareCampaignPoster() throws InterruptedException {
        ActivityBean activity = bean(ActivityBean.class, "id", "901", "productName", "双十二秒杀", "productCategory", "2",
                "price", "9.9", "sellStartDate", "2026-12-12 10:00:00", "sellEndDate", "2026-12-12 22:00:00",
                "shareUrl", "https://m.example/seckill/901");
        Intent intent = intent(PosterPreviewActivity.class);
        intent.putExtra("poster", campaignTemplate());
        intent.putExtra("activity", activity);
        open(intent);
        assertShows("双十二秒杀");
        assertShows("秒杀价9.9元");
        // The start time in the poster's short form, cut from sellStartDate without the year or
        // seconds.
        assertShows("12-12 10:00");
        // The contact line comes from the seeded place; the ActivityBean carries no phone or
        // address.
        assertShows("咨询电话: 02000000000 地址: 天河区 人民路1号");

        app.tap("自定义海报");
        app.type("ed_left_title", "秒杀一元体验课");
        Thread.sleep(1000); // the title bar drops a second tap within a second as a double tap
        app.tap("确定");
        assertEquals(PosterPreviewActivity.class, app.top().getClass());
        assertShows("秒杀一元体验课");

        // posterDrawn runs the delayed drawing and grants storage, so the save below goes straight
        // through without a prompt.
        posterDrawn();
        int saved = savedPosters();
        app.tap("btn_down");
        assertEquals("图片已下载到相册", AppDriver.lastToast());
        assertEquals(saved + 1, savedPosters());
        // A chat share; shareToWeChat also finds the shared file among the saved pictures.
        shareToWeChat("btn_friend", "com.tencent.mm.ui.tools.ShareImgUI");
    }

    /** A holiday poster: its picture fills the poster above the logo bar; saving it first explains the storage it needs. */
    @Test
    public void previewAndSaveHolidayPoster() {
        Intent intent = intent(PosterPreviewActivity.class);
        intent.putExtra("poster", bean(PosterSectionBean.PosterBean.class, "id", "1", "typeId", "1", "imageUrl", ""));
        open(intent);
        // Two seconds of main-looper time let the delayed layout and drawing run before the height
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View picture = app.top().findViewById(R.id.iv_day); // drawn into the poster: the whole 320×570dp frame
        // 570dp in pixels is the display density times 570, rounded: 570 px at density 1.0, 1140
        // px at 2.0.
        assertEquals(Math.round(570 * picture.getResources().getDisplayMetrics().density), picture.getHeight());

        // Storage was never granted in this test, so the save first shows the explanation dialog
        // and then the system request that app.allow() answers.
        int saved = savedPosters();
        app.tap("btn_down");
        assertShows("1.存储权限");
        assertShows("该功能海报会保存到手机本地，需要使用存储权限");
        app.tap("我知道了");
        app.allow();
        assertEquals(saved + 1, savedPosters());
    }
}
