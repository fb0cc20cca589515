package com.pritatec.mlmanager.module.home.place;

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
        app.tap("录入员工");
        assertTrue(app.top() instanceof StaffListActivity);
    }
}
