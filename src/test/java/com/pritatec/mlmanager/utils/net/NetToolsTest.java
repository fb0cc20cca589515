package com.pritatec.mlmanager.utils.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.module.MainActivity;
import com.pritatec.mlmanager.module.login.LoginActivity;

import org.junit.Test;

/** NetTools' handling of the server's envelope: error codes are shown, 500 logs out. */
public class NetToolsTest extends StandInTestBase {

    @Test
    public void errorCodeShowsRetMsgInAlert() {
        server.rule("place.getHomeDataV3", (params, user) -> answer("400", "首页数据暂时无法读取", ""));
        loginSeedStaff();
        assertEquals(MainActivity.class, app.top().getClass());
        assertShows("首页数据暂时无法读取");
    }

    @Test
    public void code500LogsOutToLoginAndClearsSession() {
        loginSeedStaff();
        assertEquals("100", MyApplication.getPlaceId());
        // the server no longer knows the login: every call with it gets 500
        server.records("user").clear();
        app.tap("课程管理");
        assertNotNull(server.lastRequest("user.logout"));
        assertEquals(LoginActivity.class, app.top().getClass());
        assertEquals("登录已过期，请重新登录", AppDriver.lastToast());
        assertEquals("", MyApplication.getPlaceId());
        assertEquals("", MyApplication.getUserId_2());
    }
}
