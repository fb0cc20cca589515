package com.pritatec.mlmanager.module.home.vip.jourinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.bean.ViperBean;

import org.junit.Before;
import org.junit.Test;

/** Keep member training diaries: the member's list, deleting one, the diary module check. */
public class ViperJournalRecordActivityTest extends StandInTestBase {

    @Before
    public void setUp() {
        server.records("place.notesReserve").add(JSON.parseObject("{reserveNotesId:'800',puserId:'300',employeId:'200',"
                + "employeTrueName:'王店长',courseName:'瑜伽',notesTitle:'体测',remark:'体重下降2kg',reserveDate:'2026-12-10',"
                + "reserveStartTime:'10:00',imageList:[],notesContent:[]}"));
        server.records("place.notesReserve").add(JSON.parseObject("{reserveNotesId:'801',puserId:'301',employeId:'200',"
                + "employeTrueName:'王店长',courseName:'单车',notesTitle:'体测',remark:'李四的日记',reserveDate:'2026-12-10',"
                + "reserveStartTime:'11:00',imageList:[],notesContent:[]}"));
        loginSeedStaff();
        Intent intent = new Intent(AppDriver.context(), ViperJournalRecordActivity.class);
        intent.putExtra("viper", JSON.parseObject(server.records("placeUser.placeUser").getJSONObject(0).toJSONString(), ViperBean.class));
        app.start(intent);
    }

    @Test
    public void deleteMemberTrainingDiary() {
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("体重下降2kg"));
        assertFalse(app.shownTexts().contains("李四的日记"));
        app.tap("iv_more");
        app.tap("删除");
        app.tap("确定");
        assertEquals("800", server.lastRequest("place.notesReserveRemove").params.get("reserveNotesId"));
        assertEquals(1, server.records("place.notesReserve").size());
    }

    @Test
    public void editingDiaryStopsAtTheModuleCheckForTheUnpaidBrand() {
        app.tap("iv_more");
        app.tap("编辑日记");
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("升级青禾健身 打卡&练习日记 高级功能"));
        assertTrue(app.top() instanceof ViperJournalRecordActivity);
    }
}
