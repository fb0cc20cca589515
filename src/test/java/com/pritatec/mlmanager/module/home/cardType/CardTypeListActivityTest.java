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
        assertNull(record("card.card", "id", "400"));
        assertFalse(shows("年卡"));
    }
}
