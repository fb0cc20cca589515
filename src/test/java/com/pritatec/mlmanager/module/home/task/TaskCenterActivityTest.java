/*
 * Lists open follow-ups, then switches to done ones and checks their count and average handling
 * period.
 */
package com.pritatec.mlmanager.module.home.task;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class TaskCenterActivityTest extends TaskTestBase {

    @Test
    public void seeFollowUpCentre() {
        addOpenFollowUp();
        open(TaskCenterActivity.class);
        assertShows("张三");
        assertShows("询问续卡意向");
        assertShows("共1条记录");
        // The first list asks only for open follow-ups, which is status "1".
        assertEquals("1", server.lastRequest("place.getFollowList").params.get("status"));
        // two done follow-ups, handled 3 days and 1 day after they were made
        done("951", "2026-12-13 10:00:00");
        // Each done() call adds a fresh copy of the open follow-up and renames it, so ids 951 and
        // 952 stay distinct from 950. The average is (3 + 1) / 2 = 2 days.
        done("952", "2026-12-11 18:00:00");
        app.tap("radio_1");
        assertShows("共2条，平均周期2天");
    }

    /** A follow-up of 2026-12-10, completed at the given time. */
    private void done(String id, String operateDate) {
        JSONObject r = addOpenFollowUp();
        r.put("id", id);
        r.put("status", "2");
        r.put("operateDate", operateDate);
    }
}
