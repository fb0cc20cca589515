/*
 * Drives the crowdfund edit screen through the app driver and checks both what the screen shows
 * and what reached the server's records. One test edits an existing crowdfund seeded by
 * CrowdfundListActivityTest.crowdfund, swaps its photo and price, and follows the save back to the
 * list. The other opens a blank form and checks that saving without a name is refused on the
 * screen.
 */
package com.pritatec.mlmanager.module.home.crowdfund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Create/edit a crowdfund (needs the crowdfund module). */
public class EditCrowdfundActivityTest extends MarketingTestBase {
    @Test
    public void editPriceAndSave() throws Exception {
        // Seeds the crowdfund whose id, 801, the save's request and the stored record are checked
        // against below.
        CrowdfundListActivityTest.crowdfund(this);
        openModule("module_crowdfund");
        open(CrowdfundListActivity.class);
        app.tap("众筹年卡");
        app.tap("编辑");
        assertEquals(EditCrowdfundActivity.class, app.top().getClass());
        pickNewPhoto("layout_image_url");
        app.type("et_price", "88");
        app.tap("保存");
        // The toast is passed as the failure message, so a failed save reports why the screen
        // stayed on the form instead of returning to the list.
        assertEquals(AppDriver.lastToast(), CrowdfundListActivity.class, app.top().getClass());
        assertEquals("801", server.lastRequest("place.activeCrowdfundProductEdit").params.get("productId"));
        // Reads the stored record rather than the request alone, so the price has to survive the
        // server's edit handling: 88 typed becomes "88" stored and "￥88" in the list.
        assertEquals("88", record("place.activeCrowdfundProduct", "id", "801").getString("price"));
        assertShows("￥88");
        String url = record("place.activeCrowdfundProduct", "id", "801").getString("imageUrl");
        // The stored image URL must be the one the newly picked photo was uploaded to, so the
        // upload has to finish before the edit request carries the URL.
        assertUploaded(url);
    }

    @Test
    public void newCrowdfundNeedsAName() {
        openModule("module_crowdfund");
        open(CrowdfundListActivity.class);
        app.tap("add_new");
        assertEquals(EditCrowdfundActivity.class, app.top().getClass());
        // the member-card sheet draws an opaque white ground: the form's words don't show through it
        app.tap("layout_card");
        // Reads the background of the tab group's parent. A gradient with no colour set counts as
        // transparent, so only an explicit white fill passes.
        ColorStateList ground = ((GradientDrawable) ((View) app.find("rg_tab").getParent()).getBackground()).getColor();
        assertEquals(Color.WHITE, ground == null ? Color.TRANSPARENT : ground.getDefaultColor());
        app.tap("ivClose");
        app.tap("保存");
        assertEquals("请输入活动名称", AppDriver.lastToast());
        // No add request at all: the name check stops the save before anything is sent.
        assertNull(server.lastRequest("place.activeCrowdfundProductAdd"));
    }
}
