/*
 * Opens the brand info screen of brand 10 with one purchase order seeded. It checks the owner, the
 * order number, the package name and the price with its currency sign. It then replaces the logo
 * through the photo picker and checks that the stored value is an uploaded file.
 */
package com.pritatec.mlmanager.module.home.brand;


import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.module.home.accesscontrol.DoorTestBase;

import org.junit.Test;

public class BrandDetailActivityTest extends StandInTestBase {
    @Test
    public void seeBrandInfoAndPurchaseOrders() throws Exception {
        // The order has brandId 10, the seed brand, so it appears in that brand's purchase list.
        server.records("brand.buy").add(JSONObject.parseObject("{\"id\":\"700\",\"brandId\":\"10\",\"buySn\":\"B202612010001\","
                + "\"setmealName\":\"短信包500条\",\"setmealCount\":\"1\",\"totalPrice\":\"50.00\",\"statusStr\":\"已支付\","
                + "\"payDate\":\"2026-12-01\",\"startDate\":\"2026-12-01\",\"delayDate\":\"2027-12-01\"}"));
        loginSeedStaff();
        // the brand hub's brand info entry
        app.start(new Intent(AppDriver.context(), BrandDetailActivity.class));
        assertShows("王店长");
        assertShows("B202612010001");
        assertShows("短信包500条");
        assertShows("￥50.00");
        // a new logo goes up to the cloud storage, then its URL to the brand
        DoorTestBase.allowPhotos();
        app.tap("更换");
        DoorTestBase.pickPhoto(app);
        // The edit request goes out only after the upload, so the test waits for it, then settles
        // the UI before reading the stored logo.
        awaitRequest("brand.editBrand");
        app.settle();
        String logo = record("brand", "brandId", "10").getString("logoImage");
        assertUploaded(logo);
    }
}
