/*
 * Drives the card change record search screen from the function menu: two renewal records go into
 * the server's change-record collection, and a staff login holding the card-change power opens the
 * list. A keyword typed and then submitted through the keyboard's search action narrows the list
 * to one member's record. The records and the power must be in place before login, so the menu
 * entry and the list rows exist once the screen opens.
 */
package com.pritatec.mlmanager.module.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** Search the place's card change records (全部功能 → 变动记录) by a member's name. */
public class ChangeRecordSearchActivityTest extends StandInTestBase {

    @Test
    public void searchCardChangeRecords() {
        server.records("placeUserCard.changeRecord").add(JSON.parseObject("{id:'901',changeId:'901',placeId:'100',"
                + "puserId:'300',trueName:'张三',cardName:'季卡',changeType:'2',changeTypeStr:'续卡',paidMoney:'300'}"));
        server.records("placeUserCard.changeRecord").add(JSON.parseObject("{id:'902',changeId:'902',placeId:'100',"
                + "puserId:'301',trueName:'李四',cardName:'月卡',changeType:'2',changeTypeStr:'续卡',paidMoney:'100'}"));
        // The power is added to the seeded staff before loginSeedStaff, so the 变动记录 entry can be
        // reached from 全部功能.
        seedStaffPowers().add("viper_card_change");
        loginSeedStaff();
        app.tap("全部功能");
        app.tap("变动记录");
        assertEquals(ChangeRecordSearchActivity.class, app.top().getClass());
        assertShows("月卡  续卡");
        List<String> texts = app.shownTexts(); // each row says whose card it is
        // indexOfSubList needs the four texts next to each other and in this order, so each row's
        // name, paid money, detail link and card line are checked as one row and not just
        // somewhere on the screen.
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, List.of("李四", "￥100", "详情", "月卡  续卡")) >= 0);
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, List.of("张三", "￥300", "详情", "季卡  续卡")) >= 0);
        app.type("ed_keyword", "张三");
        ((EditText) app.find("ed_keyword")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search starts from the editor action that the keyboard's search key sends; settle
        // lets the reloaded list finish before the asserts run.
        app.settle();
        assertShows("季卡  续卡");
        assertFalse(shows("月卡  续卡"));
    }
}
