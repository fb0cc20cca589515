/*
 * Edits the logged-in staff member's own profile (name, avatar and one certificate photo), then
 * checks both the saved staff record and the user record. openProfile sets gender on the seed
 * staff before login. It then starts the screen with a StaffBean parsed from that record's JSON,
 * so the screen begins with the data the server holds. The refused case clears the name and
 * expects the toast and no editPlaceStaffInfo request.
 */
package com.pritatec.mlmanager.module.home.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.module.home.accesscontrol.DoorTestBase;
import com.pritatec.mlmanager.bean.StaffBean;

import org.junit.Test;

public class PersonMsgActivityTest extends StandInTestBase {
    private void openProfile() {
        // The gender is put on the seed record first, so the bean built from that record below
        // carries it too.
        seedStaff().put("gender", "1");
        loginSeedStaff();
        // as the Mine tab's profile screen starts it: with the staff detail it loaded
        Intent intent = new Intent(AppDriver.context(), PersonMsgActivity.class);
        // The bean is parsed from the record's JSON text into a new StaffBean, so later changes to
        // the seed record do not reach it.
        intent.putExtra("staffBean", JSON.parseObject(seedStaff().toJSONString(), StaffBean.class));
        app.start(intent);
    }

    @Test
    public void editMyProfile() throws Exception {
        openProfile();
        app.type("ed_user_name", "王经理");
        // Photo access is allowed before the tap that asks for a picture.
        DoorTestBase.allowPhotos();
        app.tap("iv_user");
        DoorTestBase.pickPhoto(app);
        // a certificate photo (RoyalDetailImageActivity uploads it on 确认)
        app.tap("layout_royal_image");
        app.tap("iv_icon");
        DoorTestBase.pickPhoto(app);
        app.tap("确认");
        // Settles for at most 60 rounds until the profile screen is back on top, which happens
        // once the certificate screen has finished its upload.
        for (int i = 0; i < 60 && !(app.top() instanceof PersonMsgActivity); i++) {
            app.settle();
        }
        assertShows("共1张");
        app.pauseBetweenTaps();
        app.tap("保存");
        // Waits until the edit request reaches the server. The settle that follows lets its reply
        // be handled before the records are read.
        awaitRequest("placeStaff.editPlaceStaffInfo");
        app.settle();
        String avatar = seedStaff().getString("avatarUrl");
        assertUploaded(avatar);
        String cert = seedStaff().getJSONArray("certImgs").getString(0);
        assertUploaded(cert);
        assertEquals("王经理", seedStaff().getString("trueName"));
        // The new name must reach the user record as well as the staff record.
        assertEquals("王经理", server.records("user").getJSONObject(0).getString("trueName"));
    }

    @Test
    public void profileWithoutNameIsRefused() {
        openProfile();
        app.type("ed_user_name", "");
        app.tap("保存");
        assertEquals("请输入姓名", AppDriver.lastToast());
        assertNull(server.lastRequest("placeStaff.editPlaceStaffInfo"));
    }
}
