/*
 * Checks a member's training diary list: listing by member, deleting, editing with a new photo,
 * and the module gate for a brand without the diary module. Every test starts the list screen with
 * the first stored member, serialized into a ViperBean extra. setUp seeds one diary for member 300
 * and one for member 301, so the tests can check that the list filters by member.
 */
package com.pritatec.mlmanager.module.home.vip.jourinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.module.home.accesscontrol.DoorTestBase;

import org.junit.Before;
import org.junit.Test;

/** Keep member training diaries: the member's list, editing one with a new photo, deleting one, the diary module check. */
public class ViperJournalRecordActivityTest extends StandInTestBase {

    /**
     * Diary 800 belongs to member 300, and its content has a 体重 value of 62. Diary 801 belongs to
     * member 301 and exists only to prove it is left out.
     */
    @Before
    public void setUp() {
        server.records("place.notesReserve").add(JSON.parseObject("{reserveNotesId:'800',puserId:'300',employeId:'200',"
                + "employeTrueName:'王店长',courseName:'瑜伽',notesTitle:'体测',remark:'体重下降2kg',reserveDate:'2026-12-10',"
                + "reserveStartTime:'10:00',imageList:[],notesContent:[{name:'体重',value:'62'}]}"));
        server.records("place.notesReserve").add(JSON.parseObject("{reserveNotesId:'801',puserId:'301',employeId:'200',"
                + "employeTrueName:'王店长',courseName:'单车',notesTitle:'体测',remark:'李四的日记',reserveDate:'2026-12-10',"
                + "reserveStartTime:'11:00',imageList:[],notesContent:[]}"));
    }

    /**
     * Converts the first stored member record to a ViperBean through its JSON text, so the extra
     * carries fields under the bean's own names.
     */
    private Intent journalOfFirstMember() {
        Intent intent = new Intent(AppDriver.context(), ViperJournalRecordActivity.class);
        intent.putExtra("viper", JSON.parseObject(server.records("placeUser.placeUser").getJSONObject(0).toJSONString(), ViperBean.class));
        return intent;
    }

    @Test
    public void deleteMemberTrainingDiary() {
        loginSeedStaff();
        app.start(journalOfFirstMember());
        // Only member 300's diary is listed, so the first stored member is 300 and the list is
        // filtered by puserId.
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("体重下降2kg"));
        assertFalse(app.shownTexts().contains("李四的日记"));
        app.tap("iv_more");
        app.tap("删除");
        app.tap("确定");
        // Deleting diary 800 sends its reserveNotesId and leaves one of the two seeded diaries.
        assertEquals("800", server.lastRequest("place.notesReserveRemove").params.get("reserveNotesId"));
        assertEquals(1, server.records("place.notesReserve").size());
    }

    @Test
    public void editDiaryWithNewPhoto() throws Exception {
        // Adding a module_note entry to the brand unlocks diary editing. Without it, the test
        // below stops at the upgrade prompt.
        seedBrand().put("module", JSON.parseArray("[{module:'module_note',overDate:'2099-12-31'}]"));
        loginSeedStaff();
        app.start(journalOfFirstMember());
        app.tap("iv_more");
        app.tap("编辑日记");
        assertTrue(app.top() instanceof AddViperJournalActivity);
        // ed_value changes the 体重 item from 62 to 60.
        app.type("ed_value", "60");
        DoorTestBase.allowPhotos();
        app.tap("iv_icon");
        DoorTestBase.pickPhoto(app);
        // The pause keeps the save tap from being dropped as a second tap within a second after
        // the photo step.
        app.pauseBetweenTaps();
        app.tap("保存");
        // the photo goes up to the cloud storage first, then the diary with its URL
        awaitRequest("place.notesReserveEdit");
        app.settle();

        // The stored diary 800 now holds the new value and, first in imageList, the uploaded
        // photo.
        JSONObject diary = record("place.notesReserve", "reserveNotesId", "800");
        assertEquals("60", diary.getJSONArray("notesContent").getJSONObject(0).getString("value"));
        String photo = diary.getJSONArray("imageList").getString(0);
        assertUploaded(photo);
        assertTrue(app.top() instanceof ViperJournalRecordActivity);
    }

    @Test
    public void editingDiaryStopsAtTheModuleCheckForTheUnpaidBrand() {
        loginSeedStaff();
        app.start(journalOfFirstMember());
        app.tap("iv_more");
        app.tap("编辑日记");
        // A brand without module_note gets an upgrade prompt instead of the edit screen, and the
        // list stays on top.
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("升级青禾健身 打卡&练习日记 高级功能"));
        assertTrue(app.top() instanceof ViperJournalRecordActivity);
    }
}
