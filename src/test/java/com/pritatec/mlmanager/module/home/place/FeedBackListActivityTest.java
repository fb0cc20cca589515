/*
 * Replies to a member's feedback from the feedback list. openFeedback logs in as the seed staff,
 * starts the list and taps the entry containing 淋浴间没有热水, which already exists before the test adds
 * anything. One test sends a reply and checks the stored reply's feedbackId of 610, its content,
 * and that the reply is shown. The other taps send with an empty box and expects no
 * addFeedbackReply request.
 */
package com.pritatec.mlmanager.module.home.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

public class FeedBackListActivityTest extends StandInTestBase {
    private void openFeedback() {
        loginSeedStaff();
        // the function menu's viper_option key
        app.start(new Intent(AppDriver.context(), FeedBackListActivity.class));
        app.tap("淋浴间没有热水");
    }

    @Test
    public void replyToMemberFeedback() {
        openFeedback();
        assertShows("周一晚上淋浴间没有热水");
        app.type("et_reply", "已安排维修");
        app.tap("tvSend");
        // The first stored reply is taken to be the one just sent.
        JSONObject reply = server.records("placeFeedback.feedbackReply").getJSONObject(0);
        assertEquals("610", reply.getString("feedbackId"));
        assertEquals("已安排维修", reply.getString("content"));
        assertShows("已安排维修");
    }

    @Test
    public void emptyReplyIsNotSent() {
        openFeedback();
        app.tap("tvSend");
        // An empty reply box must not produce any request.
        assertNull(server.lastRequest("placeFeedback.addFeedbackReply"));
    }
}
