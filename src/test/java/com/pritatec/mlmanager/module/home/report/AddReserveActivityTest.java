/*
 * Tests booking a group class for one member, either by opening AddReserveActivity directly or by
 * walking the whole app after login. openAddReserve prepares the server so the member search
 * returns each member together with their bookable cards. The longer tests create a course package
 * or sell a card through the app's own screens, then book and sign in from the home screen's 团课预约.
 * They read the card's state from the member screens and from the server's records.
 */
package com.pritatec.mlmanager.module.home.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;

import org.junit.Test;

import java.time.LocalDate;

/** Book a group class for a member: the class's "添加预约" picks a member and a card, then books. */
public class AddReserveActivityTest extends ReportsTestBase {
    private void openAddReserve() {
        setPaid();
        addGroupClass("800", "瑜伽", TODAY);
        // the member search lists each member with the cards that may book the course
        for (Object o : server.records("placeUser.placeUser")) {
            JSONObject m = (JSONObject) o;
            JSONArray cards = new JSONArray();
            JSONObject card = record("placeUser.userCard", "puserId", m.getString("puserId"));
            if (card != null) {
                // The card is cloned, so isReserve and feeValue go only on the search result and
                // not on the stored card.
                JSONObject c = (JSONObject) card.clone();
                c.put("isReserve", "1");
                c.put("feeValue", "1");
                cards.add(c);
            }
            m.put("cardList", cards);
        }
        open(AddReserveActivity.class, "courseId", "720", "planId", "800", "courseName", "瑜伽", "date", TODAY, "isQueue", false);
    }

    @Test
    public void bookGroupClassForMember() {
        // the course takes 2 from a year card (card 400) a booking
        record("course.course", "courseId", "720").put("cardData", "[{\"cardId\":\"400\",\"feeValue\":\"2\"}]");
        openAddReserve();
        app.tap("layout_choose_vip");
        app.type("ed_search", "张三");
        app.tap("text");
        app.tap("tv_card");
        app.tap("确认预约");
        JSONObject booking = record("reserve.group", "puserId", "300");
        assertEquals("800", booking.getString("planId"));
        // 500 is member 300's seeded card; the fee stored below is the course's 2 from cardData,
        // not the 1 put on the search result.
        assertEquals("500", booking.getString("userCardId"));
        assertEquals("1", booking.getString("status"));
        assertEquals("2", booking.getString("feeValue"));
        assertFalse(app.top() instanceof AddReserveActivity);
    }

    /**
     * 单车套餐 made in the app, its group 单车10次 of 燃脂单车, sold to 李四 (发套餐), booked on a 燃脂单车 class with that
     * group and signed in: the class's list and the card's 余额明细 read the group -1次 and its 9次 left.
     */
    @Test
    public void bookAndSignInWithACoursePackage() {
        // Everything after this runs through the logged-in app: a package is created, sold, booked
        // and signed in, all on the same server state.
        setVipShop();
        addGroupClass("800", "燃脂单车", TODAY);
        loginSeedStaff();
        app.tap("全部功能");
        app.scroll("课程套餐");
        app.tap("课程套餐");
        app.tap("top_right_btn");
        app.type("ed_card_name", "单车套餐");
        // Valid for 90 days, so the card's row in the booking search ends with today plus 90 days.
        app.type("et_usable_time", "90");
        app.tap("适用课程");
        app.tap("演示健身中心店");
        app.tap("燃脂单车");
        // The group holds 10 uses for 500; the sign-in below takes one of them.
        app.type("etGroupName", "单车10次");
        app.type("etLimtValue", "10");
        app.type("etGroupAmount", "500");
        app.tap("保存");
        app.tap("btnSubmit");
        // Two backs return to the main tabs, so 会员 can be tapped.
        app.back();
        app.back();
        app.tap("会员");
        app.tap("全部会员");
        app.tap("李四");
        // tv_combine opens the package sale for this member; the payment is picked, committed and
        // confirmed.
        app.tap("tv_combine");
        app.tap("menulayout");
        app.tap("tv_payment");
        app.tap("btn_commit");
        app.tap("确定");
        app.back();
        app.back();
        app.back();
        app.tap("首页");
        app.tap("团课预约");
        app.tap("燃脂单车");
        app.tap("预约");
        app.tap("layout_choose_vip");
        app.type("ed_search", "李四");
        app.tap("李四 / 13900000002");
        // The row reads card/group(status)/uses/expiry; LocalDate.now() ties the expiry to the day
        // the test runs.
        app.tap("单车套餐/单车10次(正常)/10次/" + java.time.LocalDate.now().plusDays(90)); // bookable, with its group
        app.tap("确认预约");
        // Booking alone leaves all 10 uses; the use is taken at the sign-in.
        assertShows("单车10次 10次");
        app.tap("btn_sign");
        app.tap("确定");
        assertShows("单车10次 9次");
        app.back();
        app.back();
        app.tap("会员");
        app.tap("全部会员");
        app.tap("李四");
        app.tap("单车套餐");
        app.tap("余额明细");
        // The balance detail records the sign-in as one use taken, leaving 9 of 10.
        assertShows("单车10次 -1次");
        assertShows("余额:单车10次 9次");
    }

    /** 李四's package whose one group holds another course only: picking it books nothing but offers the course's cards. */
    @Test
    public void packageWithoutTheCourseIsNotBookable() {
        // A package card for member 301 whose only group covers course 721 at place 100, so it
        // cannot book this class.
        server.records("placeUser.userCard").add(JSON.parseObject("{id:'510',userCardId:'510',puserId:'301',placeId:'100',"
                + "cardId:'730',cardName:'私教组合包',cardType:'0',cardCate:'1',status:'1',statusStr:'正常',overDate:'2027-03-01',"
                + "validValue:'10',setmealList:[{setmealId:'1',name:'私教课',validTermOption:'0',validNum:'10',validNumStr:'10次',"
                + "placeList:[{placeId:'100',courseList:[{courseId:'721'}]}]}]}"));
        openAddReserve();
        app.tap("layout_choose_vip");
        app.type("ed_search", "李四");
        app.tap("李四 / 13900000002");
        // The row also holds status and expiry, so it is found by its card-name prefix instead of
        // being spelled out in full.
        app.tap(app.shownTexts().stream().filter(row -> row.startsWith("私教组合包/")).findFirst().get());
        assertShows("此卡无法预约，是否查看瑜伽可约卡种类");
        // No booking request goes out; the screen offers the course's bookable cards instead.
        assertNull(server.lastRequest("reserve.addGroup"));
    }

    /** 王五 is sold 十次卡 from his detail's 发会员卡, its 开卡设置 at 首次上课开卡 or the option picked; then today's 燃脂单车 is on. */
    private void sellTenTimesCardToWangWu(String openOption) {
        // openOption null keeps the default 开卡设置, 首次上课开卡; otherwise the option is picked on the
        // wheel before payment.
        addGroupClass("800", "燃脂单车", TODAY);
        loginSeedStaff();
        app.tap("会员");
        app.tap("访客");
        app.tap("王五");
        app.tap("tv_vip_card");
        app.tap("十次卡");
        // The default open setting is checked before any change.
        assertShows("首次上课开卡");
        if (openOption != null) {
            app.tap("layout_opencard_set");
            app.pick("wheelpicker", openOption);
            app.tap("btn_commit");
        }
        app.tap("layout_payment");
        app.tap("btn_commit");
        app.tap("保存");
        app.tap("btnSubmit");
        app.back();
        app.back();
    }

    /** From the home screen's 团课预约: 燃脂单车's 预约 for 王五, with his new card, bookable in the member search. */
    private JSONObject bookWangWu() {
        // Returns member 302's card as the stored record, so a caller holding it sees later
        // changes such as the sign-in opening it.
        app.tap("首页");
        app.tap("团课预约");
        app.tap("燃脂单车");
        app.tap("预约");
        app.tap("layout_choose_vip");
        app.type("ed_search", "王五");
        // The new card must already count as bookable, even when it opens only at the first class.
        assertShows("1张可约");
        app.tap("text");
        app.tap("tv_card");
        app.tap("确认预约");
        return record("placeUser.userCard", "puserId", "302");
    }

    /** A card sold to open at its first class books while 未开卡 and opens (正常, 90 days from today) at the sign-in. */
    @Test
    public void cardSoldToOpenAtItsFirstClassBooksAndOpensAtTheSignIn() {
        sellTenTimesCardToWangWu(null);
        JSONObject card = bookWangWu();
        assertEquals("1", record("reserve.group", "puserId", "302").getString("status"));
        // Booked while still unopened: the booking stands, but the card has not started.
        assertEquals("未开卡", card.getString("statusStr"));
        app.tap("签到");
        app.tap("确定");
        assertEquals("正常", card.getString("statusStr"));
        // Opening at the sign-in sets openDate to today, and the 90 days of validity run from it.
        assertEquals(TODAY, card.getString("openDate"));
        app.back();
        app.back();
        app.tap("会员");
        app.tap("全部会员");
        app.tap("王五");
        // Opening the card turns the visitor into a member, so the member's detail screen is
        // shown.
        assertShows("会员详情"); // a member now, no longer a visitor
        assertShows("余额：9次");
        assertShows("有效期至：" + LocalDate.now().plusDays(90));
    }

    /** A card sold to open at its first booking opens at it. */
    @Test
    public void cardSoldToOpenAtItsFirstBookingOpensAtIt() {
        sellTenTimesCardToWangWu("首次预约开卡");
        JSONObject card = bookWangWu();
        // With 首次预约开卡 the booking itself opens the card, so overDate is already today plus 90
        // days.
        assertEquals("正常", card.getString("statusStr"));
        assertEquals(LocalDate.now().plusDays(90).toString(), card.getString("overDate"));
    }

    @Test
    public void bookingWithoutMemberIsRefused() {
        openAddReserve();
        app.tap("确认预约");
        assertEquals("请选择会员", AppDriver.lastToast());
        // Without a member the confirm request is never sent; the toast is the only result.
        assertNull(server.lastRequest("reserve.confirmGroup"));
    }
}
