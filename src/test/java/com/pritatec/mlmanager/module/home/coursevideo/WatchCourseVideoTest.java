/*
 * Tests the video player opened with a videoId extra. On one video it likes, comments and asks for
 * a consult. It switches to another video of the same series, and it checks that a blank comment
 * is not sent. Each action is checked in the server's brand collections or its last requests.
 */
package com.pritatec.mlmanager.module.home.coursevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

/** Watching a course video: like it, comment on it, ask its lecturer for a consult. */
public class WatchCourseVideoTest extends StandInTestBase {

    /** Opens the player as the video lists do (videoId in the extras). */
    private void openVideo(String videoId) {
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), CourseVideoPlayActivity.class).putExtra("videoId", videoId));
    }

    @Test
    public void watchCourseVideoLikeCommentConsult() {
        openVideo("703");
        assertShows("@李教练  晨间拉伸");

        app.tap("ivLiveV");
        // The like is stored for video 703, and the like count on screen becomes 1.
        assertNotNull(record("brand.like", "videoId", "703"));
        assertShows("1");

        app.tap("ivCommontV");
        app.type("etMsg", "讲得很清楚");
        app.tap("btnSend");
        assertEquals("讲得很清楚", record("brand.comment", "videoId", "703").getString("content"));
        assertShows("1条评论");
        // Back closes the comment panel so the player's own buttons can be tapped again.
        app.back();

        app.tap("btnConsultV");
        // The saved consult must name 501, the lecturer of video 703.
        app.tap("btnConsult");
        assertEquals("501", record("brand.consult", "videoId", "703").getString("lecturerUserId"));
    }

    @Test
    public void switchToAnotherVideoOfTheSeries() {
        openVideo("701");
        assertShows("@李教练  核心唤醒");
        app.tap("llVideoSeriesV");
        app.tap("肩颈放松");
        // The switch fetches the picked video's detail, so the last detail request names 702.
        assertEquals("702", server.lastRequest("brand.getVideoDetail").params.get("videoId"));
        assertShows("@李教练  肩颈放松");
    }

    @Test
    public void blankCommentIsNotSent() {
        openVideo("703");
        app.tap("ivCommontV");
        app.type("etMsg", "   ");
        app.tap("btnSend");
        // Spaces alone count as blank, so no add-comment request is sent.
        assertNull(server.lastRequest("brand.addComment"));
    }
}
