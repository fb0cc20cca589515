/*
 * Checks the reminder screens by seeding records on the server and reading what each screen shows.
 * card adds a member card for place 100 with a given type, value and end date. openFromMenu grants
 * the power a menu entry needs before logging in, then opens the entry from 全部功能. Dates are
 * counted from today, so the day counts shown are the same on any run. The birthday test also
 * covers paging and the return-visit filter.
 */
package com.pritatec.mlmanager.module.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

import java.time.LocalDate;

/** The member reminder lists of the all-functions menu, computed from the members' cards and return visits. */
public class MemberRemindersTest extends StandInTestBase {

    private void card(String id, String cardType, String validValue, LocalDate overDate) {
        // The JSON is built by joining strings, so the id, type and value must not hold quotes.
        // Every card belongs to member 301 of place 100.
        server.records("placeUser.userCard").add(JSON.parseObject("{id:'" + id + "',placeId:'100',puserId:'301',status:'1',"
                + "cardName:'卡" + id + "',cardType:'" + cardType + "',validValue:'" + validValue + "',openDate:'2026-01-01',"
                + "overDate:'" + overDate + "'}"));
    }

    private void openFromMenu(String name, String power) {
        // The power must be added before loginSeedStaff opens the app as that staff.
        seedStaffPowers().add(power);
        loginSeedStaff();
        app.tap("全部功能");
        app.tap(name);
    }

    @Test
    public void seeCardsAboutToExpire() {
        // Two time-limited cards end in 10 and 40 days, and only the first may appear. For
        // example, card 591 shows its end date followed by "10 天后到期".
        card("591", "2", "365", LocalDate.now().plusDays(10));
        card("592", "2", "365", LocalDate.now().plusDays(40));
        openFromMenu("卡到期提醒", "card_over_date");
        assertEquals(RemindOverDateActivity.class, app.top().getClass());
        assertShows("卡591");
        assertShows(LocalDate.now().plusDays(10) + " 10 天后到期");
        assertFalse(shows("卡592"));
    }

    @Test
    public void seeCardsRunningLowByThePlaceSetting() {
        // Two count cards have 2 and 5 uses left, and the place setting query_card_num_notenough
        // is 5. Both must show, so a card with exactly 5 left already counts as low.
        card("593", "1", "2", LocalDate.now().plusDays(100));
        card("594", "1", "5", LocalDate.now().plusDays(100));
        server.records("place.config").add(JSON.parseObject(
                "{placeId:'100',configKey:'query_card_num_notenough',configValue:'5'}"));
        openFromMenu("余额不足提醒", "card_balance");
        assertEquals(RemindValidValueActivity.class, app.top().getClass());
        assertShows("剩余 2 次");
        assertShows("剩余 5 次");
    }

    @Test
    public void seeReturnVisitsDue() {
        // A visit due in 2 days for member 300 must show that member's seed name 张三 together with
        // "2 天后回访".
        server.records("placeUser.placeUserReturnVisit").add(JSON.parseObject("{id:'595',placeId:'100',puserId:'300',"
                + "content:'问训练感受',remindDate:'" + LocalDate.now().plusDays(2) + "'}"));
        openFromMenu("回访提醒", "callback_remind");
        assertEquals(RemindRecallActivity.class, app.top().getClass());
        assertShows("张三");
        assertShows("2 天后回访");
    }

    @Test
    public void seeTrialClassApplications() {
        // This list opens from the home screen's 约课体验 entry, not from the menu, so the power is
        // added here by hand.
        seedStaffPowers().add("experience_class_apply");
        server.records("placeNeedDealt.applyCourse").add(JSON.parseObject("{id:'596',placeId:'100',puserId:'302',"
                + "trueName:'王五',isMember:'0',createDate:'2026-12-12 18:00:00',remark:'想体验瑜伽'}"));
        loginSeedStaff();
        app.tap("约课体验");
        assertEquals(RemindApplyCourseActivity.class, app.top().getClass());
        assertShows("王五");
        assertShows("想体验瑜伽");
    }

    @Test
    public void birthdaysOfVisitedMembersComeBackWhenTheFilterIsTurnedOff() {
        // two full pages: the first of the second page has had its return visit
        for (int i = 1; i <= 40; i++) {
            // Members 601 to 640 are named 会员1 to 会员40, and only i == 21 is marked as visited.
            // With 20 to a page, that member is the first of page 2.
            server.records("placeNeedDealt.userBirthday").add(JSON.parseObject("{placeId:'100',puserId:'" + (600 + i)
                    + "',trueName:'" + (i == 21 ? "已回访会员" : "会员" + i) + "',gender:'1',birthday:'12-20',dateDiff:'3',"
                    + "isReturnVisit:'" + (i == 21 ? "1" : "0") + "'}"));
        }
        loginSeedStaff();
        app.start(new android.content.Intent(com.pritatec.mlmanager.AppDriver.context(), RemindBirthdayActivity.class));
        // This tap turns the filter on. Scrolling to 会员20 must then load pageIndex 2 without 已回访会员
        // on it.
        app.tap("switch_remind_header");
        app.scroll("会员20");
        assertEquals("2", server.lastRequest("placeNeedDealt.getUserBirthdayList").params.get("pageIndex"));
        assertFalse(shows("已回访会员"));
        // The list is scrolled back up so the switch is on screen, and turning the filter off must
        // let 已回访会员 be found again.
        app.scroll("switch_remind_header");
        app.tap("switch_remind_header");
        app.scroll("已回访会员");
    }

    @Test
    public void seeCardsAboutToOpen() {
        // A card of member 300 that opens in 5 days, so the screen must show "5 天后开卡".
        server.records("placeUser.userCard").add(JSON.parseObject("{id:'597',placeId:'100',puserId:'300',status:'1',"
                + "cardName:'卡597',cardType:'2',openDate:'" + LocalDate.now().plusDays(5) + "',overDate:'2099-01-01'}"));
        loginSeedStaff();
        // only the old work report screen starts it: with the Intent it builds
        app.start(new android.content.Intent(com.pritatec.mlmanager.AppDriver.context(), RemindOpenCardActivity.class));
        assertShows("卡597");
        assertShows("5 天后开卡");
    }
}
