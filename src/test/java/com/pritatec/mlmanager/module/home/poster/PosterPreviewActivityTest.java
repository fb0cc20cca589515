package com.pritatec.mlmanager.module.home.poster;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.bean.ActivityBean;

import org.junit.Test;

/** Preview a campaign poster made from a template, change its words, save it and share it to a WeChat chat. */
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
        assertShows("12-12 10:00");
        assertShows("咨询电话: 02000000000 地址: 天河区 人民路1号");

        app.tap("自定义海报");
        app.type("ed_left_title", "秒杀一元体验课");
        Thread.sleep(1000); // the title bar drops a second tap within a second as a double tap
        app.tap("确定");
        assertEquals(PosterPreviewActivity.class, app.top().getClass());
        assertShows("秒杀一元体验课");

        posterDrawn();
        int saved = savedPosters();
        app.tap("btn_down");
        assertEquals("图片已下载到相册", AppDriver.lastToast());
        assertEquals(saved + 1, savedPosters());
        shareToWeChat("btn_friend", "com.tencent.mm.ui.tools.ShareImgUI");
    }
}
