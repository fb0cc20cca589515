/*
 * Checks the records screen of vote 1101 with three seeded orders: two for item 2 (赵六) and one for
 * item 1 (李四), cast by members 300 and 301. The screen must show per-item vote counts with the
 * most-voted item first.
 */
package com.pritatec.mlmanager.module.home.vote;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** See a vote's records: each item's votes, most first, and the vote's figures. */
public class VoteDetailActivityTest extends MarketingTestBase {
    @Test
    public void seeVotes() {
        VoteListActivityTest.vote(this);
        // Member 300 votes twice, for two different items, so the total of 3 counts votes, not
        // voters.
        addRecord("place.activeVoteOrder", "productId", "1101", "itemId", "2", "puserId", "300");
        addRecord("place.activeVoteOrder", "productId", "1101", "itemId", "2", "puserId", "301");
        addRecord("place.activeVoteOrder", "productId", "1101", "itemId", "1", "puserId", "300");
        open(VoteListActivity.class);
        app.tap("查看数据");
        assertEquals(VoteDetailActivity.class, app.top().getClass());
        assertShows("赵六");
        assertShows("2票");
        assertShows("1票");
        assertShows("210"); // views
        assertShows("3"); // votes
        // The sale window seeded by vote(), 2026-12-01 to 2026-12-31, is 30 days; the 210 views
        // come from its viewNum.
        assertShows("30"); // days
        // Row 0 of rv_project must be 赵六, whose 2 votes beat 李四's 1.
        assertEquals("赵六", ((android.widget.TextView) ((androidx.recyclerview.widget.RecyclerView) app.find("rv_project"))
                .getChildAt(0).findViewById(com.pritatec.mlmanager.R.id.tv_name)).getText().toString()); // most votes first
    }
}
