package com.pritatec.mlmanager.module.superShop.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.AllFunctionActivityKT;
import com.pritatec.mlmanager.module.home.poster.QuicklyGoodPosterActivity;

import org.junit.Test;

import java.util.List;

/** Manage shop products: the shop module's check, the list by type, delete, the product poster. */
public class MallProductActivityTest extends ShopTestBase {

    @Test
    public void shopNeedsShopModule() {
        product("801", "2", "十次卡商品", "99");
        openFromMenu("商城", "assist_shop");
        assertEquals(AllFunctionActivityKT.class, app.top().getClass());
        assertShows("升级青禾健身 营销 高级功能");
        assertFalse(anyRequest("placeShop.getProductList"));
    }

    @Test
    public void listByTypeAndDeleteProduct() {
        product("801", "2", "十次卡商品", "99");
        product("802", "1", "蛋白粉", "199");
        openShop();
        assertEquals(MallProductActivity.class, app.top().getClass());
        assertShows("十次卡商品");
        assertFalse(shows("蛋白粉"));

        app.tap("十次卡商品"); // opens the row's swipe menu
        app.tap("删除");
        app.tap("确定");
        assertNull(record(PRODUCTS, "id", "801"));
        assertFalse(shows("十次卡商品"));

        showTab("smartTabLayout", 1);
        assertShows("蛋白粉");
        assertShows("¥199");
    }

    @Test
    public void shareProductPoster() {
        product("802", "1", "蛋白粉", "199");
        seedBrand().put("mpLevel", "1");
        seedBrand().put("mpOverDate", "2099-12-31");
        openShop();
        showTab("smartTabLayout", 1);
        app.tap("分享");
        assertEquals(QuicklyGoodPosterActivity.class, app.top().getClass());
    }

    /**
     * The products' list screen (ProductListActivity): page 3 fails on the network, then answers 400; each time
     * the load-more row offers a retry, and the retry asks for page 3 again (page 2 again would show twice).
     */
    @Test
    public void productListFailedLoadMoreRetriesTheSamePage() {
        for (int i = 1; i <= 45; i++) {
            product(String.valueOf(800 + i), "1", "商品" + i, "99");
        }
        failPage("placeShop.getProductList", "3", "231", "400");
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), ProductListActivity.class));
        assertEquals(List.of("1", "2", "3", "3", "3"), retryFailedPageTwice("placeShop.getProductList"));
    }
}
