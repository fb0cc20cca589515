package com.pritatec.mlmanager.module.superShop.product;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.module.Shell;

/** Shared setup of the shop tests: the shop's products and orders, and the menu entries 商城 and 订单. */
public abstract class ShopTestBase extends StandInTestBase {
    /** The stand-in's shop collections (stubs/standin/server/RulesShop.java). */
    static final String PRODUCTS = "placeShop.product";
    static final String ORDERS = "placeShop.order";

    /** The test's own call opens the shop module (module_shop) for the seed brand. */
    protected void openShopModule() {
        seedBrand().put("module", JSON.parseArray("[{module:'module_shop',overDate:'2099-12-31'}]"));
    }

    /** A product of the shop: type 1 goods, 2 card product (of the seed card 十次卡). */
    protected JSONObject product(String id, String type, String name, String price) {
        JSONObject p = JSON.parseObject("{placeId:'100',status:'1',top:'0',marketPrice:'299',stockNum:'10',sellNum:'0',sellStartDate:'',"
                + "sellEndDate:'',imageUrl:'http://img.test/p.png'}");
        p.put("id", id);
        p.put("productType", type);
        p.put("productName", name);
        p.put("price", price);
        if ("2".equals(type)) {
            p.put("card", JSON.parseObject("{cardId:'401',cardName:'十次卡'}"));
        }
        server.records(PRODUCTS).add(p);
        return p;
    }

    /** An order of one piece of a product, by a member; status 1 to redeem, 2 finished, 0 cancelled. */
    protected JSONObject order(String id, String status, JSONObject product) {
        JSONObject o = JSON.parseObject("{placeId:'100',trueName:'张三',userMobile:'13900000001',paidPoints:'0',"
                + "createDate:'2026-12-01 10:00:00'}");
        o.put("id", id);
        o.put("orderSn", "SO" + id);
        o.put("status", status);
        o.put("statusStr", "1".equals(status) ? "待兑换" : "2".equals(status) ? "已完成" : "已取消");
        o.put("paidMoney", product.getString("price"));
        o.put("detailList", JSON.parseArray("[{id:'" + product.getString("id") + "',productName:'"
                + product.getString("productName") + "',buyNum:'1',price:'" + product.getString("price") + "',sellPoints:'0'}]"));
        server.records(ORDERS).add(o);
        return o;
    }

    /** Logs in and taps an entry of the all-functions menu's 营销 group (the staff has its power). */
    protected void openFromMenu(String entry, String power) {
        seedStaffPowers().add(power);
        loginSeedStaff();
        app.tap("全部功能");
        Shell.scrollTo(app, "rv_menu", 2); // the 营销 group
        app.tap(entry);
    }

    /** The shop (商城) with its module open; the hint that no pay account is bound is read and closed. */
    protected void openShop() {
        openShopModule();
        openFromMenu("商城", "assist_shop");
        if (app.find("我已知晓") != null) {
            app.tap("我已知晓");
        }
    }

    /** Taps a tab (by position) of a tab strip. */
    protected void showTab(String tabsId, int position) {
        ((SmartTabLayout) app.find(tabsId)).getTabAt(position).performClick();
        app.settle();
    }
}
