package com.pritatec.mlmanager.module.home.task;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TaskCenterActivityTest extends TaskTestBase {

    @Test
    public void seeFollowUpCentre() {
        addOpenFollowUp();
        open(TaskCenterActivity.class);
        assertShows("张三");
        assertShows("询问续卡意向");
        assertShows("共1条记录");
        assertEquals("1", server.lastRequest("place.getFollowList").params.get("status"));
    }
}
