/*
 * Tests the lecturer page opened with a lecturerUserId extra. It checks the name, videos and
 * series, the picture tab and a consult request, then opens a series. openLecturer logs in and
 * starts the page for lecturer 501.
 */
package com.pritatec.mlmanager.module.home.coursevideo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

/** A lecturer's page, as TeacherPersonalActivity.startAty opens it; and a series from it. */
public class LecturerPageTest extends StandInTestBase {

    private void openLecturer() {
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), TeacherPersonalActivity.class).putExtra("lecturerUserId", "501"));
    }

    @Test
    public void seeLecturerPageAndConsult() {
        // Two image links are put on the lecturer's record so the picture tab has a known count.
        record("brand.lecturer", "userId", "501").put("images",
                JSONArray.parseArray("[\"https://img.example/1.jpg\",\"https://img.example/2.jpg\"]"));
        openLecturer();
        assertShows("李教练");
        assertShows("核心唤醒");
        assertShows("普拉提入门（2个视频）");

        app.tap("图片介绍");
        app.settle();
        // The image list's adapter holds one item per link, two here.
        assertEquals(2, ((RecyclerView) app.find("rvUserImages")).getAdapter().getItemCount());

        app.tap("btnConsult");
        app.tap("btnConsult");
        // The consult record is looked up by lecturer id, so it exists only if the taps sent a
        // consult for 501.
        assertEquals("501", record("brand.consult", "lecturerUserId", "501").getString("lecturerUserId"));
    }

    @Test
    public void seeVideoSeries() {
        openLecturer();
        app.tap("普拉提入门（2个视频）");
        // Tapping the series row opens the series detail screen, which lists the series' two
        // videos.
        assertEquals(VideoSeriesDetailActivity.class, app.top().getClass());
        assertShows("2个视频");
        assertShows("核心唤醒");
        assertShows("肩颈放松");
    }
}
