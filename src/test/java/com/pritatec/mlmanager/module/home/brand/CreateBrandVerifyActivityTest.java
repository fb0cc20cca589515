package com.pritatec.mlmanager.module.home.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.module.home.accesscontrol.DoorTestBase;

import org.junit.Test;

public class CreateBrandVerifyActivityTest extends StandInTestBase {
    @Test
    public void verifyBrandSendsIdAndLicenceToUpload() throws Exception {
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
        // the photos go to the cloud storage (Qiniu SDK), which can't be reached here: the code's own alert
        assertTrue(anyRequest("public.getQiniuToken"));
        assertTrue(app.shownTexts().stream().anyMatch(t -> t.endsWith("请联系客服上传")));
        assertFalse(anyRequest("brand.editBrand"));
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
