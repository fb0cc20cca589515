package com.pritatec.mlmanager.module.home.systemSetting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;
import com.pritatec.mlmanager.module.home.place.PlaceMsgActivity;

import org.junit.Test;

import java.util.List;

public class LogcatActivityTest extends BookingsTestBase {

    @Test
    public void seeOperationLog() {
        seedStaffPowers().add("place_msg");
        open(PlaceMsgActivity.class, "type", com.pritatec.mlmanager.bean.HandleType.SHOW);
        app.tap("top_right_btn_2");
        app.type("ed_place_name", "演示健身旗舰店");
        app.tap("保存");
        // the place's change is logged, newest first, above the seed's entry
        app.start(new Intent(AppDriver.context(), LogcatActivity.class));
        assertShows("编辑场馆：演示健身旗舰店");
        assertShows("(演示健身旗舰店)编辑场馆");
        assertShows("删除了张三的年卡");
        assertShows("操作人：王店长");
    }

    /**
     * Page 3 of the log fails on the network, then answers 400: each time the load-more row offers a retry, and
     * the retry asks for page 3 again (page 2 again would show twice).
     */
    @Test
    public void failedLoadMoreRetriesTheSamePage() {
        for (int i = 1; i <= 45; i++) {
            server.records("placeLog.log").add(JSON.parseObject("{placeId:'100',actionName:'会员',operateName:'添加会员',"
                    + "content:'日志" + i + "',trueName:'王店长',createDate:'2026-12-11 09:00:00'}"));
        }
        failPage("placeLog.getLogList", "3", "231", "400");
        open(LogcatActivity.class);
        assertEquals(List.of("1", "2", "3", "3", "3"), retryFailedPageTwice("placeLog.getLogList"));
    }
}
