package com.pritatec.mlmanager.module.home.poster;

import static org.junit.Assert.assertEquals;
import android.content.Intent;

import com.pritatec.mlmanager.bean.GoodBean;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Share a product poster quickly: the product's poster with its mini-program code. */
public class QuicklyGoodPosterActivityTest extends MarketingTestBase {
    @Test
    public void makeProductPoster() {
        GoodBean good = new GoodBean();
        good.id = "1201";
        good.productName = "蛋白粉";
        good.price = "29.9";
        good.sellPoints = "100";
        good.marketPrice = "59";
        good.stockNum = "10";
        good.sellNum = "2";
        good.sellEndDate = "2026-12-31 00:00";
        Intent intent = intent(QuicklyGoodPosterActivity.class);
        intent.putExtra("detail", good);
        open(intent);
        assertShows("蛋白粉");
        assertShows("100积分 ¥29.9");
        assertShows("限量10份|2人已参与");
        assertEquals("1201", server.lastRequest("place.getWxaCode").params.get("id"));
    }
}
