/*
 * Tests the frozen card list. Seed card 500 is given a thaw date, shows in the list with its
 * holder, and is restored through the confirm dialog. The restore clears the date on the server
 * and removes the row.
 */
package com.pritatec.mlmanager.module.home.cardType;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** See all frozen cards and restore one. */
public class FrozenCardListActivityTest extends CardCourseTestBase {
    @Test
    public void restoreFrozenCard() {
        // Setting frozenDate on the existing record is what puts this card into the frozen list.
        record("placeUser.userCard", "id", "500").put("frozenDate", "2026-12-31");
        open(FrozenCardListActivity.class);
        assertShows("解冻日期2026-12-31");
        assertShows("张三");
        app.tap("tv_frozen_restore");
        app.tap("确定");
        assertNull(record("placeUser.userCard", "id", "500").getString("frozenDate"));
        assertFalse(shows("解冻日期2026-12-31"));
    }
}
