package com.pritatec.mlmanager.module.superShop.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;

import org.junit.Test;

/** Create/edit a card product of the shop. */
public class ProductCardDetailActivityTest extends ShopTestBase {

    @Test
    public void editCardProduct() {
        product("801", "2", "十次卡商品", "99");
        openShop();
        app.tap("十次卡商品"); // opens the row's swipe menu
        app.tap("编辑");
        assertEquals(ProductCardDetailActivity.class, app.top().getClass());
        assertShows("十次卡");
        app.type("ed_product_name", "年卡特惠");
        app.tap("tv_card_name");
        app.tap("选择"); // the first card, 年卡
        app.type("ed_price", "59");
        app.tap("保存");

        assertEquals(MallProductActivity.class, app.top().getClass());
        JSONObject p = record(PRODUCTS, "id", "801");
        assertEquals("年卡特惠", p.getString("productName"));
        assertEquals("400", p.getJSONObject("card").getString("cardId"));
        assertEquals("59", p.getString("price"));
        assertEquals("0", p.getString("status")); // no pay account bound: saved off sale
        assertShows("年卡特惠");
        assertShows("下架");
    }

    @Test
    public void newCardProductNeedsMainImage() {
        openShop();
        app.tap("ivAddProduct");
        app.tap("添加-会员卡/套餐");
        assertEquals(ProductCardDetailActivity.class, app.top().getClass());
        app.type("ed_product_name", "月卡商品");
        app.tap("保存");
        assertEquals("请选择主图", AppDriver.lastToast());
        assertFalse(anyRequest("placeShop.addProduct"));
    }
}
