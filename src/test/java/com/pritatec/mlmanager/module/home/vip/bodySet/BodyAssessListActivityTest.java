/*
 * Checks adding, viewing and publishing a member's body assessment. Every test opens a new report
 * with openNewReport. The save flow needs the weight field filled and a photo uploaded before the
 * add request, and the test then reads the stored report to check weight, score, photo and publish
 * status.
 */
package com.pritatec.mlmanager.module.home.vip.bodySet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.accesscontrol.DoorTestBase;
import com.pritatec.mlmanager.module.home.vip.VipTestBase;

import org.junit.Test;

/** Record member body assessments: member detail → 身体评估 → 添加 (BodyEditActivity), then view and publish. */
public class BodyAssessListActivityTest extends VipTestBase {

    /**
     * Sets the brand to paid and walks from the member's detail to a new report. It checks each
     * screen on the way, so a failure points to the step that broke.
     */
    private void openNewReport() {
        setPaid();
        openMemberDetail("张三");
        app.tap("layout_body");
        assertTrue(app.top() instanceof BodyAssessListActivity);
        app.tap("添加");
        assertTrue(app.top() instanceof BodyEditActivity);
    }

    @Test
    public void recordAndPublishBodyAssessment() throws Exception {
        openNewReport();
        // ed_right takes the weight, 65.5, which is the only field the save check requires.
        app.type("ed_right", "65.5");
        // A choice is made through the 请选择 picker and confirmed with btn_commit before the photo
        // is added.
        app.tap("请选择");
        app.tap("btn_commit");
        // Photo permission is granted before the image icon is tapped, so the picker can open, and
        // pickPhoto then supplies an image.
        DoorTestBase.allowPhotos();
        app.tap("iv_icon");
        DoorTestBase.pickPhoto(app);
        app.tap("保存");
        // Saving runs asynchronously: the photo is uploaded, then the add request is sent. The
        // test waits for that request and settles the screens before reading any records.
        awaitRequest("place.getUserBodyAssessAdd");
        app.settle();

        JSONObject report = record("place.bodyAssess", "puserId", "300");
        // The weight is stored under bodyData.basic_info.data as basic_info_weight, as a string.
        assertEquals("65.5", report.getJSONObject("bodyData").getJSONObject("basic_info").getJSONObject("data").getString("basic_info_weight"));
        assertEquals("2", report.getString("score"));
        String photo = report.getJSONArray("imageList").getString(0);
        // The first image in the report must be a file that was actually uploaded.
        assertUploaded(photo);
        assertTrue(app.top() instanceof BodyAssessListActivity);
        assertShows("未发布");

        app.tap("身体评估报告");
        assertShows("65.5");
        app.tap("发布报告");
        app.tap("确定");
        // report is the stored record itself, so publishing sets its status to 1 without a new
        // lookup.
        assertEquals("1", report.getString("status"));
        assertFalse(shows("未发布"));
    }

    @Test
    public void bodyAssessmentNeedsWeight() {
        openNewReport();
        app.tap("保存");
        // An empty weight stops the save with a toast that names the missing field.
        assertEquals("请输入基本信息—体重(kg)", AppDriver.lastToast());
        // No add request is sent when the check fails.
        assertNull(server.lastRequest("place.getUserBodyAssessAdd"));
    }
}
