/*
 * Sets the counts and amounts behind the custom member queries on a VIP shop. The settings screen
 * shows each config item's label and its default before new values are typed. Saving writes
 * query_card_num_notenough and query_card_money_notenough as separate place.config records and
 * returns to MainActivity. A cleared money field is refused with no editPlaceConfigV2 request.
 */
package com.pritatec.mlmanager.module.home.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.MainActivity;

import org.junit.Test;

/** Set custom member queries (low count, low balance): VipNotenoughSettingActivity from the Members tab. */
public class CustomMemberQueriesTest extends VipTestBase {
    @Test
    public void setCustomMemberQueries() {
        setVipShop();
        openMembersTab();
        app.tap("layoutSetting");
        assertTrue(app.top() instanceof VipNotenoughSettingActivity);
        // the place's config items: labels and defaults
        assertShows("次数不足次数");
        assertShows("储值不足金额");
        assertShows("100");
        app.type("ed_hint_count", "2");
        app.type("ed_hint_money", "50");
        app.tap("保存");

        assertEquals("2", record("place.config", "configKey", "query_card_num_notenough").getString("configValue"));
        assertEquals("50", record("place.config", "configKey", "query_card_money_notenough").getString("configValue"));
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void customQueryWithoutMoneyIsRefused() {
        setVipShop();
        openMembersTab();
        app.tap("layoutSetting");
        app.type("ed_hint_count", "3");
        // The money field is cleared on purpose, so the check sees an empty value and not the 100
        // the screen loads by default.
        app.type("ed_hint_money", "");
        app.tap("保存");
        assertEquals("请输入储值不足金额", AppDriver.lastToast());
        assertNull(server.lastRequest("place.editPlaceConfigV2"));
    }
}
