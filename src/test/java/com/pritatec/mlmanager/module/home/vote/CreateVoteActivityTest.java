/*
 * Checks editing the seeded vote 1101 with the vote module opened. The test replaces the main
 * image, sets five votes per day and saves. The stored limitBuyNum must go from 3 to 5, both
 * seeded items must survive, and the new imageUrl must be one the server received as an upload.
 */
package com.pritatec.mlmanager.module.home.vote;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Edit a vote campaign (needs the vote module): change its votes per day and save. */
public class CreateVoteActivityTest extends MarketingTestBase {
    @Test
    public void changeVotesPerDay() throws Exception {
        VoteListActivityTest.vote(this);
        openModule("module_vote");
        open(VoteListActivity.class);
        app.tap("最美学员评选");
        app.tap("编辑");
        assertEquals(CreateVoteActivity.class, app.top().getClass());
        pickNewPhoto("layout_main_image");
        app.type("et_vote_day_num", "5");
        app.tap("保存");
        assertEquals(VoteListActivity.class, app.top().getClass());
        assertEquals("5", record("place.activeVoteProduct", "id", "1101").getString("limitBuyNum"));
        // Changing only the daily limit must not drop the two items that vote() seeded.
        assertEquals(2, record("place.activeVoteProduct", "id", "1101").getJSONArray("votesList").size());
        String url = record("place.activeVoteProduct", "id", "1101").getString("imageUrl");
        assertUploaded(url);
    }
}
