/*
 * Checks the full member list, filtering by label, the matching-member count for chosen labels,
 * and phone-number search. Label filtering depends on the brand's paid state. The tests call
 * setPaid first when they need it, and they read the outgoing requests to tell a filtered query
 * from no query at all.
 */
package com.pritatec.mlmanager.module.home.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SearchMembersTest extends VipTestBase {
    @Test
    public void searchAndListMembers() {
        openMembersTab();
        app.tap("全部会员");
        assertTrue(app.top() instanceof ViperListActivityKT);
        // The header shows two members listed and none selected. The visitor is not part of this
        // list.
        assertShows("全部(2),已选(0)");
        assertShows("张三");
        assertShows("李四");
        assertFalse(shows("王五"));

        // label filtering is for paid brands: the unpaid seed brand's tap sends no filtered query
        int sent = server.requests().size();
        app.tap("女");
        // The test compares the total request count, not just the last request. That proves the
        // tap sent no request of any kind.
        assertEquals(sent, server.requests().size());
    }

    @Test
    public void filterMembersByLabel() {
        // The brand must be paid for label taps to send filtered queries.
        setPaid();
        openMembersTab();
        app.tap("全部会员");
        app.tap("女");
        // The gender label goes out as the customLabel value gender_2. Only the member tagged with
        // it stays shown.
        assertEquals("gender_2", server.lastRequest("placeUser.getPlaceUserList").params.get("customLabel"));
        assertFalse(app.shownTexts().toString(), shows("张三"));
        assertShows("李四");
    }

    @Test
    public void countMembersOfChosenLabels() {
        setPaid();
        openMembersTab();
        app.tap("全部会员");
        app.tap("btnSwitchFilter");
        app.tapIn("rvLabelFilterList", "男"); // the filter's (the top row reads 男 too): members only (王五 is a visitor)
        // btnUserNum shows how many members match the chosen labels. 男 alone matches one member.
        assertEquals("1名", ((android.widget.TextView) app.find("btnUserNum")).getText().toString());
        app.tapIn("rvLabelFilterList", "女"); // either of one group
        // Adding 女 from the same group widens the match to either label, so both members count:
        // 2名.
        assertEquals("2名", ((android.widget.TextView) app.find("btnUserNum")).getText().toString());
    }

    @Test
    public void searchMemberFromTheMembersTab() {
        openMembersTab();
        // layout_top on the Members tab opens the search screen.
        app.tap("layout_top");
        assertTrue(app.top() instanceof ViperListFilterActivity);
        // Typing a full phone number narrows the results to the one member who has it, and tapping
        // that member opens their detail.
        app.type("ed_search", "13900000002");
        app.tap("李四");
        assertTrue(app.top() instanceof ViperDetailActivity);
        assertShows("13900000002");
    }
}
