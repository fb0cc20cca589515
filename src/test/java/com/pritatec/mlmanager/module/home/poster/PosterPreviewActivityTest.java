package com.pritatec.mlmanager.module.home.poster;

import android.content.Intent;

import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.bean.PosterSectionBean;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Preview a campaign poster made from a template, then change its words. */
public class PosterPreviewActivityTest extends MarketingTestBase {
    @Test
    public void previewAndEditCampaignPoster() {
        PosterSectionBean.PosterBean poster = new PosterSectionBean.PosterBean();
        poster.id = "1";
        poster.typeId = "2";
        poster.imageUrl = "";
        ActivityBean activity = new ActivityBean();
        activity.id = "901";
        activity.productName = "双十二秒杀";
        activity.productCategory = "2";
        activity.price = "9.9";
        activity.sellStartDate = "2026-12-12 10:00:00";
        activity.sellEndDate = "2026-12-12 22:00:00";
        activity.shareUrl = "https://m.example/seckill/901";
        Intent intent = intent(PosterPreviewActivity.class);
        intent.putExtra("poster", poster);
        intent.putExtra("activity", activity);
        open(intent);
        assertShows("双十二秒杀");
        assertShows("秒杀价9.9元");
        assertShows("12-12 10:00");
        assertShows("咨询电话: 02000000000 地址: 天河区 人民路1号");

        app.tap("自定义海报");
        app.type("ed_left_title", "秒杀一元体验课");
        app.tap("确定");
        assertShows("秒杀一元体验课");
    }
}
