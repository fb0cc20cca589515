package com.pritatec.mlmanager.module.superShop.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.mcoupon.EditMCouponActivity;
import com.pritatec.mlmanager.module.home.mcoupon.MCouponListActivity;

import org.junit.Test;

/** Create a store coupon, picking the shop products it applies to. */
public class SelectProductActvityTest extends ShopTestBase {

    private void openNewCoupon() {
        setVipShop();
        openFromMenu("优惠券", "active_coupon");
        assertEquals(MCouponListActivity.class, app.top().getClass());
        app.tap("btnAdd");
        assertEquals(EditMCouponActivity.class, app.top().getClass());
    }

    @Test
    public void createCouponWithProductPicker() throws Exception {
        product("802", "1", "蛋白粉", "199");
        product("803", "1", "运动水壶", "39").put("status", "0");
        openNewCoupon();
        app.type("et_coupon_name", "蛋白粉立减20");
        app.type("et_reduce_price", "20");
        app.type("et_expire_day", "30");
        app.tap("layoutApplyRange");
        assertEquals(SelectProductActvity.class, app.top().getClass());
        assertShows("蛋白粉");
        assertFalse(shows("运动水壶")); // off sale
        app.tap("ivSelect");
        app.tap("保存");

        assertEquals(EditMCouponActivity.class, app.top().getClass());
        assertShows("蛋白粉");
        app.pauseBetweenTaps();
        app.tap("保存");
        assertEquals(MCouponListActivity.class, app.top().getClass());
        assertEquals("802", record("place.placeCoupon", "couponName", "蛋白粉立减20").getString("applyRange"));
    }

    @Test
    public void pickerWithoutChoiceIsRefused() {
        product("802", "1", "蛋白粉", "199");
        openNewCoupon();
        app.tap("layoutApplyRange");
        app.tap("保存");
        assertEquals("请选择活动", AppDriver.lastToast());
        assertEquals(SelectProductActvity.class, app.top().getClass());
    }
}
