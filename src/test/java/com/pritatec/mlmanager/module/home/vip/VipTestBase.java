/*
 * Gives member and visitor tests two shared navigation steps, each built on the base login.
 * openMemberDetail calls openMembersTab first, so every test starts from a fresh login.
 */
package com.pritatec.mlmanager.module.home.vip;

import com.pritatec.mlmanager.StandInTestBase;

/** Shared setup of the member and visitor tests: the seed staff logged in, on the Members tab. */
public abstract class VipTestBase extends StandInTestBase {

    /** Logs in as the seed staff through the login screen and opens the Members tab. */
    protected void openMembersTab() {
        loginSeedStaff();
        // tap finds a view by its shown text here, as well as by a view id name elsewhere.
        app.tap("会员");
    }

    /** From the Members tab: the member list by its tile, then a member's detail from the list. */
    protected void openMemberDetail(String name) {
        openMembersTab();
        app.tap("全部会员");
        // name must be shown in the full member list. Visitors are not listed there, so they
        // cannot be opened this way.
        app.tap(name);
    }
}
