/*
 * Checks that the visitor list started from a bare Intent shows visitors and leaves out members.
 */
package com.pritatec.mlmanager.module.home.vip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

public class SearchVisitorsTest extends VipTestBase {
    @Test
    public void searchAndListVisitors() {
        openMembersTab();
        // the home grid's "visitor" item (ActivityChangeCenter) starts the screen with no extras
        app.start(new Intent(com.pritatec.mlmanager.AppDriver.context(), VisitorListActivity.class));
        assertShows("王五");
        // Members must be absent from the visitor list. The shown texts go into the failure
        // message.
        assertFalse(app.shownTexts().toString(), shows("张三"));
    }
}
