package com.pritatec.mlmanager.module.home.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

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
        assertEquals("500", booking.getString("userCardId"));
        assertEquals("1", booking.getString("status"));
        assertEquals("2", booking.getString("feeValue"));
        assertFalse(app.top() instanceof AddReserveActivity);
    }

    /** 王五 is sold 十次卡 from his detail's 发会员卡, its 开卡设置 at 首次上课开卡 or the option picked; then today's 燃脂单车 is on. */
    private void sellTenTimesCardToWangWu(String openOption) {
        addGroupClass("800", "燃脂单车", TODAY);
        loginSeedStaff();
        app.tap("会员");
        app.tap("访客");
        app.tap("王五");
        app.tap("tv_vip_card");
        app.tap("十次卡");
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
        app.tap("首页");
        app.tap("团课预约");
        app.tap("燃脂单车");
        app.tap("预约");
        app.tap("layout_choose_vip");
        app.type("ed_search", "王五");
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
        assertEquals("未开卡", card.getString("statusStr"));
        app.tap("签到");
        app.tap("确定");
        assertEquals("正常", card.getString("statusStr"));
        assertEquals(TODAY, card.getString("openDate"));
        app.back();
        app.back();
        app.tap("会员");
        app.tap("全部会员");
        app.tap("王五");
        assertShows("余额：9次");
        assertShows("有效期至：" + LocalDate.now().plusDays(90));
    }

    /** A card sold to open at its first booking opens at it. */
    @Test
    public void cardSoldToOpenAtItsFirstBookingOpensAtIt() {
        sellTenTimesCardToWangWu("首次预约开卡");
        JSONObject card = bookWangWu();
        assertEquals("正常", card.getString("statusStr"));
        assertEquals(LocalDate.now().plusDays(90).toString(), card.getString("overDate"));
    }

    @Test
    public void bookingWithoutMemberIsRefused() {
        openAddReserve();
        app.tap("确认预约");
        assertEquals("请选择会员", AppDriver.lastToast());
        assertNull(server.lastRequest("reserve.confirmGroup"));
    }
}
