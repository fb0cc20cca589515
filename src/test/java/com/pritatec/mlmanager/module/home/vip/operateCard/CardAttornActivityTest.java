/*
 * Checks transferring card 510 to another member. setUp sets the brand to paid and opens the
 * transfer screen. One test completes a transfer and checks the request, the old card's status and
 * the new card's owner. The other checks that saving without a member is refused.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Before;
import org.junit.Test;

/** Transfer a card to another member. */
public class CardAttornActivityTest extends StandInTestBase {
    @Before
    public void setUp() {
        setPaid();
        loginSeedStaff();
        CardApp.manager(app, server);
        app.tap("转卡");
    }

    @Test
    public void transferCardToAnotherMember() {
        app.tap("layoutSelectVipUser");
        app.type("ed_search", "13900000002");
        app.tap("李四");
        // The chosen member's name appears in tvTagVipUser before saving.
        assertEquals("李四", ((android.widget.TextView) app.find("tvTagVipUser")).getText().toString());
        app.type("ed_remark", "转给家人");
        app.tap("保存");
        app.tap("确定");

        // The request names member 301, the one picked by phone search, as the receiver.
        assertEquals("301", server.lastRequest("placeUserCard.setCardTransfer").params.get("transferPuserId"));
        // The original card is left with status 9 after the transfer.
        assertEquals("9", CardApp.record(server, "placeUser.userCard", "510").getString("status"));
        // the member's new card: the last one the stand-in keeps
        JSONObject moved = server.records("placeUser.userCard").getJSONObject(server.records("placeUser.userCard").size() - 1);
        assertEquals("301", moved.getString("puserId"));
        // The receiving member's card keeps the original card name.
        assertEquals("十次卡", moved.getString("cardName"));
    }

    @Test
    public void transferNeedsAMember() {
        // Saving with no member chosen is refused before any request is sent.
        app.tap("保存");
        assertEquals("请选择会员", AppDriver.lastToast());
        assertNull(server.lastRequest("placeUserCard.setCardTransfer"));
    }
}
