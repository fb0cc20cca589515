/*
 * Exercises the weekly timetable's menu actions against the server's place.schedule list. The
 * actions are copying to next week, clearing the week, downloading the timetable picture, sharing
 * it, and copying to a chosen day. The copy runs before the clear, so it still sees both classes.
 */
package com.pritatec.mlmanager.module.home.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.LocalDate;

public class CurriculumScheduleActivityTest extends BookingsTestBase {

    @Test
    public void weekViewCopyToNextWeekAndClear() {
        seedStaffPowers().add("courses_arranging");
        // Both dates are taken when the test runs, so the copy target is always seven days after
        // today.
        String today = LocalDate.now().toString();
        String nextWeek = LocalDate.now().plusDays(7).toString();
        addGroupClass("3001", "晨间瑜伽", today);
        addGroupClass("3002", "燃脂单车", today).put("scheduleStartTime", "18:00");
        // Only the 18:00 class has a booking, so clearing the week must keep it and drop the 09:00
        // class.
        addBooking("4001", "3002", "300");
        open(CurriculumScheduleActivity.class);
        assertShows("晨间瑜伽");

        app.tap("top_right_btn_2");
        app.tap("复制课表");
        app.tap("tv_to_next_week");
        app.tap("确定");
        // Copying to next week sends copyOption 1 and leaves a class dated today + 7.
        assertEquals("1", server.lastRequest("place.copySchedule").params.get("copyOption"));
        assertNotNull(record("place.schedule", "scheduleDate", nextWeek));

        app.tap("top_right_btn_2");
        app.tap("清空周课表");
        app.tap("确定");
        assertNull(record("place.schedule", "planId", "3001"));
        assertNotNull(record("place.schedule", "planId", "3002"));
        assertFalse(shows("晨间瑜伽"));

        // share: the week's timetable saved as a picture with the QR code of the place's site (storage allowed), handed
        // to WeChat's chat screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.tap("top_right_btn");
        app.tap("下载周课表");
        assertEquals("图片已下载到相册", AppDriver.lastToast());
        app.find("btn_friend").performClick(); // WeChat is not installed here: the Intent finds no app
        // AppDriver.notFound() catches the share Intent that no app resolves, so its target, type
        // and stream can be read.
        Intent sent = AppDriver.notFound().get(0);
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        assertEquals("image/*", sent.getType());
        Uri picture = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.pritatec.mlmanager.fileProvider", picture.getAuthority());
        // The stream's last path segment names the file in the app's external Pictures directory;
        // File.length is 0 when the file is missing, so this check also proves the file exists.
        File saved = new File(AppDriver.context().getExternalFilesDir(Environment.DIRECTORY_PICTURES), picture.getLastPathSegment());
        assertTrue("the shared picture was not saved: " + picture, saved.length() > 0);
    }

    @Test
    public void customCopyToChosenDay() {
        setPaid();
        seedStaffPowers().add("courses_arranging");
        addGroupClass("3001", "晨间瑜伽", LocalDate.now().toString());
        open(CurriculumScheduleActivity.class);
        app.tap("top_right_btn_2");
        app.tap("复制课表");
        app.tap("tv_custom");
        assertTrue(app.top() instanceof ScheduleCopyActivity);
        app.tap("确定");
        // Confirming the custom copy without changing the choice sends copyOption 4, and the copy
        // lands a week after today.
        assertEquals("4", server.lastRequest("place.copySchedule").params.get("copyOption"));
        assertEquals("晨间瑜伽", record("place.schedule", "scheduleDate", LocalDate.now().plusDays(7).toString()).getString("courseName"));
        assertTrue(app.top() instanceof CurriculumScheduleActivity);
    }
}
