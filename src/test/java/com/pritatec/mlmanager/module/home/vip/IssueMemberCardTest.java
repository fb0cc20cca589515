/*
 * Drives the issuing of cards and course packages from a member's detail screen, then checks both
 * the requests sent and the server records written. openSendCard reaches the count-card form that
 * the first three tests share. Each issue goes through the payment picker, whose commit picks a
 * payment, then a save or a confirm. The checks cover the sold card's fields, the required
 * payment, a stored-value card debited by the price, a trial card's term, and packages whose
 * groups keep count and term balances apart.
 */
package com.pritatec.mlmanager.module.home.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;

import org.junit.Test;

/** Issue (sell) a membership card to a member: member detail → 办卡 → card type → SendVipCardActivity. */
public class IssueMemberCardTest extends VipTestBase {

    /**
     * The assert message is the top screen's text, which shows where the flow stopped if the card
     * form did not open.
     */
    private void openSendCard() {
        openMemberDetail("李四");
        app.tap("tv_vip_card");
        app.tap("十次卡");
        assertTrue(app.top() + "", app.top() instanceof SendVipCardActivity);
    }

    @Test
    public void issueMemberCard() {
        openSendCard();
        app.type("ed_get_money", "520");
        app.type("ed_remark", "老会员八折");
        app.tap("layout_payment");
        app.tap("btn_commit");
        app.tap("保存");
        app.tap("btnSubmit");

        // The change record of kind 1 links to the sold card through userCardId.
        JSONObject change = record("placeUserCard.changeRecord", "changeType", "1");
        JSONObject sold = record("placeUser.userCard", "id", change.getString("userCardId"));
        assertEquals("520", change.getString("paidMoney"));
        assertEquals("现金", change.getString("paymentName"));
        assertEquals("401", change.getString("cardId"));
        assertEquals("301", change.getString("puserId"));
        assertEquals("301", sold.getString("puserId"));
        assertEquals("十次卡", sold.getString("cardName"));
        assertEquals("520", sold.getString("lastPriceNum"));
        assertEquals("老会员八折", sold.getString("lastRemark"));
        // The card number is NO followed by the new card's id.
        assertEquals("NO" + sold.getString("id"), sold.getString("cardNo"));
        assertEquals("次数卡", sold.getString("cardTypeStr"));
        assertEquals("演示健身中心店", sold.getString("placeName"));
        assertEquals("[\"演示健身中心店\"]", sold.getJSONArray("placeNames").toJSONString());
        assertEquals("1", sold.getString("leaveOption"));
        assertEquals("0", change.getString("givePoint"));
    }

    @Test
    public void issueCardNeedsAPayment() {
        openSendCard();
        // Saving without picking a payment must be refused before any card is added.
        app.tap("保存");
        assertEquals("请选择支付方式", AppDriver.lastToast());
        assertNull(server.lastRequest("placeUser.addPlaceUserCard"));
    }

    @Test
    public void issueCardPaidFromAStoredValueCard() {
        // The stored-value payment is inserted first among the payments. The same taps pick 现金 in
        // the first test, so here they pick 储值卡 and the stored-card row appears.
        server.records("public.payment").add(0, JSON.parseObject("{id:'3',paymentName:'储值卡'}"));
        // Member 300's stored-value card, with a balance of 1000, is what the search finds by
        // mobile number.
        server.records("placeUser.userCard").add(JSON.parseObject("{id:'520',userCardId:'520',placeId:'100',puserId:'300',"
                + "userName:'张三',trueName:'张三',userMobile:'13900000001',gender:'1',isOutside:'0',cardId:'402',"
                + "cardName:'储值卡',cardType:'3',status:'1',validValue:'1000'}"));
        openSendCard();
        app.type("ed_get_money", "520");
        app.tap("layout_payment");
        app.tap("btn_commit");
        app.tap("layout_choose_chizhuka");
        assertTrue(app.top() instanceof ViperStoredCardSearchActivity);
        app.type("ed_search", "13900000001");
        // The row joins name, gender, mobile, 本馆 and balance.
        app.tap("张三/男/13900000001/本馆/1000元");
        assertTrue(app.top() instanceof SendVipCardActivity);
        app.tap("保存");
        app.tap("btnSubmit");
        assertEquals("520", server.lastRequest("placeUser.addPlaceUserCard").params.get("storedCardId"));
        // The 520 paid is taken from the 1000 balance: 1000 − 520 = 480.
        assertEquals("480", record("placeUser.userCard", "id", "520").getString("validValue"));
    }

    @Test
    public void issueTrialCard() {
        // Card type 4 with a seven-day term opens the trial form rather than SendVipCardActivity.
        server.records("card.card").add(JSON.parseObject("{id:'403',brandId:'10',cardName:'体验卡',cardCate:'2',cardType:'4',"
                + "status:'1',cardCommon:'0',priceNum:'0',validValue:'',validTermOption:'1',validTermNum:'7',leaveOption:'2'}"));
        openMemberDetail("李四");
        app.tap("tv_vip_card");
        app.tap("体验卡");
        app.tap("menulayout");
        assertTrue(app.top() instanceof SendTestCardActivity);
        app.type("ed_valid_term", "7");
        app.tap("tv_payment");
        app.tap("btn_commit");
        app.tap("确定");
        assertEquals("发卡成功", AppDriver.lastToast());
        JSONObject change = record("placeUserCard.changeRecord", "cardId", "403");
        assertEquals("301", change.getString("puserId"));
        // The seven days typed come back in sValidTermNum.
        assertEquals("7", change.getString("sValidTermNum"));
    }

    @Test
    public void issueCoursePackage() {
        setVipShop();
        // The package has one group of 10 sessions priced 1500, which is the package's whole
        // price.
        server.records("card.cardSetmeal").add(JSON.parseObject("{id:'730',placeId:'100',cardName:'塑形套餐',cardType:'0',"
                + "cardCommon:'0',status:'1',priceNum:'1500',validTermOption:'1',validTermNum:'90',"
                + "setmealList:[{setmealId:'1',name:'私教课',priceNum:'1500',validTermOption:'',validNum:'10'}]}"));
        openMemberDetail("李四");
        app.tap("tv_combine");
        app.tap("menulayout");
        assertTrue(app.top() instanceof SendCourseCombineActivity);
        app.tap("tv_payment");
        app.tap("btn_commit");
        app.tap("确定");
        assertEquals("发卡成功", AppDriver.lastToast());
        JSONObject sold = record("placeUser.userCard", "cardId", "730");
        assertEquals("301", sold.getString("puserId"));
        assertEquals("10", sold.getJSONArray("setmealList").getJSONObject(0).getString("validNum"));
        // ".0" is removed so the amount matches whether it is sent as 1500 or 1500.0.
        assertEquals("1500", server.lastRequest("placeUser.addPlaceUserCard").params.get("paidMoney").replace(".0", ""));
    }

    /** A package of six count groups and six term groups, scrolled through before issuing: each group keeps its balance in its own field, and the paid amount typed stays. */
    @Test
    public void issueCoursePackageOfManyGroups() {
        setVipShop();
        JSONArray groups = new JSONArray();
        for (int i = 1; i <= 12; i++) {
            // Groups 1 to 6 are count groups with 10 sessions and no term. Groups 7 to 12 are term
            // groups of 30 days with no count.
            groups.add(JSON.parseObject("{setmealId:'" + i + "',name:'组合" + i + "',priceNum:'100',"
                    + (i <= 6 ? "validTermOption:'0',validNum:'10',validTermNum:''}" : "validTermOption:'1',validNum:'',validTermNum:'30'}")));
        }
        server.records("card.cardSetmeal").add(JSON.parseObject("{id:'730',placeId:'100',cardName:'塑形套餐',cardType:'0',"
                + "cardCommon:'0',status:'1',priceNum:'1200',validTermOption:'1',validTermNum:'90'}").fluentPut("setmealList", groups));
        openMemberDetail("李四");
        app.tap("tv_combine");
        app.tap("menulayout");
        // Scrolling down to the last group and back up, both before and after typing the paid
        // amount, is what the checks below must survive.
        app.scroll("备注");
        app.type("ed_paid_money", "1000");
        app.scroll("组合12");
        app.scroll("备注");
        app.tap("tv_payment");
        app.tap("btn_commit");
        app.tap("确定");
        // The typed 1000 is sent, not the package price of 1200.
        assertEquals("1000", server.lastRequest("placeUser.addPlaceUserCard").params.get("paidMoney"));
        JSONArray sent = JSON.parseArray(server.lastRequest("placeUser.addPlaceUserCard").params.get("setmealList"));
        // Index 11 is group 12, a term group, so its count stays empty. Index 0 is group 1, a
        // count group, so its term stays empty.
        assertEquals("", sent.getJSONObject(11).getString("validNum"));
        assertEquals("", sent.getJSONObject(0).getString("validTermNum"));
    }
}
