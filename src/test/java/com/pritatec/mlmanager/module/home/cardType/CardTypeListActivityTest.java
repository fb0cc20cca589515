/*
 * Tests the membership card type list: the seed card types show, one is deleted through its swipe
 * menu and confirm dialog, and each type's count of cards in use is checked.
 */
package com.pritatec.mlmanager.module.home.cardType;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Manage membership card types (list, delete). */
public class CardTypeListActivityTest extends CardCourseTestBase {
    @Test
    public void listAndDeleteCardType() {
        open(CardTypeListActivity.class);
        assertShows("年卡");
        assertShows("十次卡");
        app.tap("年卡"); // opens the row's swipe menu
        app.tap("btn_del");
        app.tap("确定");
        // The deleted row is the seed card type 400, so its record must be gone from the server
        // after the confirm.
        assertNull(record("card.card", "id", "400"));
        assertFalse(shows("年卡"));
    }

    @Test
    public void cardTypeCountsItsCardsInUse() {
        // Status 6 takes card 500 out of the in-use count, so that card's type drops to zero.
        record("placeUser.userCard", "id", "500").put("status", "6"); // 张三's 年卡 given back
        // Card 502 is of type 401 and joins a seed card of that type, giving a count of two.
        addRecord("placeUser.userCard", "id", "502", "userCardId", "502", "placeId", "100", "puserId", "302", "cardId", "401",
                "cardName", "十次卡", "cardType", "1", "status", "1");
        open(CardTypeListActivity.class);
        assertShows("0人在用"); // 年卡
        assertShows("2人在用"); // 十次卡: 李四's and 王五's
    }
}
