/*
 * Exercises a group class's booking screen, opened by planId. It covers the booking list,
 * cancelling, signing in one member or all, and undoing a sign-in so the card gets its visit back.
 * It also covers writing a training diary and the wait list of a full class. Bookings come from
 * addBooking and are the fake server's live records, so assertions read their status after each
 * confirmed dialog. Each action is a tap followed by 确定.
 */
package com.pritatec.mlmanager.module.home.bookCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.accesscontrol.DoorTestBase;
import com.pritatec.mlmanager.module.home.vip.jourinal.ViperJournalRecordActivity;

import org.junit.Test;

import java.time.LocalDate;

public class BookDetailActivityTest extends BookingsTestBase {

    @Test
    public void seeBookingsCancelOneAndSignTheRest() {
        addGroupClass("3001", "晨间瑜伽", LocalDate.now().toString());
        // The returned records are read after each action, so status changes made by the screen
        // show up on them directly.
        JSONObject zhang = addBooking("4001", "3001", "300");
        JSONObject li = addBooking("4002", "3001", "301");
        open(BookDetailActivity.class, "planId", "3001");
        assertShows("晨间瑜伽");
        assertShows("张三");
        assertShows("李四");
        // tv_reserve counts the class's bookings, two here.
        assertEquals("2", ((android.widget.TextView) app.find("tv_reserve")).getText().toString());

        // The first row's cancel button is 张三's, as the dialog text then names him.
        app.tap("btn_cancel");
        assertShows("张三取消预约？");
        app.tap("确定");
        // A cancelled booking is left with status 0.
        assertEquals("0", zhang.getString("status"));

        // top_right_btn is the batch sign-in; it signs only bookings still waiting, so the
        // cancelled one stays at 0 and 李四 goes to 2.
        app.tap("top_right_btn");
        assertShows("一键签到所有待签到的会员");
        app.tap("确定");
        assertEquals("2", li.getString("status"));
        assertEquals("0", zhang.getString("status"));
        // tv_sign counts signed bookings: one after the batch.
        assertEquals("1", ((android.widget.TextView) app.find("tv_sign")).getText().toString());
    }

    /** 李四 signed in, then 取消签到: her ten-times card gets the visit back with a credit record of the class; the row reads the card. */
    @Test
    public void undoSignInGivesTheVisitBack() {
        addGroupClass("3001", "晨间瑜伽", LocalDate.now().toString());
        JSONObject li = addBooking("4002", "3001", "301");
        open(BookDetailActivity.class, "planId", "3001");
        // Signing 李四 in uses a visit of card 501, shown as 9次 on her row.
        app.tap("btn_sign");
        app.tap("确定");
        assertShows("9次");
        app.tap("取消签到");
        app.tap("确定");
        assertEquals("0", li.getString("status"));
        // The undo brings the card back to 10.
        assertEquals("10", record("placeUser.userCard", "id", "501").getString("validValue"));
        // The test reads the credit from the second card record. feeOption 1 with feeValue 1 adds
        // one visit, giving feeLater 10.
        JSONObject credit = server.records("placeQuery.cardRecord").getJSONObject(1);
        assertEquals("晨间瑜伽", credit.getString("courseName"));
        assertEquals("1", credit.getString("feeOption"));
        assertEquals("1", credit.getString("feeValue"));
        assertEquals("10", credit.getString("feeLater"));
        assertShows("10次");
    }

    /** 李四 booked with her package's group 单车10次, signed in, then 取消签到: the group gets the visit back, the credit record names it. */
    @Test
    public void undoSignInGivesThePackageGroupItsVisitBack() {
        // Card 510 carries one package group, 单车10次, with 10 visits; its place list names course
        // 720.
        server.records("placeUser.userCard").add(JSON.parseObject("{id:'510',userCardId:'510',puserId:'301',placeId:'100',"
                + "cardId:'730',cardName:'单车套餐',cardType:'0',cardCate:'1',status:'1',statusStr:'正常',validValue:'10',"
                + "setmealList:[{setmealId:'1',name:'单车10次',validTermOption:'0',validNum:'10',validNumStr:'10次',"
                + "placeList:[{placeId:'100',courseList:[{courseId:'720'}]}]}]}"));
        addGroupClass("3001", "燃脂单车", LocalDate.now().toString());
        // The booking names card 510 and group 1, so sign-in and undo act on that group's count,
        // which is shown before the balance.
        addBooking("4002", "3001", "301").fluentPut("userCardId", "510").fluentPut("cardName", "单车套餐").fluentPut("cardType", "0")
                .fluentPut("setmealId", "1").fluentPut("setmealName", "单车10次"); // as reserve.addGroup keeps the group
        open(BookDetailActivity.class, "planId", "3001");
        app.tap("btn_sign");
        app.tap("确定");
        // Sign-in takes the group from 10 to 9; the undo brings it back to 10, and the credit
        // record names the group.
        assertShows("单车10次 9次");
        app.tap("取消签到");
        app.tap("确定");
        assertShows("单车10次 10次");
        JSONObject credit = server.records("placeQuery.cardRecord").getJSONObject(1);
        assertEquals("1", credit.getString("feeOption"));
        assertEquals("单车10次", credit.getString("setmealName"));
        assertEquals("10", credit.getString("feeLater"));
    }

    @Test
    public void writeTrainingDiaryOfASignedBooking() throws Exception {
        // The brand gets module_note with a far end date and one note template, 体测, with an empty
        // 体重 label, so 写记录 offers a type to pick.
        seedBrand().put("module", JSON.parseArray("[{module:'module_note',overDate:'2099-12-31'}]"));
        server.records("place.notes").add(JSON.parseObject("{notesId:'900',placeId:'100',title:'体测',labels:[{name:'体重',value:''}]}"));
        addGroupClass("3001", "晨间瑜伽", LocalDate.now().toString());
        JSONObject li = addBooking("4002", "3001", "301");
        // The booking is set to status 2, signed, as the diary is written for a signed booking.
        li.put("status", "2");
        open(BookDetailActivity.class, "planId", "3001");
        app.tap("写记录");
        app.tap("请选择记录类型");
        app.tap("体测");
        DoorTestBase.allowPhotos();
        app.tap("iv_icon");
        DoorTestBase.pickPhoto(app);
        // pauseBetweenTaps before saving and awaitRequest after it let the photo pick and the save
        // request finish before the diary record is read.
        app.pauseBetweenTaps();
        app.tap("保存");
        awaitRequest("place.notesReserveAdd");
        app.settle();
        // the diary takes its member, coach, course and time from the booking, which now has one
        JSONObject diary = record("place.notesReserve", "reserveId", "4002");
        assertEquals("301", diary.getString("puserId"));
        assertEquals("王店长", diary.getString("employeTrueName"));
        assertEquals("晨间瑜伽", diary.getString("courseName"));
        // The reserve date and start time join to today 09:00, the class's start.
        assertEquals(LocalDate.now() + " 09:00", diary.getString("reserveDate") + " " + diary.getString("reserveStartTime"));
        // Writing the diary sets the booking's isNotesStatus to 1, and the row then offers 看记录.
        assertEquals("1", li.getString("isNotesStatus"));
        app.tap("看记录");
        assertTrue(app.top() instanceof ViperJournalRecordActivity);
        assertShows("#晨间瑜伽");
    }

    @Test
    public void waitListOfAFullClass() {
        // peopleNum 1 plus one booking makes the class full.
        addGroupClass("3001", "晨间瑜伽", LocalDate.now().toString()).put("peopleNum", "1");
        addBooking("4001", "3001", "300");
        // This config record, with status 1, turns the wait list on for place 100.
        server.records("place.config").add(JSON.parseObject("{placeId:'100',configKey:'reserve_group_lineup_open',status:'1',configValue:'{}'}"));
        // 李四 and the visitor 王五 waiting, as reserve.addGroupLineup keeps them
        for (String[] m : new String[][] {{"5001", "301", "李四", "1"}, {"5002", "302", "王五", "0"}}) {
            // Both waiting records use status 3, 排队中. 5001 is added first, so 李四 heads the queue.
            // 王五 is shown as a visitor because his isMember is 0.
            server.records("reserve.groupLineup").add(JSON.parseObject("{planId:'3001',placeId:'100',status:'3',statusStr:'排队中',"
                    + "isPay:'1',isOutside:'0',isNotesStatus:'0',createDate:'2026-12-01 10:00:00',userCardId:'',reserveId:'" + m[0]
                    + "',puserId:'" + m[1] + "',trueName:'" + m[2] + "',isMember:'" + m[3] + "'}"));
        }
        open(BookDetailActivity.class, "planId", "3001");
        assertShows("李四");
        app.scroll("王五(访客)"); // the wait-list rows are below the fold
        app.tap("tv_queue_top"); // 王五's: the first waiting one is on top already
        app.tap("确定");
        // After 王五 is moved up, his record is first in the stored queue.
        assertEquals("5002", server.records("reserve.groupLineup").getJSONObject(0).getString("reserveId"));
        app.tap("tv_cancel_queue"); // now 王五's, the first row's
        app.tap("确定");
        // Cancelling removes 王五's queue record entirely, while 李四's stays.
        assertNull(record("reserve.groupLineup", "reserveId", "5002"));
        assertFalse(shows("王五(访客)"));
        assertShows("李四");
    }

    @Test
    public void batchSignWithoutBookingsSendsNothing() {
        addGroupClass("3001", "晨间瑜伽", LocalDate.now().toString());
        open(BookDetailActivity.class, "planId", "3001");
        app.tap("top_right_btn");
        // With no bookings the batch sign-in stops at a toast, before any request.
        assertEquals("暂无人预约，无法签到", AppDriver.lastToast());
        assertNull(server.lastRequest("reserve.batchSignGroup"));
    }
}
