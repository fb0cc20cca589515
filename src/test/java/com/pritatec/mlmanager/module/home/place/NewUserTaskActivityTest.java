package com.pritatec.mlmanager.module.home.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

public class NewUserTaskActivityTest extends StandInTestBase {
    @Test
    public void followNoviceTaskToAddStaff() {
        loginSeedStaff();
        // the home screen's novice-task banner
        app.start(new Intent(AppDriver.context(), NewUserTaskActivity.class));
        assertShows("录入员工");
        // done as the store holds it: the seed's course, card types and members' cards; no staff or class yet
        assertEquals("去完成", status("tv_status_1"));
        assertEquals("已完成", status("tv_status_2"));
        assertEquals("去完成", status("tv_status_3"));
        assertEquals("已完成", status("tv_status_5"));
        app.tap("录入员工");
        assertTrue(app.top() instanceof StaffListActivity);
    }

    private String status(String id) {
        return ((android.widget.TextView) app.find(id)).getText().toString();
    }
}
