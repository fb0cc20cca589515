/*
 * Checks the contract-sign balance screen against seeded buy and usage records. One package of 100
 * is paid, one of 50 is unpaid, and one usage record took 3 signs and left 97. The tvCount of 97
 * agrees both with 100 − 3 and with that record's surNumber, so the unpaid 50 adds nothing. The
 * usage line must also be listed.
 */
package com.pritatec.mlmanager.module.home.vip.protrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

/** See the contract-sign balance and records: bought packages less the signs used. */
public class ProtrolBalanceActivityTest extends StandInTestBase {

    @Test
    public void seeContractSignBalanceAndRecords() {
        // The two buys differ only in size, price and paid status, so the balance shows which one
        // is counted.
        server.records("brandSign.buy").add(JSON.parseObject("{id:'1',buySn:'B001',setmealName:'签署包100份',setmealCount:'1',"
                + "number:'100',totalPrice:'99',status:'1',statusStr:'已支付',payTime:'2026-12-01'}"));
        server.records("brandSign.buy").add(JSON.parseObject("{id:'2',buySn:'B002',setmealName:'签署包50份',setmealCount:'1',"
                + "number:'50',totalPrice:'59',status:'0',statusStr:'未支付',payTime:''}"));
        server.records("brandSign.record").add(JSON.parseObject("{id:'1',fromStr:'张三签署入会协议',number:'3',surNumber:'97',createDate:'2026-12-02'}"));
        loginSeedStaff();
        // The balance screen is reached the same way as in CreateProtrolOrderActivityTest: from
        // the contract list opened with showInvite false.
        app.start(new Intent(AppDriver.context(), ProtrolListActivity.class).putExtra("showInvite", false));
        app.tap("余额管理");
        assertEquals("97", ((TextView) app.find("tvCount")).getText().toString());
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("张三签署入会协议"));
    }
}
