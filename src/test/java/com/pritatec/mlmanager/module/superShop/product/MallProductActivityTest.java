/*
 * Tests shop product management. Without the shop module, the 商城 entry keeps AllFunctionActivityKT
 * on top, shows an upgrade prompt and sends no product request. With the module, openShop lists
 * products by type: product 801 is on the first tab and 802 on the second. Sharing a poster also
 * needs the brand's mpLevel and mpOverDate set.
 */
package com.pritatec.mlmanager.module.superShop.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.pritatec.mlmanager.module.home.AllFunctionActivityKT;
import com.pritatec.mlmanager.module.home.poster.QuicklyGoodPosterActivity;

import org.junit.Test;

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
        // After confirming, product 801 must be gone from both PRODUCTS and the list.
        assertNull(record(PRODUCTS, "id", "801"));
        assertFalse(shows("十次卡商品"));

        showTab("smartTabLayout", 1);
        assertShows("蛋白粉");
        assertShows("¥199");
    }

    @Test
    public void shareProductPoster() {
        product("802", "1", "蛋白粉", "199");
        // Both brand fields are set before openShop logs in. With them, 分享 opens the poster
        // screen.
        seedBrand().put("mpLevel", "1");
        seedBrand().put("mpOverDate", "2099-12-31");
        openShop();
        showTab("smartTabLayout", 1);
        app.tap("分享");
        assertEquals(QuicklyGoodPosterActivity.class, app.top().getClass());
    }
}
