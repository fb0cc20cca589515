/*
 * Seeds two card sales of 1999 and 599 and a charge of 100 today, then reads the overview figures.
 * Sales give 1999 + 599 = 2598 income, both this month and in total, and 2598 less the 100
 * consumed leaves 2498.
 */
package com.pritatec.mlmanager.module.home.statistics;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pritatec.mlmanager.module.home.report.ReportsTestBase;

import org.junit.Test;

/** See asset statistics overview: card sale income and card consumption, and what the brand still owes. */
public class StatisticsMainActivityTest extends ReportsTestBase {
    @Test
    public void seeAssetOverview() {
        setPaid();
        addSale("900", "1", "300", "400", "1999", "1");
        addSale("901", "6", "301", "401", "599", "1");
        addCharge("950", "300", "100", "1", "800", TODAY);
        open(StatisticsMainActivity.class);
        assertEquals("2598", text("tvCurrentMonthIncome"));
        assertEquals("100", text("tvCurrentMonthCardConsume"));
        assertEquals("2598", text("tvTotalIncome"));
        assertEquals("2498", text("tvTotalRemainder"));
    }

    /**
     * Reads the shown text of the TextView found by id.
     */
    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
