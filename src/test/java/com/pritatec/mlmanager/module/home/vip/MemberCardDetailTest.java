package com.pritatec.mlmanager.module.home.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.module.Shell;

import org.junit.Test;

import java.util.List;

/** Open a member card detail (records) and edit a card change record's seller: VipCardDetailActivityKT, VipCardInfoEditActivity. */
public class MemberCardDetailTest extends VipTestBase {

    /** From the Members tab: all cards, then 张三's year card (年卡), with the sale record the card got. */
    private void openCardDetail() {
        server.records("placeUserCard.changeRecord").add(JSON.parseObject("{id:'700',changeId:'700',userCardId:'500',"
                + "puserId:'300',cardId:'400',cardName:'年卡',cardType:'1',changeType:'1',changeTypeStr:'发卡',"
                + "sValidTermNum:'365',sValidTermOption:'1',offerValue:'0',givePoint:'0',priceNum:'1999',paidMoney:'1999',"
                + "paymentName:'现金',validValue:'365',operateTrueName:'王店长',createDate:'2026-11-01',referrerUserId:''}"));
        openMembersTab();
        app.tap("全部会员卡");
        app.tap("年卡");
        assertTrue(app.top() + "", app.top() instanceof VipCardDetailActivityKT);
    }

    @Test
    public void openMemberCardDetail() {
        openCardDetail();
        assertShows("会员卡详情");
        assertShows("13900000001");
        app.tap("详细资料");
        Shell.scrollIntoView(app, "tv_card_price");
        assertShows("1999元");
        assertShows("期限卡");
        assertShows("NO500");
        assertShows("演示健身中心店");
        assertShows("开业活动办卡");
        app.tap("变更记录");
        assertShows("年卡（有效期365天）");
        assertShows("王店长  2026-11-01");
    }

    /** 李四's ten-times card, charged one visit by a sign-in: its money used and left, and the charge in 余额明细. */
    @Test
    public void countCardChargesAndMoneyLeft() {
        setVipShop();
        record("placeUser.userCard", "id", "501").put("validValue", "9");
        server.records("placeQuery.cardRecord").add(JSON.parseObject("{userCardId:'501',puserId:'301',type:'1',recordType:'1',"
                + "courseType:'1',courseName:'燃脂单车',feeOption:'2',feeValue:'1',feeLater:'9',operateTrueName:'王店长',remark:'签到',"
                + "createDate:'2026-12-01 09:00:00',createTime:'2026-12-01 09:00:00'}"));
        openMembersTab();
        app.tap("全部会员卡");
        app.tap("十次卡");
        app.tap("详细资料");
        Shell.scrollIntoView(app, "tvRemainderMoney");
        assertShows("59.9元");
        assertShows("539.1元");
        app.tap("余额明细");
        assertShows("燃脂单车");
        assertShows("-1次");
        assertShows("余额:9次");
    }

    /** A manual 扣费 of 2 visits from 李四's ten-times card (卡管理, 次数管理): 余额明细 lists it, and it is money used. */
    @Test
    public void manualDeductionInBalanceDetail() {
        setVipShop();
        openMembersTab();
        app.tap("全部会员卡");
        app.tap("十次卡");
        app.tap("卡管理");
        app.tap("次数管理");
        app.tap("减少");
        app.type("ed_amount", "2");
        app.type("ed_remark", "线下补课");
        app.tap("保存");
        app.back();
        app.back();
        app.tap("十次卡");
        app.tap("余额明细");
        assertShows("线下补课");
        assertShows("减少");
        assertShows("-2次");
        assertShows("余额:8次");
        app.tap("详细资料");
        Shell.scrollIntoView(app, "tvRemainderMoney");
        assertShows("119.8元");
        assertShows("479.2元");
    }

    /**
     * 私教组合包 sold to 李四 from his detail opens at once for its 90 days, 3 more of its 私教课 group (卡管理, 次数管理):
     * 余额明细 and 余额 show them, and his card list the groups' sum.
     */
    @Test
    public void addToCoursePackageGroup() {
        setVipShop();
        server.records("card.cardSetmeal").add(JSON.parseObject("{id:'730',placeId:'100',cardName:'私教组合包',cardType:'0',"
                + "cardCommon:'0',status:'1',priceNum:'3000',validTermOption:'1',validTermNum:'90',setmealList:[{setmealId:'1',"
                + "name:'私教课',validTermOption:'0',validNum:'10'},{setmealId:'2',name:'团课',validTermOption:'0',validNum:'20'}]}"));
        openMemberDetail("李四");
        app.tap("tv_combine");
        app.tap("menulayout");
        app.tap("tv_payment");
        app.tap("btn_commit");
        app.tap("确定");
        app.back();
        app.tap("私教组合包");
        app.tap("卡管理");
        app.tap("次数管理");
        app.tap("增加");
        app.tap("layout_combine");
        app.tap("提交");
        app.type("ed_amount", "3");
        app.type("ed_remark", "补三次私教");
        app.tap("保存");
        app.back();
        app.back();
        assertShows("余额：33次");
        assertShows("有效期至：" + java.time.LocalDate.now().plusDays(90));
        app.tap("私教组合包");
        app.tap("余额明细");
        assertShows("私教课 +3次");
        assertShows("余额:私教课 13次");
        app.tap("详细资料");
        assertShows("私教课(13次)\n团课(20次)");
    }

    @Test
    public void editCardChangeRecordSeller() {
        openCardDetail();
        app.tap("变更记录");
        app.tap("详情");
        assertTrue(app.top() instanceof VipCardInfoEditActivity);
        assertShows("¥1999");
        app.tap("编辑");
        app.tap("layout_edit_adviser");
        app.tap("btn_commit");
        app.tap("保存");

        assertEquals("200", server.lastRequest("placeUserCard.editChangeRecord").params.get("salePersonId"));
        assertEquals("王店长", record("placeUserCard.changeRecord", "id", "700").getString("referrerUserName"));
        assertShows("王店长");
    }

    /**
     * The card detail screen (VipCardDetailActivity), 变更记录: page 3 fails on the network, then answers 400; each
     * time the load-more row offers a retry, and the retry asks for page 3 again (page 2 again would show twice).
     */
    @Test
    public void cardDetailFailedLoadMoreRetriesTheSamePage() {
        for (int i = 1; i <= 45; i++) {
            server.records("placeUserCard.changeRecord").add(JSON.parseObject("{userCardId:'500',puserId:'300',cardName:'年卡',"
                    + "cardType:'2',changeType:'1',changeTypeStr:'发卡',sValidTermOption:'1',sValidTermNum:'" + i + "',operateTrueName:'王店长',"
                    + "createDate:'2026-11-01'}"));
        }
        failPage("placeUserCard.getChangeRecordList", "3", "231", "400");
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), VipCardDetailActivity.class).putExtra("cardBean",
                JSON.parseObject(record("placeUser.userCard", "id", "500").toJSONString(), ViperCardBean.class)));
        app.tap("变更记录");
        assertEquals(List.of("1", "2", "3", "3", "3"), retryFailedPageTwice("placeUserCard.getChangeRecordList"));
    }
}
