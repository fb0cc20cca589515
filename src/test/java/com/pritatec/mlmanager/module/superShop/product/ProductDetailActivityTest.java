package com.pritatec.mlmanager.module.superShop.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.accesscontrol.DoorTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Create/edit a product of the shop with its specifications (SKU). */
public class ProductDetailActivityTest extends ShopTestBase {

    /**
     * Product 802 has type "1", which the list shows only under tab 1. Tapping its row opens the
     * swipe menu, whose 编辑 leads to the editor.
     */
    private void openProduct() {
        product("802", "1", "蛋白粉", "199");
        openShop();
        showTab("smartTabLayout", 1);
        app.tap("蛋白粉"); // opens the row's swipe menu
        app.tap("编辑");
        assertEquals(ProductDetailActivity.class, app.top().getClass());
    }

    /** Types into the n-th shown field of an id (the specification and its values share one). */
    private void typeNth(String id, int n, String text) {
        List<View> found = new ArrayList<>();
        // The id name becomes a resource id through getIdentifier, and collect gathers matching
        // views depth first, so n counts them in tree order. An n past the last match throws
        // IndexOutOfBoundsException.
        collect(app.topWindow(), AppDriver.context().getResources().getIdentifier(id, "id", AppDriver.context().getPackageName()), found);
        ((EditText) found.get(n)).setText(text);
        // setText skips AppDriver.type, so the settle lets the screen react before the next step.
        app.settle();
    }

    private static void collect(View v, int id, List<View> out) {
        // Hidden views are skipped so that they do not shift the index n.
        if (v.getId() == id && v.isShown()) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void editProductWithSku() throws Exception {
        openProduct();
        app.tap("layout_sku");
        app.tap("add_new");
        // Index 0 is the specification's name and index 1 is its first value.
        typeNth("et_suk_name", 0, "口味");
        typeNth("et_suk_name", 1, "香草");
        app.tap("确认");
        assertShows("已设置1种商品规格");
        app.type("ed_stock_num", "8");
        app.pauseBetweenTaps();
        app.tap("保存");

        assertEquals(MallProductActivity.class, app.top().getClass());
        JSONObject p = record(PRODUCTS, "id", "802");
        assertEquals("8", p.getString("stockNum"));
        JSONObject sku = p.getJSONArray("attrList").getJSONObject(0);
        assertEquals("口味", sku.getString("attrName"));
        assertEquals("香草", sku.getJSONArray("childList").getJSONObject(0).getString("attrName"));
    }

    @Test
    public void newMainImageIsUploadedWithTheProduct() throws Exception {
        openProduct();
        DoorTestBase.allowPhotos();
        app.tap("layout_main_image");
        DoorTestBase.pickPhoto(app);
        app.pauseBetweenTaps();
        app.tap("保存");
        // the photo goes up to the cloud storage (the Qiniu SDK, against its stand-in), then the product with its URL
        awaitRequest("placeShop.editProduct");
        app.settle();

        assertEquals(MallProductActivity.class, app.top().getClass());
        String url = record(PRODUCTS, "id", "802").getString("imageUrl");
        assertUploaded(url);
    }

    @Test
    public void emptyStockIsRefused() {
        openProduct();
        // An empty stock stops the save inside the app, which the missing request below shows.
        app.type("ed_stock_num", "");
        app.tap("保存");
        assertEquals("请输入库存", AppDriver.lastToast());
        assertFalse(anyRequest("placeShop.editProduct"));
    }
}
