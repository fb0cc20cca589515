package com.pritatec.mlmanager.module.home.vip.operateCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

/** Transfer a card to another member. */
public class CardAttornActivityTest extends StandInTestBase {

    @Test
    public void transferNeedsAMember() {
        CardApp.setPaid(server);
        loginSeedStaff();
        CardApp.manager(app, server);
        app.tap("转卡");
        app.tap("保存");
        assertEquals("请选择会员", AppDriver.lastToast());
        assertNull(server.lastRequest("placeUserCard.setCardTransfer"));
    }
}
