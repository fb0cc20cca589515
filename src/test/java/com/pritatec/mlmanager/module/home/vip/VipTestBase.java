package com.pritatec.mlmanager.module.home.vip;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.StandInTestBase;

/** Shared setup of the member and visitor tests: the seed staff logged in, on the Members tab. */
public abstract class VipTestBase extends StandInTestBase {

    /** Logs in as the seed staff through the login screen and opens the Members tab. */
    protected void openMembersTab() {
        loginSeedStaff();
        app.tap("会员");
    }

    /** From the Members tab: the member list by its tile, then a member's detail from the list. */
    protected void openMemberDetail(String name) {
        openMembersTab();
        app.tap("全部会员");
        app.tap(name);
    }

    /** The test's own call makes the seed brand a paid, unexpired one (before the login reads it). */
    protected void setPaid() {
        seedBrand().put("brandLevel", "1");
        seedBrand().put("overDate", "2099-12-31");
    }

    /** The test's own call makes the seed brand a PRO (VIP) one, unexpired. */
    protected void setVipShop() {
        seedBrand().put("brandLevel", "2");
        seedBrand().put("overDate", "2099-12-31");
    }

    /** The stand-in's record of a collection whose field has the value, or null. */
    protected JSONObject record(String collection, String key, String value) {
        for (Object o : server.records(collection)) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
