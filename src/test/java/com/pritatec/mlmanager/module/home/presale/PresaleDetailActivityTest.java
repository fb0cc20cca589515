package com.pritatec.mlmanager.module.home.presale;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Edit a presale campaign (needs the presale module and edit permission): rename it and save. */
public class PresaleDetailActivityTest extends MarketingTestBase {
    @Test
    public void renamePresale() {
        PresaleListActivityTest.presale(this);
        seedStaffPowers().add("presale_edit");
        openModule("module_presale");
        open(PresaleListActivity.class);
        app.tap("预售年卡");
        app.tap("编辑");
        assertEquals(PresaleDetailActivity.class, app.top().getClass());
        app.type("ed_product_name", "双旦预售年卡");
        app.tap("保存");
        assertEquals(PresaleListActivity.class, app.top().getClass());
        assertEquals("双旦预售年卡", record("place.activePresaleProduct", "id", "1001").getString("productName"));
        assertEquals("13", server.lastRequest("place.activePresaleProductEdit").params.get("presaleTargetNum"));
        assertShows("双旦预售年卡");
    }
}
