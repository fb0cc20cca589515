package com.pritatec.mlmanager.module.superShop.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.accesscontrol.DoorTestBase;

import org.junit.Test;

/** Create/edit a card product of the shop (with new main and detail photos). */
public class ProductCardDetailActivityTest extends ShopTestBase {

    @Test
    public void editCardProduct() throws Exception {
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
        DoorTestBase.allowPhotos();
        app.tap("layout_main_image");
        DoorTestBase.pickPhoto(app);
        app.tap("layout_detail_image");
        app.tap("iv_icon"); // the empty tile: adds photos
        DoorTestBase.pickPhoto(app);
        app.tap("确认");
        for (int i = 0; i < 60 && app.top() instanceof ProductDetailImageActivity; i++) {
            app.settle(); // the detail photo goes up to the cloud stand-in first
        }
        app.pauseBetweenTaps();
        app.tap("保存");
        awaitRequest("placeShop.editProduct"); // the photo goes up to the cloud stand-in first
        app.settle();

        assertEquals(MallProductActivity.class, app.top().getClass());
        JSONObject p = record(PRODUCTS, "id", "801");
        assertEquals("年卡特惠", p.getString("productName"));
        assertEquals("400", p.getJSONObject("card").getString("cardId"));
        assertEquals("59", p.getString("price"));
        assertEquals("0", p.getString("status")); // no pay account bound: saved off sale
        assertShows("年卡特惠");
        assertShows("下架");
        assertUploaded(p.getString("imageUrl"));
        String detail = com.alibaba.fastjson.JSON.parseArray(server.lastRequest("placeShop.editProduct").params.get("productImageData")).getString(0);
        assertUploaded(detail);
    }

    @Test
    public void newCardProductWithItsMainImage() throws Exception {
        openShop();
        app.tap("ivAddProduct");
        app.tap("添加-会员卡/套餐");
        assertEquals(ProductCardDetailActivity.class, app.top().getClass());
        app.type("ed_product_name", "月卡商品");
        app.tap("保存");
        assertEquals("请选择主图", AppDriver.lastToast());
        assertFalse(anyRequest("placeShop.addProduct"));

        DoorTestBase.allowPhotos();
        app.tap("layout_main_image");
        DoorTestBase.pickPhoto(app);
        app.tap("tv_card_name");
        app.tap("选择"); // the first card, 年卡
        app.type("ed_market_price", "199");
        app.type("ed_stock_num", "10");
        app.type("ed_price", "99");
        app.pauseBetweenTaps();
        app.tap("保存");
        awaitRequest("placeShop.addProduct"); // the photo goes up to the cloud stand-in first
        app.settle();
        assertEquals(AppDriver.lastToast(), MallProductActivity.class, app.top().getClass());
        String url = record(PRODUCTS, "productName", "月卡商品").getString("imageUrl");
        assertUploaded(url);
    }
}
