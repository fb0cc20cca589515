package com.pritatec.mlmanager.module.home.report;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
