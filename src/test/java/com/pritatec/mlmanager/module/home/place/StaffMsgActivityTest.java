/*
 * Tests adding, editing, switching off and deleting staff through the hub's staff list and
 * StaffMsgActivity. openAddStaff grants the staff power and reaches the blank form.
 * openQianJiaolian adds a user and a matching non-manager staff record, then opens that member's
 * detail. otherStaff builds such staff records from the seed staff's fields. Checks read staff
 * records by index or the params of the last editPlaceStaff request, and the refused case asserts
 * the toast and that no add request was ever sent.
 */
package com.pritatec.mlmanager.module.home.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.module.home.accesscontrol.DoorTestBase;

import org.junit.Test;

public class StaffMsgActivityTest extends StandInTestBase {

    private void openAddStaff() {
        seedStaffPowers().add("staff");
        loginSeedStaff();
        PlaceBaseSetActivityTest.openHub(app);
        app.tap("员工管理");
        app.tap("新增");
        assertTrue(app.top() instanceof StaffMsgActivity);
        app.pauseBetweenTaps();
    }

    @Test
    public void addStaffMember() throws Exception {
        openAddStaff();
        app.type("ed_user_name", "李教练");
        app.type("ed_mobile", "13700000002");
        DoorTestBase.allowPhotos();
        app.tap("iv_user");
        DoorTestBase.pickPhoto(app);
        app.tap("保存");
        // Waits for the add request to reach the server, then settles so its reply is handled
        // before the records are read.
        awaitRequest("placeStaff.addPlaceStaff");
        app.settle();
        // Index 1 is the new member; the seed staff sits at index 0.
        JSONObject added = server.records("staff").getJSONObject(1);
        assertEquals("李教练", added.getString("trueName"));
        assertEquals("13700000002", added.getString("mobile"));
        assertEquals("100", added.getString("placeId"));
        assertUploaded(added.getString("avatarUrl"));
    }

    @Test
    public void addStaffWithoutMobileIsRefused() {
        openAddStaff();
        app.type("ed_user_name", "李教练");
        app.tap("保存");
        assertEquals("请输入手机号", AppDriver.lastToast());
        // anyRequest looks at every request, not only the last one, so any add attempt would fail
        // the test.
        assertFalse(anyRequest("placeStaff.addPlaceStaff"));
    }

    /** Opens the detail of 钱教练, a staff member who joined with an account of their own. */
    private void openQianJiaolian() {
        // The user's id of 2 matches the puserId that otherStaff sets, which gives this staff
        // member an account of their own.
        server.records("user").add(com.alibaba.fastjson.JSON.parseObject("{id:'2',userMobile:'13700000004',trueName:'钱教练'}"));
        // isManage is cleared on the copy, which otherwise carries the seed staff's flags.
        otherStaff("202", "钱教练", "13700000004").put("isManage", "0");
        loginSeedStaff();
        PlaceBaseSetActivityTest.openHub(app);
        app.tap("员工管理");
        app.tap("钱教练");
    }

    @Test
    public void editedMobileIsWhatTheDetailReadsBack() {
        openQianJiaolian();
        app.type("ed_mobile", "13700000005");
        app.tap("保存");
        // After saving, the list must show the new number, and reopening the detail must read the
        // same number back.
        assertEquals(StaffListActivity.class, app.top().getClass());
        assertTrue(app.shownTexts().toString(), shows("13700000005"));
        app.tap("钱教练");
        assertEquals("13700000005", ((android.widget.TextView) app.find("ed_mobile")).getText().toString());
    }

    @Test
    public void turnOffStaffAccount() {
        openQianJiaolian();
        // Tapping the switch turns the account off, so the edit request must carry status 0.
        app.tap("switch_open");
        app.pauseBetweenTaps();
        app.tap("保存");
        assertEquals("0", server.lastRequest("placeStaff.editPlaceStaff").params.get("status"));
    }

    @Test
    public void deleteStaffWhoLeft() {
        // A status of 0 files this member under the leave tab, which rb_leave opens.
        otherStaff("201", "赵离职", "13700000003").put("status", "0");
        seedStaffPowers().add("staff");
        loginSeedStaff();
        PlaceBaseSetActivityTest.openHub(app);
        app.tap("员工管理");
        app.tap("rb_leave");
        app.tap("赵离职");
        assertTrue(app.top() instanceof StaffMsgActivity);
        app.tap("删除");
        app.tap("确定");
        assertEquals(StaffListActivity.class, app.top().getClass());
        assertFalse(app.shownTexts().toString(), shows("赵离职")); // the emptied list is redrawn
    }

    /** Another staff member of the seed place (account 2), as the seed staff's record with their own id, name and phone. */
    private JSONObject otherStaff(String id, String name, String mobile) {
        // Starts from the seed staff's fields, then overrides the ids, the account, the name, the
        // phone, and the founder and super flags, and stores the result as a new staff record.
        JSONObject staff = (JSONObject) seedStaff().clone();
        staff.put("id", id);
        staff.put("employeId", id);
        staff.put("puserId", "2");
        staff.put("trueName", name);
        staff.put("mobilePhone", mobile);
        staff.put("isFounder", "0");
        staff.put("isSuper", "0");
        server.records("staff").add(staff);
        return staff;
    }
}
