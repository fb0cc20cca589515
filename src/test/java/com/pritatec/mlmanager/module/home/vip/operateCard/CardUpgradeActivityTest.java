/*
 * Checks upgrading card 510 to the first card type on sale. The same card record takes the new
 * type and counts, and a change record keeps the old card name and the payment.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

/** Upgrade a card to another card type (卡升级). */
public class CardUpgradeActivityTest extends StandInTestBase {
    @Test
    public void upgradeCard() {
        setPaid();
        loginSeedStaff();
        CardApp.manager(app, server);
        app.tap("卡升级");
        app.tap("tv_new_card");
        app.tap("btn_commit"); // the first card type on sale: 年卡
        app.type("ed_valid_value", "365");
        app.type("ed_paid_money", "1400");
        app.tap("tv_payment");
        app.tap("btn_commit");
        app.tap("保存");
        // The upgrade rewrites card 510 in place rather than adding a card.
        JSONObject card = CardApp.record(server, "placeUser.userCard", "510");
        assertEquals("年卡", card.getString("cardName"));
        assertEquals("365", card.getString("validValue"));
        JSONObject change = record("placeUserCard.changeRecord", "userCardId", "510");
        // The change record keeps the old card's name in changeCardName.
        assertEquals("十次卡", change.getString("changeCardName"));
        assertEquals("1400", change.getString("paidMoney"));
        // No points were entered, so givePoint is recorded as 0.
        assertEquals("0", change.getString("givePoint"));
    }
}
