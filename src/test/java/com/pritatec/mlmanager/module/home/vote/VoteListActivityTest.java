/*
 * Checks the vote campaign list and deleting a campaign. The static vote() seeds campaign 1101
 * with two items through any MarketingTestBase, and the other vote tests start from it. The list
 * must show the name, the start time and the item count. Deleting must send the product id and
 * leave no stored campaign.
 */
package com.pritatec.mlmanager.module.home.vote;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Manage vote campaigns: list them, delete one. */
public class VoteListActivityTest extends MarketingTestBase {

    public static JSONObject vote(MarketingTestBase t) {
        // Several other tests rely on these values: 1101 is the id they look up, the sale window
        // gives 30 days, viewNum gives 210 views, and limitBuyNum 3 is the daily limit the editor
        // changes.
        JSONObject r = t.addRecord("place.activeVoteProduct", "id", "1101", "productName", "最美学员评选", "status", "1",
                "productCategory", "7", "imageUrl", "https://static.example/vote.png", "stockNum", "1000",
                "limitBuyNum", "3", "limitIde", "0", "sellStartDate", "2026-12-01 00:00", "sellEndDate", "2026-12-31 00:00",
                "viewNum", "210");
        JSONArray items = new JSONArray();
        items.add(item("1", "1", "李四", "坚持打卡一百天"));
        items.add(item("2", "2", "赵六", "减重二十斤"));
        r.put("votesList", items);
        return r;
    }

    private static JSONObject item(String id, String number, String title, String desp) {
        // new JSONObject(true) keeps keys in insertion order, so each item serializes as id,
        // number, title, desp.
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("number", number);
        o.put("title", title);
        o.put("desp", desp);
        return o;
    }

    @Test
    public void listAndDeleteVote() {
        vote(this);
        open(VoteListActivity.class);
        assertShows("最美学员评选");
        assertShows("开始：2026-12-01 00:00");
        // 共2样投票 counts the two entries in votesList.
        assertShows("共2样投票");

        app.tap("最美学员评选");
        app.tap("删除");
        app.tap("确定");
        // Deletion is keyed by productId, which is the record's id.
        assertEquals("1101", server.lastRequest("place.activeVoteProductRemove").params.get("productId"));
        assertEquals(0, server.records("place.activeVoteProduct").size());
    }
}
