package com.pritatec.mlmanager.module.home.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.bean.StaffBean;

import org.junit.Test;

public class PersonMsgActivityTest extends StandInTestBase {
    private void openProfile() {
        seedStaff().put("gender", "1");
        loginSeedStaff();
        // as the Mine tab's profile screen starts it: with the staff detail it loaded
        Intent intent = new Intent(AppDriver.context(), PersonMsgActivity.class);
        intent.putExtra("staffBean", JSON.parseObject(seedStaff().toJSONString(), StaffBean.class));
        app.start(intent);
    }

    @Test
    public void editMyProfile() {
        openProfile();
        app.type("ed_user_name", "王经理");
        app.tap("保存");
        assertEquals("王经理", seedStaff().getString("trueName"));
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
