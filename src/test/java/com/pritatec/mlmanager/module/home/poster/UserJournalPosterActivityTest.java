package com.pritatec.mlmanager.module.home.poster;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.pritatec.mlmanager.bean.JournalRecordBean;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Share a member's training-diary poster: the diary's words, the member and the place, with the home code. */
public class UserJournalPosterActivityTest extends MarketingTestBase {
    @Test
    public void makeDiaryPoster() {
        JournalRecordBean diary = new JournalRecordBean();
        diary.trueName = "张三";
        diary.remark = "今天深蹲做到了80公斤";
        diary.courseName = "力量训练";
        diary.createDate = "2026-12-10 19:00";
        Intent intent = intent(UserJournalPosterActivity.class);
        intent.putExtra("data", diary);
        open(intent);
        assertShows("张三");
        assertShows("今天深蹲做到了80公斤");
        assertShows("#力量训练#");
        assertShows("演示健身");
        assertShows("02000000000");
        assertEquals("home", server.lastRequest("place.getWxaCode").params.get("type").trim());
    }
}
