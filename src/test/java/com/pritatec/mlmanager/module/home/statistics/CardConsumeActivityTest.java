package com.pritatec.mlmanager.module.home.statistics;

import static org.junit.Assert.assertEquals;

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
        assertShows("27");
        View expiryCards = app.find("期限卡"); // the fifth column header stands whole on the screen
        Rect seen = new Rect();
        expiryCards.getGlobalVisibleRect(seen);
        assertEquals(expiryCards.getWidth(), seen.width());
    }
}
