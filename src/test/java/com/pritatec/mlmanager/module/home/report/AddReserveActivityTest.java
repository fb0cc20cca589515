package com.pritatec.mlmanager.module.home.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;

import org.junit.Test;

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

    @Test
    public void bookingWithoutMemberIsRefused() {
        openAddReserve();
        app.tap("确认预约");
        assertEquals("请选择会员", AppDriver.lastToast());
        assertNull(server.lastRequest("reserve.confirmGroup"));
    }
}
