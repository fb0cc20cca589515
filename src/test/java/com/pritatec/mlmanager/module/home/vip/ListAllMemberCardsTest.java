/*
 * Lists all member cards and searches them by keyword. Two cards show at first, and the search
 * sends its text as the keyword of placeUser.getUserCardList. One card then remains.
 */
package com.pritatec.mlmanager.module.home.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ListAllMemberCardsTest extends VipTestBase {
    @Test
    public void listAllMemberCards() {
        openMembersTab();
        app.tap("全部会员卡");
        assertTrue(app.top() instanceof AllVipCardActivity);
        assertShows("全部(2)");

        app.type("ed_search", "李四");
        app.tap("btnSearch");
        assertEquals("李四", server.lastRequest("placeUser.getUserCardList").params.get("keyword"));
        assertShows("全部(1)");
    }
}
