/*
 * Checks the list of members who joined this month. The member added here has a creation time set
 * to today, and the test checks both the start date the list query sends and what the screen
 * shows.
 */
package com.pritatec.mlmanager.module.home.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

import java.time.LocalDate;

/** See the members who joined this month: Members tab → 本月新增 (NewViperActivity). */
public class NewMembersTest extends VipTestBase {
    @Test
    public void seeNewMembersOfTheMonth() {
        // createTime is built from today's date, so the member always falls within the current
        // month, whenever the test runs.
        server.records("placeUser.placeUser").add(JSON.parseObject("{id:'303',puserId:'303',placeId:'100',userName:'赵六',"
                + "trueName:'赵六',userMobile:'13900000004',gender:'1',isMember:'1',isGuest:'0',point:'0',status:'1',"
                + "createTime:'" + LocalDate.now() + " 09:00:00'}"));
        openMembersTab();
        app.tap("本月新增");
        assertTrue(app.top() instanceof NewViperActivity);
        // The query starts on day 1 of the current month. For example, if today is the 17th,
        // startDate is the 1st of the same month.
        assertEquals(LocalDate.now().withDayOfMonth(1).toString(), server.lastRequest("placeUser.getPlaceUserList").params.get("startDate"));
        // The header counts the members the month query returned, and the test expects exactly
        // one.
        assertShows("共1人");
        assertShows("赵六");
    }
}
