/*
 * Works on member 300's archive, opened from the member detail. On a paid brand, a note with a
 * photo is added and then edited, and a return visit is stored as a track record. On an unpaid
 * brand, the note is not sent and the screen stays. A visit with no content is refused by a toast.
 */
package com.pritatec.mlmanager.module.home.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.accesscontrol.DoorTestBase;

import org.junit.Test;

/** A member's archive: add/edit a note (ViperAddArchiveActivity), add a return visit (ViperCallBackActivity). */
public class MemberArchiveTest extends VipTestBase {

    private void openArchive() {
        openMemberDetail("张三");
        app.tap("会员档案 ");
    }

    @Test
    public void addAndEditMemberArchiveNote() throws Exception {
        setPaid();
        openArchive();
        app.tap("添加档案");
        assertTrue(app.top() instanceof ViperAddArchiveActivity);
        app.type("ed_input", "膝盖旧伤，避免深蹲");
        DoorTestBase.allowPhotos();
        app.tap("icon");
        DoorTestBase.pickPhoto(app);
        app.tap("保存");
        // The save with a photo completes asynchronously, so the test waits for the add request
        // and lets the app settle before reading the track record.
        awaitRequest("placeUser.addPlaceUserArchive");
        app.settle();
        JSONObject note = record("placeUser.track", "puserId", "300");
        assertEquals("膝盖旧伤，避免深蹲", note.getString("content"));
        assertUploaded(note.getString("imageUrl"));
        assertShows("膝盖旧伤，避免深蹲");

        app.tap("iv_more");
        app.tap("修改档案");
        assertShows("修改会员档案");
        app.type("ed_input", "膝盖已恢复");
        app.tap("保存");
        // The edited text is read from the same note object found after the add, so the edit must
        // update that record and not add a second one.
        assertEquals("膝盖已恢复", note.getString("content"));
        assertShows("膝盖已恢复");
    }

    @Test
    public void archiveNoteNeedsPaidBrand() {
        openArchive();
        app.tap("添加档案");
        app.type("ed_input", "膝盖旧伤");
        app.tap("保存");
        assertTrue(app.top() instanceof ViperAddArchiveActivity);
        assertNull(server.lastRequest("placeUser.addPlaceUserArchive"));
    }

    @Test
    public void addReturnVisit() {
        setPaid();
        openArchive();
        app.tap("添加回访");
        assertTrue(app.top() instanceof ViperCallBackActivity);
        app.type("ed_input", "电话回访，下周来上课");
        app.tap("保存");
        assertEquals("电话回访，下周来上课", server.lastRequest("placeUser.addPlaceUserReturnVisit").params.get("content"));
        // Visits go into the same placeUser.track records as notes, with trackStr set to 回访.
        assertEquals("回访", record("placeUser.track", "puserId", "300").getString("trackStr"));
        assertShows("电话回访，下周来上课");
    }

    @Test
    public void returnVisitNeedsContent() {
        setPaid();
        openArchive();
        app.tap("添加回访");
        app.tap("保存");
        assertEquals("请输入回访内容", AppDriver.lastToast());
        assertNull(server.lastRequest("placeUser.addPlaceUserReturnVisit"));
    }
}
