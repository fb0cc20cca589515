/*
 * Checks entering a staff member's face. The path runs through the staff list to the seed staff's
 * face entry. A picked photo is uploaded and marks the staff member as verified. Uploading with no
 * photo is refused without sending a request.
 */
package com.pritatec.mlmanager.module.home.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.place.PlaceBaseSetActivity;
import com.pritatec.mlmanager.module.home.place.StaffMsgActivity;

import org.junit.Test;

public class UserFaceManagerActivityTest extends DoorTestBase {
    /** From the staff list to the seed staff's face entry. */
    private void openStaffFace() {
        // Adds the staff power before login; the staff list is then reached from the base settings
        // screen.
        seedStaffPowers().add("staff");
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), PlaceBaseSetActivity.class));
        app.tap("员工管理");
        app.tap("王店长");
        app.tap("layoutUserFace");
        assertTrue(app.top() instanceof UserFaceManagerActivity);
    }

    @Test
    public void uploadStaffFacePhoto() throws Exception {
        openStaffFace();
        allowPhotos();
        app.tap("btnSelectFile");
        pickPhoto();
        app.tap("上传");
        assertTrue(app.top() instanceof StaffMsgActivity);
        // The server marks the staff faceVerify, and the returned staff screen shows it as
        // entered.
        assertEquals(Boolean.TRUE, seedStaff().get("faceVerify"));
        assertShows("已录入");
    }

    @Test
    public void uploadWithoutPhotoIsRefused() {
        openStaffFace();
        app.tap("上传");
        assertEquals("请先选择人脸图片", AppDriver.lastToast());
        assertFalse(anyRequest("place.accesscontrol.employeUploadFace"));
    }
}
