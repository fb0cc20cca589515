/*
 * Tests the trial card type screen reached from the card type list. It creates a count-based trial
 * card, edits a month-term trial card without losing its term, and refuses a card with no term.
 * Each test logs in through open and reads the saved card from the server's card.card records.
 */
package com.pritatec.mlmanager.module.home.cardType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;

import org.junit.Test;

/** Create/edit a trial card type. */
public class FreeTypeCardDetailActivityTest extends CardCourseTestBase {
    @Test
    public void createTrialCardType() {
        open(CardTypeListActivity.class);
        app.tap("top_right_btn");
        app.tap("+体验卡种类");
        assertShows("新增体验卡种类");
        app.tap("layout_card_type");
        app.tap("提交"); // the picker's first type: 次数卡
        app.type("ed_card_name", "体验三次卡");
        app.type("ed_usable_time", "7");
        app.type("ed_edu", "3");
        app.tap("保存");
        JSONObject card = record("card.card", "cardName", "体验三次卡");
        // cardCate 2 marks a trial card, against 1 for the membership cards of the other tests,
        // and cardType 1 is the type picked first.
        assertEquals("2", card.getString("cardCate"));
        assertEquals("1", card.getString("cardType"));
        // The count of 3 is saved as validValue, and the 7 typed as usable time is saved as
        // validTermNum.
        assertEquals("3", card.getString("validValue"));
        assertEquals("7", card.getString("validTermNum"));
        assertEquals("0", card.getString("priceNum")); // free (不收费)
        // The saved card is listed under the trial tab with a price of 0.
        app.tap("体验卡");
        assertShows("售价：0元");
        app.tap("体验三次卡"); // opens the row's swipe menu
        app.tap("编辑");
        assertShows("编辑体验卡种类");
        app.tap("高级设置");
        app.scroll("不限制");
        assertShows("不限制"); // leave: no limit
    }

    @Test
    public void editTrialCardKeepsItsTerm() {
        // validTermOption 2 with validTermNum 1 is what the edit screen shows as one month, and
        // validValue is left empty.
        addRecord("card.card", "id", "402", "brandId", "10", "cardName", "体验月卡", "cardCate", "2", "cardType", "2",
                "validTermOption", "2", "validTermNum", "1", "validValue", "", "status", "1", "priceOption", "1",
                "priceNum", "0", "cardCommon", "0", "leaveOption", "1", "stopOption", "1", "timeOption", "1");
        open(CardTypeListActivity.class);
        app.tap("体验卡");
        app.tap("体验月卡"); // opens the row's swipe menu
        app.tap("编辑");
        assertShows("1 个月");
        // Saving without changes must write back option 2 and number 1 rather than a different
        // term.
        app.tap("保存");
        JSONObject card = record("card.card", "id", "402");
        assertEquals("2", card.getString("validTermOption"));
        assertEquals("1", card.getString("validTermNum"));
    }

    @Test
    public void trialCardWithoutTermIsRefused() {
        // Opened directly, the detail screen holds a new trial card, so only the name and type are
        // filled and the term stays blank.
        open(FreeTypeCardDetailActivity.class);
        app.type("ed_card_name", "体验三次卡");
        app.tap("layout_card_type");
        app.tap("提交");
        app.tap("保存");
        // The missing term stops the save with a toast, so no add request is sent.
        assertEquals("请输入有效期", AppDriver.lastToast());
        assertNull(server.lastRequest("card.addCard"));
    }
}
