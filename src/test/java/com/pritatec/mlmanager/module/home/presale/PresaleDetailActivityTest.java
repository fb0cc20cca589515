package com.pritatec.mlmanager.module.home.presale;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Edit a presale campaign (needs the presale module and edit permission): rename it, new photos, and save. */
public class PresaleDetailActivityTest extends MarketingTestBase {
    @Test
    public void renamePresale() throws Exception {
        JSONObject presale = PresaleListActivityTest.presale(this);
        presale.put("presaleSignReward", "1"); // a sign-in gift with its photo
        presale.put("presaleRewardData", JSON.parseObject("{name:'水杯',image:'https://static.example/gift.png'}"));
        seedStaffPowers().add("presale_edit");
        openModule("module_presale");
        open(PresaleListActivity.class);
        app.tap("预售年卡");
        app.tap("编辑");
        assertEquals(PresaleDetailActivity.class, app.top().getClass());
        pickNewPhoto("layout_main_image");
        app.type("ed_product_name", "双旦预售年卡");
        app.tap("layout_gift");
        pickNewPhoto("layout_gift_image");
        app.tap("确认");
        for (int i = 0; i < 60 && app.top() instanceof PresaleGiftActivity; i++) {
            app.settle(); // the gift's photo goes up to the cloud stand-in first
        }
        app.pauseBetweenTaps();
        app.tap("保存");
        awaitRequest("place.activePresaleProductEdit"); // the photo goes up to the cloud stand-in first
        app.settle();
        assertEquals(PresaleListActivity.class, app.top().getClass());
        assertEquals("双旦预售年卡", record("place.activePresaleProduct", "id", "1001").getString("productName"));
        assertEquals("13", server.lastRequest("place.activePresaleProductEdit").params.get("presaleTargetNum"));
        assertShows("双旦预售年卡");
        String gift = JSON.parseObject(server.lastRequest("place.activePresaleProductEdit").params.get("presaleRewardData")).getString("image");
        assertUploaded(gift);
        String url = record("place.activePresaleProduct", "id", "1001").getString("imageUrl");
        assertUploaded(url);
    }

    /** 任务分配 turned to 平均分配 for two staff: each gets half the ¥10000 target, as its row reads. */
    @Test
    public void evenSplitGivesEachStaffHisShare() {
        PresaleListActivityTest.otherStaffTarget(PresaleListActivityTest.presale(this)).put("presaleAssignType", "2");
        seedStaffPowers().add("presale_edit");
        openModule("module_presale");
        open(PresaleListActivity.class);
        app.tap("预售年卡");
        app.tap("编辑");
        app.tap("layout_task");
        app.tap("layout_type");
        app.tap("btn_commit"); // 平均分配
        assertShows("¥5000.00");
    }
}
