package com.pritatec.mlmanager.module.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.module.home.report.ReportsTestBase;

import org.junit.Test;

/** Search card swipe/charge records (menu "刷卡扣费记录"), filtered by a keyword. */
public class UsedMoneyRecordSearchActivityTest extends ReportsTestBase {
    @Test
    public void searchCardChargeRecords() {
        setPaid();
        addCharge("950", "300", "1", "1", "800", TODAY);
        addCharge("951", "301", "2", "1", "800", TODAY);
        open(UsedMoneyRecordSearchActivity.class);
        assertShows("张三  13900000001");
        assertShows("李四  13900000002");

        app.tap("筛选");
        assertTrue(app.top() instanceof UsedMoneyRecordFilterActivity);
        app.type("ed_keyword", "李四");
        app.pauseBetweenTaps();
        app.tap("确定");
        assertTrue(app.top() instanceof UsedMoneyRecordSearchActivity);
        assertEquals("李四", server.lastRequest("placeQuery.getCardRecordList").params.get("keyword"));
        assertShows("李四  13900000002");
        assertFalse(shows("张三  13900000001"));
    }
}
