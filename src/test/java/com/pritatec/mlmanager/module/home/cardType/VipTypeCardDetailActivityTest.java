package com.pritatec.mlmanager.module.home.cardType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.bean.CheckBean;
import com.pritatec.mlmanager.module.home.courseManager.CheckActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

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
        // The record is found by the typed name. cardType "1" follows from choosing 次数卡,
        // validValue from the 20 in ed_edu and priceNum from the 899 sale price.
        JSONObject card = record("card.card", "cardName", "二十次卡");
        assertNotNull(card);
        assertEquals("1", card.getString("cardType"));
        assertEquals("20", card.getString("validValue"));
        assertEquals("899", card.getString("priceNum"));
        assertEquals("1", card.getString("cardCate"));
        // the rules the screen leaves out for a new card: no leave or stop limit, all times
        assertEquals("1", card.getString("leaveOption"));
        assertEquals("1", card.getString("stopOption"));
        assertEquals("1", card.getString("timeOption"));
    }

    @Test
    public void editCardType() {
        open(CardTypeListActivity.class);
        app.tap("年卡"); // opens the row's swipe menu
        app.tap("编辑");
        assertShows("编辑会员卡种类");
        assertShows("共1种课"); // the seed course 燃脂单车 books it
        app.type("ed_sale_price", "2099");
        app.tap("保存");
        // The new price reaches record 400 and the list row reads 售价：2099元. Course 720's cardData
        // still lists "400", so saving the edit keeps the card's course link.
        assertEquals("2099", record("card.card", "id", "400").getString("priceNum"));
        assertShows("售价：2099元");
        assertTrue(record("course.course", "courseId", "720").getJSONArray("cardData").toString().contains("\"400\""));
    }

    @Test
    public void placeTakenOffTheCardIsNotSaved() {
        // A clone of place 100, renumbered 101 and named 东区分店, gives the place picker a second
        // entry while place 100 itself stays unchanged.
        JSONObject second = (JSONObject) record("place", "id", "100").clone();
        second.put("id", "101");
        second.put("placeId", "101");
        second.put("placeName", "东区分店");
        server.records("place").add(second);
        open(BrandCardTypeListActivity.class);
        app.tap("top_right_btn");
        app.tap("+通用会员卡种");
        app.tap("layout_card_type");
        app.tap("提交"); // 次数卡
        app.type("ed_card_name", "通店卡");
        app.type("ed_sale_price", "899");
        app.type("ed_edu", "20");
        app.tap("layout_place");
        app.tap("东区分店");
        // This 保存 closes the place picker with both places checked.
        app.tap("保存"); // both places
        app.tap("layout_place");
        app.tap("东区分店"); // takes it off the card again
        // The picker's 保存 and the editor's 保存 come in a row, so pauseBetweenTaps keeps the two
        // taps apart.
        app.tap("保存");
        app.pauseBetweenTaps();
        app.tap("保存");
        // After 101 is unchecked, the common-card request's courseData must not carry it.
        assertFalse(server.lastRequest("card.addCommon").params.get("courseData").contains("101"));
    }

    @Test
    public void emptyNameIsRefused() {
        open(VipTypeCardDetailActivity.class);
        app.type("ed_sale_price", "899");
        app.tap("保存");
        assertEquals("请输入名称", AppDriver.lastToast());
        assertNull(server.lastRequest("card.addCard"));
    }

    /** The place picker started for a single place: checking a second place unchecks the first, and only it comes back. */
    @Test
    public void singleChoicePickerReturnsOnePlace() {
        // Two places, 100 and 101, are passed as the picker's dataList; singleChoose true puts it
        // in single-choice mode.
        ArrayList<CheckBean> places = new ArrayList<>(Arrays.asList(new CheckBean("演示健身中心店", "100"), new CheckBean("东区分店", "101")));
        loginSeedStaff();
        Activity picker = app.start(new Intent(AppDriver.context(), CheckActivity.class)
                .putExtra("title", "选择场馆").putExtra("dataList", places).putExtra("singleChoose", true));
        app.tap("演示健身中心店");
        app.tap("东区分店");
        app.tap("保存");
        // The result intent is read through Robolectric's shadow of the picker. A single bean,
        // with id 101, shows that checking 东区分店 unchecked 演示健身中心店.
        ArrayList<?> chosen = (ArrayList<?>) shadowOf(picker).getResultIntent().getSerializableExtra("selectedBeanList");
        assertEquals(1, chosen.size());
        assertEquals("101", ((CheckBean) chosen.get(0)).id);
    }
}
