package com.pritatec.mlmanager.module.home.cardType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;

import org.junit.Test;

/** Create/edit a membership card type. */
public class VipTypeCardDetailActivityTest extends CardCourseTestBase {
    @Test
    public void createCardType() {
        open(CardTypeListActivity.class);
        app.tap("top_right_btn");
        app.tap("+会员卡种类");
        app.tap("layout_card_type");
        app.tap("提交"); // the picker's first type: 次数卡
        app.type("ed_card_name", "二十次卡");
        app.type("ed_sale_price", "899");
        app.type("ed_edu", "20");
        app.tap("保存");
        JSONObject card = record("card.card", "cardName", "二十次卡");
        assertNotNull(card);
        assertEquals("1", card.getString("cardType"));
        assertEquals("20", card.getString("validValue"));
        assertEquals("899", card.getString("priceNum"));
        assertEquals("1", card.getString("cardCate"));
    }

    @Test
    public void emptyNameIsRefused() {
        open(VipTypeCardDetailActivity.class);
        app.type("ed_sale_price", "899");
        app.tap("保存");
        assertEquals("请输入名称", AppDriver.lastToast());
        assertNull(server.lastRequest("card.addCard"));
    }
}
