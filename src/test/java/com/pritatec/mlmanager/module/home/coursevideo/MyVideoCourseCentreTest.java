/*
 * Tests the video course centre reached from the Mine tab. It seeds a like and a consult for user
 * 1 and watches a video so the history has an entry. It then checks the history, liked and consult
 * tabs.
 */
package com.pritatec.mlmanager.module.home.coursevideo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.module.mine.MineApp;

import org.junit.Test;

/** My video course centre, from the Mine tab: watch history, liked videos, consulted lecturers. */
public class MyVideoCourseCentreTest extends StandInTestBase {
    @Test
    public void myVideoCourseCentreShowsHistoryLikesAndConsults() {
        JSONObject like = new JSONObject();
        like.put("userId", "1");
        like.put("videoId", "702");
        server.records("brand.like").add(like);
        JSONObject consult = new JSONObject();
        consult.put("userId", "1");
        consult.put("lecturerUserId", "501");
        server.records("brand.consult").add(consult);

        // The records are added before login, so the centre's queries already find them.
        loginSeedStaff();
        // a video watched before: the history is kept on the phone
        app.start(new Intent(AppDriver.context(), CourseVideoPlayActivity.class)
                .putExtra("videoId", "703"));
        app.back();
        app.tap("我的");
        // MineApp.tapMine taps the centre's entry on the Mine tab.
        MineApp.tapMine(app, "llMyVideo");
        assertEquals(MyVideoControlActivity.class, app.top().getClass());
        assertShows("我的课程中心");
        assertShows("晨间拉伸");

        app.tap("喜欢");
        assertShows("肩颈放松");
        app.tap("咨询记录");
        assertShows("李教练");
    }
}
