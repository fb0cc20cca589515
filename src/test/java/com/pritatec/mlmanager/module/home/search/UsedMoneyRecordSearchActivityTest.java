/*
 * Exercises the card charge record list. Charges seeded through the report base appear as
 * name-and-phone rows. The filter screen sends a keyword or a record kind to
 * placeQuery.getCardRecordList, and the reloaded list keeps only the matching rows. The two later
 * tests first create records through the card manager screens, either deducting visits or
 * adjusting a stored-value balance, and only then start the list. The list reads its records when
 * it starts, so the adjustments must be saved before it opens.
 */
package com.pritatec.mlmanager.module.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.module.home.report.ReportsTestBase;
import com.pritatec.mlmanager.module.home.vip.operateCard.CardApp;
import com.pritatec.mlmanager.module.home.vip.operateCard.ViperCardManagerActivity;

import org.junit.Test;

/** Search card swipe/charge records (menu "刷卡扣费记录"), filtered by a keyword or a kind (手动扣费). */
public class UsedMoneyRecordSearchActivityTest extends ReportsTestBase {
    @Test
    public void searchCardChargeRecords() {
        setPaid();
        addCharge("950", "300", "1", "1", "800", TODAY);
        addCharge("951", "301", "2", "1", "800", TODAY);
        open(UsedMoneyRecordSearchActivity.class);
        assertShows("张三  13900000001");
        assertShows("李四  13900000002");

        app.tap("筛选");
        assertTrue(app.top() instanceof UsedMoneyRecordFilterActivity);
        app.type("ed_keyword", "李四");
        app.pauseBetweenTaps();
        app.tap("确定");
        assertTrue(app.top() instanceof UsedMoneyRecordSearchActivity);
        // The keyword has to reach the server request itself; a narrowed list alone could also
        // come from filtering on the device.
        assertEquals("李四", server.lastRequest("placeQuery.getCardRecordList").params.get("keyword"));
        assertShows("李四  13900000002");
        assertFalse(shows("张三  13900000001"));
    }

    /** A manual 扣费 of 李四's ten-times card (卡管理, 次数管理) is what the filter 手动扣费 lists: its value and remark. */
    @Test
    public void manualDeductionUnderHandFilter() {
        setPaid();
        addCharge("950", "300", "1", "1", "800", TODAY);
        loginSeedStaff();
        Intent manager = new Intent(AppDriver.context(), ViperCardManagerActivity.class);
        // The card bean is made by serialising seeded card record 501 and parsing it back as a
        // ViperCardBean, the form the manager screen takes from its cardBean extra.
        manager.putExtra("cardBean", JSON.parseObject(record("placeUser.userCard", "id", "501").toJSONString(), ViperCardBean.class));
        app.start(manager);
        app.tap("次数管理");
        app.tap("减少");
        // Reducing by 3 with the remark 补扣 creates the manual record that the 手动扣费 filter later
        // finds.
        app.type("ed_amount", "3");
        app.type("ed_remark", "补扣");
        app.tap("保存");
        app.start(new Intent(AppDriver.context(), UsedMoneyRecordSearchActivity.class));
        assertShows("张三  13900000001");
        app.pauseBetweenTaps();
        app.tap("筛选");
        app.tap("手动扣费");
        app.pauseBetweenTaps();
        app.tap("确定");
        // Choosing 手动扣费 sends recordType 2. The list then holds only the manual deduction, shown
        // as -3 visits with its remark, and member 300's swipe charge drops out.
        assertEquals("2", server.lastRequest("placeQuery.getCardRecordList").params.get("recordType"));
        assertShows("李四  13900000002");
        assertShows("补扣");
        assertShows("-3次");
        assertFalse(shows("张三  13900000001"));
    }

    /** 100 put onto a stored-value card and 35 taken off it (卡管理, 余额管理) read "+¥100" and "-¥35", as its 余额明细. */
    @Test
    public void storedValueAdjustmentsShowTheirSign() {
        setPaid();
        loginSeedStaff();
        CardApp.card(server);
        // Setting cardType 3 on card 510 makes 余额管理 adjust money rather than visits.
        CardApp.record(server, "placeUser.userCard", "510").put("cardType", "3");
        // Each pass opens the card manager afresh. The first pass adds 100 and the second takes
        // 35, and each pass uses its option word as the remark.
        for (String option : new String[] {"增加", "减少"}) {
            CardApp.manager(app, server);
            app.tap("余额管理");
            app.tap(option);
            app.type("ed_amount", option.equals("增加") ? "100" : "35");
            app.type("ed_remark", option);
            app.tap("保存");
        }
        app.start(new Intent(AppDriver.context(), UsedMoneyRecordSearchActivity.class));
        // Additions and reductions carry their own sign and currency mark on the list.
        assertShows("+¥100");
        assertShows("-¥35");
    }
}
