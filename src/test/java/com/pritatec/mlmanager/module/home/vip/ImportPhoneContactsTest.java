/*
 * Reads the phone contacts into PhoneBookActivity and adds one as a member. The new placeUser
 * record carries the contact's name and isMember 1. Back on the list, the total reads three with
 * none selected.
 */
package com.pritatec.mlmanager.module.home.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Import members from phone contacts: member list → 同步通讯录 (PhoneBookActivity) → 添加 on a contact. */
public class ImportPhoneContactsTest extends VipTestBase {

    @Test
    public void importMemberFromPhoneContacts() {
        // The contacts permission is granted through the Robolectric shadow of the application
        // before the screen opens, so the contact list can be read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        openMembersTab();
        app.tap("全部会员");
        app.tap("btnAddViperUser");
        app.tap("tv_copy");
        assertTrue(app.top() instanceof PhoneBookActivity);
        assertShows("陈七");
        assertShows("13900000077");
        app.tap("btn_add");

        JSONObject added = record("placeUser.placeUser", "userMobile", "13900000077");
        assertEquals("陈七", added.getString("userName"));
        assertEquals("1", added.getString("isMember"));
        app.back();
        assertTrue(app.top() instanceof ViperListActivityKT);
        assertShows("全部(3),已选(0)");
    }
}
