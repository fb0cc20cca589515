/*
 * Tests brand verification from the novice tasks. Three photos, the ID card front and back and the
 * business licence, are picked, uploaded and sent in one editBrand request. After that the brand
 * is under review and the task reads done. status() reads the task's state text from tv_status_7,
 * and the second test shows the form refusing to submit without the front ID photo.
 */
package com.pritatec.mlmanager.module.home.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.module.home.accesscontrol.DoorTestBase;
import com.pritatec.mlmanager.module.home.place.NewUserTaskActivity;

import org.junit.Test;

import java.util.List;

import standin.server.StandInServer;

public class CreateBrandVerifyActivityTest extends StandInTestBase {
    @Test
    public void verifyBrandUploadsPhotosAndSendsTheirUrls() throws Exception {
        seedBrand().put("status", "0"); // its papers not yet sent
        loginSeedStaff();
        // the novice tasks' 品牌认证
        app.start(new Intent(AppDriver.context(), NewUserTaskActivity.class));
        // With the brand at status 0, the task still reads as to do.
        assertEquals("去完成", status());
        app.tap("品牌认证");
        assertEquals(CreateBrandVerifyActivity.class, app.top().getClass());
        DoorTestBase.allowPhotos();
        app.tap("iv_cardFront");
        DoorTestBase.pickPhoto(app);
        app.tap("iv_cardBack");
        DoorTestBase.pickPhoto(app);
        app.tap("iv_business");
        DoorTestBase.pickPhoto(app);
        app.tap("确定");
        // the photos go up to the cloud storage (the Qiniu SDK, against its stand-in), then their URLs to the brand
        awaitRequest("brand.editBrand");
        StandInServer.Request sent = server.lastRequest("brand.editBrand");
        assertNotNull(sent);
        // Each of the three photo fields in the request must hold the URL of an uploaded file.
        for (String field : List.of("idcardFrontImage", "idcardBackImage", "businessImage")) {
            String url = sent.params.get(field);
            assertUploaded(url);
        }
        app.settle();
        // sent for review: the screen closes, and the task reads done as the brand, under review, is
        assertEquals(NewUserTaskActivity.class, app.top().getClass());
        // Sending the papers moves the brand from status 0 to 3.
        assertEquals("3", seedBrand().getString("status"));
        // The stored licence image is the same URL that the request carried.
        assertEquals(sent.params.get("businessImage"), seedBrand().getString("businessImage"));
        assertEquals("已完成", status());
    }

    private String status() {
        return ((android.widget.TextView) app.find("tv_status_7")).getText().toString();
    }

    @Test
    public void verifyWithoutIdPhotoIsRefused() {
        loginSeedStaff();
        // Opened directly, with no photo picked, so the form stops at its first check, the front
        // ID photo.
        app.start(new Intent(AppDriver.context(), CreateBrandVerifyActivity.class));
        app.tap("确定");
        assertEquals("请选择身份证正面照", AppDriver.lastToast());
        assertFalse(anyRequest("brand.editBrand"));
    }
}
