package com.pritatec.mlmanager.module.home.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.module.MainActivity;
import com.pritatec.mlmanager.module.home.accesscontrol.DoorTestBase;

import org.junit.Test;

import java.util.List;

import standin.server.StandInServer;

public class CreateBrandVerifyActivityTest extends StandInTestBase {
    @Test
    public void verifyBrandUploadsPhotosAndSendsTheirUrls() throws Exception {
        loginSeedStaff();
        // the novice tasks' 品牌认证
        app.start(new Intent(AppDriver.context(), CreateBrandVerifyActivity.class));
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
        for (String field : List.of("idcardFrontImage", "idcardBackImage", "businessImage")) {
            String url = sent.params.get(field);
            assertUploaded(url);
        }
        app.settle();
        // sent for review: the screen closes
        assertEquals(MainActivity.class, app.top().getClass());
    }

    @Test
    public void verifyWithoutIdPhotoIsRefused() {
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), CreateBrandVerifyActivity.class));
        app.tap("确定");
        assertEquals("请选择身份证正面照", AppDriver.lastToast());
        assertFalse(anyRequest("brand.editBrand"));
    }
}
