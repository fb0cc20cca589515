/*
 * Checks the card consumption table, which is built from charges seeded yesterday. The first test
 * reads the day's sum and checks that a far column header is not cut off. The second shows that a
 * charge and the record giving its value back on the same booking cancel out.
 */
package com.pritatec.mlmanager.module.home.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Rect;
import android.view.View;

import com.pritatec.mlmanager.module.home.report.ReportsTestBase;

import java.time.LocalDate;

import org.junit.Test;

/** See card consumption statistics: the value charged per day (last 31 days), by card type. */
public class CardConsumeActivityTest extends ReportsTestBase {
    @Test
    public void seeCardConsumption() {
        setPaid();
        String yesterday = LocalDate.now().minusDays(1).toString();
        addCharge("950", "300", "25", "1", "800", yesterday);
        addCharge("951", "301", "2", "1", "800", yesterday);
        open(CardConsumeActivity.class);
        assertShows(yesterday);
        // Charges of 25 and 2 on the same day add up to 27.
        assertShows("27");
        View expiryCards = app.find("期限卡"); // the fifth column header stands whole on the screen
        Rect seen = new Rect();
        expiryCards.getGlobalVisibleRect(seen);
        // The header's visible width equals its full width only when no part of it is clipped.
        assertEquals(expiryCards.getWidth(), seen.width());
    }

    /** A sign-in undone (its charge, then the record that gave the value back, of the same booking) is no consumption. */
    @Test
    public void undoneSignInIsNoConsumption() {
        setPaid();
        String yesterday = LocalDate.now().minusDays(1).toString();
        addCharge("950", "300", "25", "1", "800", yesterday).put("reserveId", "4001");
        addCharge("951", "301", "2", "1", "800", yesterday);
        // Record 952 shares reserveId 4001 with 950 and has feeOption 1, which marks it as the
        // give-back, so the pair counts as nothing.
        addCharge("952", "300", "25", "1", "800", yesterday).fluentPut("reserveId", "4001").put("feeOption", "1");
        open(CardConsumeActivity.class);
        assertShows(yesterday);
        assertShows("1"); // person-times: 李四's charge alone
        // 52 would be 25 + 25 + 2, the total if the undone pair were counted as consumption.
        assertFalse(shows("52"));
    }
}
