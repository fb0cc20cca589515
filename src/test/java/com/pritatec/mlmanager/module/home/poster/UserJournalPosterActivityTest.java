/*
 * Opens UserJournalPosterActivity with a JournalRecordBean in its "data" extra. It checks the
 * diary text and course tag, the place's name and phone taken from the seed, and a code request of
 * type "home". Then it saves once and shares to moments.
 */
package com.pritatec.mlmanager.module.home.poster;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.bean.JournalRecordBean;

import org.junit.Test;

/** Share a member's training-diary poster: the diary's words, the member and the place, with the home code; saved, then to moments. */
public class UserJournalPosterActivityTest extends PosterTestBase {
    @Test
    public void saveAndShareDiaryPoster() {
        JournalRecordBean diary = bean(JournalRecordBean.class, "trueName", "张三", "remark", "今天深蹲做到了80公斤",
                "courseName", "力量训练", "createDate", "2026-12-10 19:00");
        Intent intent = intent(UserJournalPosterActivity.class);
        intent.putExtra("data", diary);
        open(intent);
        assertShows("张三");
        assertShows("今天深蹲做到了80公斤");
        assertShows("#力量训练#");
        // The place's name and phone come from the seed, not from the diary bean.
        assertShows("演示健身");
        assertShows("02000000000");
        // Trimmed before comparing, so only the type's text is checked, not any spaces around it.
        assertEquals("home", server.lastRequest("place.getWxaCode").params.get("type").trim());

        posterDrawn();
        // Counted after posterDrawn has granted storage, so the one save adds exactly one file.
        int saved = savedPosters();
        app.tap("btn_down");
        assertEquals("图片已下载到相册", AppDriver.lastToast());
        assertEquals(saved + 1, savedPosters());
        shareToWeChat("btn_pyq", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }
}
