/*
 * Checks the reports centre's summary counters for a VIP brand. It also checks the mask shown to a
 * paid but non-VIP brand, which must neither fetch the report data nor open a detail screen.
 */
package com.pritatec.mlmanager.module.home.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pritatec.mlmanager.module.report.StasticsCenterActivity;

import org.junit.Test;

/** Open the reports centre (home "报表"): this month's classes and card sales, for VIP brands. */
public class StasticsCenterActivityTest extends ReportsTestBase {
    @Test
    public void openReportsCentre() {
        setVipShop();
        addSale("900", "1", "300", "400", "1999", "1");
        addSale("901", "6", "301", "401", "599", "1");
        addGroupClass("800", "瑜伽", TODAY);
        addBooking("850", "800", "300");
        open(StasticsCenterActivity.class);
        // One new sale and one renewal give 1 and 1, and the third counter, with no sale of its
        // kind, stays 0.
        assertEquals("1", text("tv_sale_1"));
        assertEquals("1", text("tv_sale_2"));
        assertEquals("0", text("tv_sale_3"));
        // One class today with one booking reads as 1 class and 100%.
        assertEquals("1", text("tv_course_1"));
        assertEquals("100%", text("tv_course_2"));
    }

    @Test
    public void reportsCentreIsMaskedForNonVipBrand() {
        setPaid();
        open(StasticsCenterActivity.class);
        assertEquals(View.VISIBLE, app.find("layout_mask_1").getVisibility());
        assertNull(server.lastRequest("place.getHomeMoreReport"));
        app.tap("tv_sale_detail");
        assertTrue(app.top() instanceof StasticsCenterActivity);
    }

    /**
     * Throws a ClassCastException if the view with that id is not a TextView.
     */
    private String text(String id) {
        return ((android.widget.TextView) app.find(id)).getText().toString();
    }
}
