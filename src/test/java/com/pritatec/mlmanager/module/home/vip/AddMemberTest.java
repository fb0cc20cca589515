/*
 * Adds and edits members through ViperMsgActivity, with openAdd leading from the members tab
 * through the add menu to the form. The tests save a full member with a photo and show a notice
 * for a mobile already kept at another place of the brand. They also edit a member whose mobile
 * shows masked, and refuse a form with no name.
 */
package com.pritatec.mlmanager.module.home.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.accesscontrol.DoorTestBase;

import org.junit.Test;

public class AddMemberTest extends VipTestBase {
    private void openAdd() {
        openMembersTab();
        app.tap("全部会员");
        app.tap("btnAddViperUser");
        app.tap("tv_add");
        assertTrue(app.top() instanceof ViperMsgActivity);
    }

    @Test
    public void addMember() throws Exception {
        openAdd();
        app.type("ed_brand_name", "赵六");
        app.type("ed_mobile", "13900000009");
        // Photo access is allowed before the avatar is tapped, and pickPhoto then supplies the
        // picture.
        DoorTestBase.allowPhotos();
        app.tap("iv_user");
        DoorTestBase.pickPhoto(app);
        app.tap("btn_save");
        // The save with a photo finishes asynchronously, so the test waits for the add request and
        // lets the app settle before reading records.
        awaitRequest("placeUser.addPlaceUser");
        app.settle();
        JSONObject added = record("placeUser.placeUser", "userMobile", "13900000009");
        assertEquals("赵六", added.getString("userName"));
        assertEquals("1", added.getString("isMember"));
        assertEquals("0", added.getString("point"));
        assertUploaded(added.getString("avatarUrl"));
        // saved: the form closes back to the list
        assertTrue(app.top() instanceof ViperListActivityKT);
    }

    @Test
    public void mobileKeptAtAnotherPlaceIsNoted() {
        // A second place of the same brand 10 holds member 320 with this mobile. Typing the mobile
        // alone raises the notice, without any save.
        server.records("place").add(JSONObject.parseObject("{id:'101',placeId:'101',placeName:'演示健身分店',brandId:'10',status:'1'}"));
        server.records("placeUser.placeUser").add(JSONObject.parseObject("{id:'320',puserId:'320',placeId:'101',"
                + "userName:'李四',trueName:'李四',userMobile:'13900000002',isMember:'1'}"));
        openAdd();
        app.type("ed_mobile", "13900000002");
        assertShows("用户同时在 演示健身分店 存在");
    }

    @Test
    public void editMemberWithHiddenMobileKeepsTheMobile() {
        // With phone_protect taken away, the form shows the mobile masked. The save must still
        // keep the full stored number and not the masked text.
        seedStaffPowers().remove("phone_protect");
        openMemberDetail("张三");
        app.tap("详细资料");
        assertTrue(app.top() instanceof ViperMsgActivity);
        assertShows("139****0001");
        app.type("ed_remark", "老会员");
        app.pauseBetweenTaps();
        app.tap("保存");
        awaitRequest("placeUser.editPlaceUser");
        app.settle();
        JSONObject edited = record("placeUser.placeUser", "puserId", "300");
        assertEquals("老会员", edited.getString("remark"));
        assertEquals("13900000001", edited.getString("userMobile"));
    }

    @Test
    public void addMemberWithoutNameIsRefused() {
        openAdd();
        app.type("ed_mobile", "13900000009");
        app.tap("btn_save");
        assertEquals("请输入姓名", AppDriver.lastToast());
        assertNull(server.lastRequest("placeUser.addPlaceUser"));
    }
}
