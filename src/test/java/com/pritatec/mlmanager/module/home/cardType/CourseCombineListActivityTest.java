/*
 * Tests the course package list. A package added with price 1500 shows its name and price, and
 * deleting it through the row's swipe menu removes both the server record and the row.
 */
package com.pritatec.mlmanager.module.home.cardType;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Manage course packages (list, delete). */
public class CourseCombineListActivityTest extends CardCourseTestBase {
    @Test
    public void listAndDeleteCoursePackage() {
        addRecord("card.cardSetmeal", "id", "730", "placeId", "100", "cardName", "塑形套餐", "cardType", "0", "cardCommon", "0",
                "status", "1", "priceNum", "1500", "validTermOption", "1", "validTermNum", "90", "courseNum", "1");
        open(CourseCombineListActivity.class);
        assertShows("塑形套餐");
        // The list builds this label from priceNum 1500 with a yuan suffix and no decimals.
        assertShows("售价：1500元");
        app.tap("塑形套餐"); // opens the row's swipe menu
        app.tap("btn_del");
        app.tap("确定");
        assertNull(record("card.cardSetmeal", "id", "730"));
        assertFalse(shows("塑形套餐"));
    }
}
