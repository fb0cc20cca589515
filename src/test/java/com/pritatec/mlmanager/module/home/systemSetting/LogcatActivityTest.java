/*
 * Edits the place's name and then opens the operation log. It checks that the edit appears as new
 * entries next to an entry already in the seed, with the operator's name shown.
 */
package com.pritatec.mlmanager.module.home.systemSetting;

import android.content.Intent;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;
import com.pritatec.mlmanager.module.home.place.PlaceMsgActivity;

import org.junit.Test;

public class LogcatActivityTest extends BookingsTestBase {

    @Test
    public void seeOperationLog() {
        seedStaffPowers().add("place_msg");
        // The place screen opens in SHOW mode, and the top-right button is tapped before the name
        // field is typed into.
        open(PlaceMsgActivity.class, "type", com.pritatec.mlmanager.bean.HandleType.SHOW);
        app.tap("top_right_btn_2");
        app.type("ed_place_name", "演示健身旗舰店");
        app.tap("保存");
        // the place's change is logged, newest first, above the seed's entry
        app.start(new Intent(AppDriver.context(), LogcatActivity.class));
        assertShows("编辑场馆：演示健身旗舰店");
        assertShows("(演示健身旗舰店)编辑场馆");
        assertShows("删除了张三的年卡");
        assertShows("操作人：王店长");
    }
}
