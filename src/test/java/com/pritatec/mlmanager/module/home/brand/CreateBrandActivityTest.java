/*
 * Drives the create-brand form from the sign-up screen. openCreateBrand seeds one brand category
 * and reaches the form. One test fills every field, adds a logo and submits; the other submits the
 * form empty.
 */
package com.pritatec.mlmanager.module.home.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.module.home.accesscontrol.DoorTestBase;

import org.junit.Test;

public class CreateBrandActivityTest extends StandInTestBase {
    /** Signed in, on the sign-up screen (as LoginActivity's jumpCreateBrandFirst builds it), then 确定 to create a brand. */
    private void openCreateBrand() {
        // There is only one category, id 3, so the industry picker holds just that entry and the
        // new brand's category reads 3.
        server.records("brand.brandCategory").add(JSONObject.parseObject("{\"id\":\"3\",\"name\":\"瑜伽馆\"}"));
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), CreateBrandFirstActivity.class));
        app.tap("btn_sure");
        assertTrue(app.top() instanceof CreateBrandActivity);
    }

    @Test
    public void createBrand() throws Exception {
        openCreateBrand();
        app.type("ed_brand_name", "城西瑜伽");
        // Each picker, the industry and then the region, is confirmed with btn_commit without
        // moving it.
        app.tap("layout_industry");
        app.tap("btn_commit");
        app.type("ed_mobile", "13700000009");
        app.tap("layout_site");
        app.tap("btn_commit");
        app.type("ed_address", "西湖路8号");
        DoorTestBase.allowPhotos();
        app.tap("iv_logo");
        DoorTestBase.pickPhoto(app);
        app.tap("btn_sure");
        // Waiting for addBrandV2 lets the logo upload finish before the screen and records are
        // checked.
        awaitRequest("brand.addBrandV2");
        app.settle();
        assertTrue(app.top() instanceof BrandWaitOpenActivity);
        JSONObject brand = record("brand", "brandName", "城西瑜伽");
        // A new brand starts at status 10, the same status the picker tests use for a brand under
        // review, and the wait screen follows.
        assertEquals("10", brand.getString("status"));
        assertEquals("3", brand.getString("category"));
        String logo = brand.getString("logoImage");
        assertUploaded(logo);
        JSONObject place = record("place", "brandId", brand.getString("brandId"));
        assertEquals("西湖路8号", place.getString("address"));
        // Creating the brand also creates its first place and a staff record that marks the
        // creator as founder.
        assertEquals("1", record("staff", "placeId", place.getString("id")).getString("isFounder"));
    }

    @Test
    public void createBrandWithoutNameIsRefused() {
        openCreateBrand();
        // The brand name is the first field checked, so an empty form is refused on it and no
        // create request is sent.
        app.tap("btn_sure");
        assertEquals("请输入品牌名称", AppDriver.lastToast());
        assertFalse(anyRequest("brand.addBrandV2"));
    }
}
