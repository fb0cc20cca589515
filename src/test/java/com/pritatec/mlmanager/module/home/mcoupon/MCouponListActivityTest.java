/*
 * Covers the store-coupon screens: listing, deleting, editing, the guard on adding, name
 * validation, verifying a member's coupon, and sending coupons to picked members or to a tag
 * group. Most tests call seedCoupon and then open MCouponListActivity and tap the row's actions by
 * view id. Each test checks the server side, either the stored record or the params of the last
 * request. The refused cases assert the toast and that no request was made.
 */
package com.pritatec.mlmanager.module.home.mcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.cardType.CardCourseTestBase;

import org.junit.Test;

/** Manage store coupons (list, delete); create, members holding one, send. */
public class MCouponListActivityTest extends CardCourseTestBase {
    /** A store coupon for the shop's product 蛋白粉. */
    private void seedCoupon() {
        // The coupon's applyRange of 800 is this product's id. That is how the list comes to show
        // the product name 蛋白粉 next to the coupon.
        addRecord("placeShop.product", "id", "800", "placeId", "100", "productName", "蛋白粉", "productType", "1", "status", "1");
        addRecord("place.placeCoupon", "id", "740", "couponId", "740", "placeId", "100", "couponName", "满100减20",
                "reducePrice", "20", "minPrice", "100", "expireDay", "30", "totalNum", "100", "limitNum", "1",
                "status", "1", "receiveNum", "1", "verifyNum", "0", "applyRange", "800");
    }

    @Test
    public void listAndDeleteCoupon() {
        seedCoupon();
        open(MCouponListActivity.class);
        assertShows("满100减20");
        assertShows("蛋白粉");
        // The delete button sits behind the row's menu layout, so that is tapped before btn_del.
        app.tap("menulayout");
        app.tap("btn_del");
        app.tap("确定");
        assertNull(record("place.placeCoupon", "couponId", "740"));
    }

    @Test
    public void editCouponKeepsItsProducts() {
        setVipShop();
        seedCoupon();
        open(MCouponListActivity.class);
        // tv_action_2 opens the edit form. The applyRange check proves that saving keeps the
        // product list at 800 instead of clearing it.
        app.tap("tv_action_2");
        app.type("et_reduce_price", "25");
        app.tap("保存");
        assertEquals("800", server.lastRequest("place.editPlaceCoupon").params.get("applyRange"));
        assertEquals("25", record("place.placeCoupon", "couponId", "740").getString("reducePrice"));
        assertShows("抵扣金额：25元");
    }

    @Test
    public void addCouponNeedsPaidBrand() {
        // Neither setPaid nor setVipShop is called here, so tapping add leaves the list on top.
        open(MCouponListActivity.class);
        app.tap("btnAdd");
        assertEquals(MCouponListActivity.class, app.top().getClass());
    }

    @Test
    public void emptyCouponNameIsRefused() {
        // The edit screen is opened directly, with a price but no name, so the name check is the
        // one that refuses.
        open(EditMCouponActivity.class);
        app.type("et_reduce_price", "20");
        app.tap("保存");
        assertEquals("请输入优惠券名称", AppDriver.lastToast());
        assertNull(server.lastRequest("place.addPlaceCoupon"));
    }

    @Test
    public void verifyMemberCoupon() {
        seedCoupon();
        // Seeds a member coupon with status 1. Verifying it must turn the status into 2 and show
        // the label 已核销.
        addRecord("place.placeUserCoupon", "id", "750", "userCouponId", "750", "couponId", "740", "puserId", "300",
                "trueName", "张三", "userMobile", "13900000001", "status", "1", "statusText", "未使用", "couponNo", "M750");
        open(MCouponListActivity.class);
        // tv_action_0 opens the list of members who hold this coupon.
        app.tap("tv_action_0");
        assertShows("张三");
        app.tap("btnVirify");
        app.tap("核销");
        assertEquals("2", record("place.placeUserCoupon", "userCouponId", "750").getString("status"));
        assertShows("已核销");
    }

    @Test
    public void sendCouponToPickedMember() {
        seedCoupon();
        open(MCouponListActivity.class);
        app.tap("tv_action_1");
        app.tap("选择会员");
        app.tap("选择"); // the first member's box: 张三
        app.tap("确认");
        // The summary counts the picked members, so one pick reads 1个学员.
        assertShows("1个学员");
        app.tap("btnSave");
        // The send stores a member coupon for coupon 740 that carries the picked member's puserId
        // 300 and name.
        JSONObject sent = record("place.placeUserCoupon", "couponId", "740");
        assertEquals("300", sent.getString("puserId"));
        assertEquals("张三", sent.getString("trueName"));
    }

    @Test
    public void sendCouponToTagGroup() {
        seedCoupon();
        // The group picker offers this label of labelType 1. Its labelId of 70 is what the batch
        // request must carry as customLabel.
        server.records("place.label").add(JSON.parseObject("{labelId:'70',labelName:'减脂',labelType:'1',group:''}"));
        open(MCouponListActivity.class);
        app.tap("tv_action_1");
        // Switching the radio to member groups replaces the member picker with the group picker.
        app.tap("rbMemberGroup");
        app.tap("选择会员分组");
        app.tap("减脂");
        app.tap("保存");
        assertShows("1组学员");
        app.tap("btnSave");
        assertEquals("70", server.lastRequest("place.batchSendPlaceCoupon").params.get("customLabel"));
    }

    @Test
    public void sendWithoutMembersIsRefused() {
        seedCoupon();
        open(MCouponListActivity.class);
        app.tap("tv_action_1");
        // Nothing has been picked, so the send is refused with 请选择会员 and no batch request goes
        // out.
        app.tap("btnSave");
        assertEquals("请选择会员", AppDriver.lastToast());
        assertNull(server.lastRequest("place.batchSendPlaceCoupon"));
    }
}
