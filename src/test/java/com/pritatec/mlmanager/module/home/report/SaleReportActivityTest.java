/*
 * Opens the sales analysis from the reports centre, then walks the recycler's view tree instead of
 * reading the screen. collect gathers every bound text and find gathers the views of one type.
 * Together they check the sale-kind rows, one captioned ring per kind, and that no check box is
 * shown.
 */
package com.pritatec.mlmanager.module.home.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.CircleProgress;
import com.pritatec.mlmanager.module.report.StasticsCenterActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** See sales/business analysis: reports centre → 销售分析 (this month). */
public class SaleReportActivityTest extends ReportsTestBase {
    @Test
    public void seeSalesAnalysis() {
        setVipShop();
        addSale("900", "1", "300", "400", "1999", "1");
        addSale("901", "6", "301", "401", "599", "1");
        open(StasticsCenterActivity.class);
        app.tap("tv_sale_detail");
        assertTrue(app.top() instanceof SaleReportActivity);
        assertShows("总收入");
        // the grid's cells are taller than this small test screen: read what its rows bind
        List<String> rows = new ArrayList<>();
        collect(app.find("recyclerView"), rows);
        assertTrue(rows.toString(), rows.contains("发新卡"));
        assertTrue(rows.contains("续卡"));
        // a ring for each kind of sale, each with its caption; no other ring, no empty check box
        List<View> rings = new ArrayList<>();
        find(app.find("recyclerView"), CircleProgress.class, rings);
        // Two sale kinds were seeded (new and renewal), so there must be exactly two rings.
        assertEquals(2, rings.size());
        for (View ring : rings) {
            // Each ring's caption is the tv_name view inside the ring's parent; an empty caption
            // fails the test.
            assertTrue(((TextView) ((View) ring.getParent()).findViewById(R.id.tv_name)).length() > 0);
        }
        List<View> boxes = new ArrayList<>();
        find(app.find("recyclerView"), CheckBox.class, boxes);
        assertTrue(boxes.isEmpty());
    }

    /**
     * Searches depth-first: a matching view is added and its children are not searched, while any
     * other group is walked child by child in order.
     */
    private static void find(View v, Class<? extends View> type, List<View> out) {
        if (type.isInstance(v)) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    private static void collect(View v, List<String> out) {
        // Any TextView subclass, such as a Button or a CheckBox, counts as a text and is not
        // descended into.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
