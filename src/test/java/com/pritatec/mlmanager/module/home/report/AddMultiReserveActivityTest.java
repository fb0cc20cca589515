/*
 * Opens AddMultiReserveActivity for group-class plan 800 on the VIP setup and books every member
 * who carries a chosen label. openBatch gives label 7 to members 300 and 301. The label must be
 * picked before the member count opens. The first btnCommit confirms the count, and the second
 * books.
 */
package com.pritatec.mlmanager.module.home.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;

import java.util.Map;

import org.junit.Test;

/** Batch-book a group class for the members of a label (a VIP feature of the class's booking list). */
public class AddMultiReserveActivityTest extends ReportsTestBase {
    private void openBatch() {
        setVipShop();
        addGroupClass("800", "瑜伽", TODAY);
        // Added straight to the server's label records, with id and labelId both 7 in place 100,
        // so the label list offers it.
        server.records("place.label").add(new JSONObject(Map.of("id", "7", "labelId", "7", "labelName", "晨练", "placeId", "100")));
        // Only members 300 and 301 get labelIds 7, so picking the label selects exactly these two
        // and the count reads 2人.
        record("placeUser.placeUser", "puserId", "300").put("labelIds", "7");
        record("placeUser.placeUser", "puserId", "301").put("labelIds", "7");
        open(AddMultiReserveActivity.class, "KEY_PLAN_ID", "800", "KEY_COURSE_ID", "720", "KEY_COURSE_NAME", "瑜伽", "KEY_COURSE_DATA", TODAY);
    }

    @Test
    public void batchBookGroupClass() {
        openBatch();
        app.tap("晨练"); // the label list lies open under the form
        app.tap("rlMemberNum");
        app.tap("btnCommit");
        assertShows("2人");
        app.tap("btnCommit");
        assertEquals("800", record("reserve.group", "puserId", "300").getString("planId"));
        // 501 is member 301's own seeded card, so each member is booked with their own card.
        assertEquals("501", record("reserve.group", "puserId", "301").getString("userCardId"));
        assertFalse(app.top() instanceof AddMultiReserveActivity);
    }

    @Test
    public void batchBookingWithoutLabelIsRefused() {
        openBatch();
        app.tap("rlMemberNum");
        assertEquals("请先选择会员标签", AppDriver.lastToast());
        app.tap("btnCommit");
        assertEquals("请选择会员", AppDriver.lastToast());
        // The batch request is never sent without a label or members.
        assertNull(server.lastRequest("reserve.confirmBatchGroup"));
    }
}
