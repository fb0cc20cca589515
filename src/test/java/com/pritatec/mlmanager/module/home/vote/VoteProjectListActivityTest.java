package com.pritatec.mlmanager.module.home.vote;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Edit a vote's items: add a third one (refused while it has no name), then save the vote with it. */
public class VoteProjectListActivityTest extends MarketingTestBase {
    @Test
    public void addVoteItem() {
        VoteListActivityTest.vote(this);
        openModule("module_vote");
        open(VoteListActivity.class);
        app.tap("最美学员评选");
        app.tap("编辑");
        app.tap("layout_project");
        assertEquals(VoteProjectListActivity.class, app.top().getClass());
        app.tap("添加");
        app.tap("确定");
        assertEquals("请输入3号项目名称", AppDriver.lastToast());

        RecyclerView list = (RecyclerView) app.find("rv_project");
        ((EditText) list.getChildAt(2).findViewById(R.id.ed_name)).setText("钱七");
        app.pauseBetweenTaps();
        app.tap("确定");
        assertEquals(CreateVoteActivity.class, app.top().getClass());
        assertEquals("3种投票项目", ((android.widget.TextView) app.top().findViewById(R.id.tv_vote_project)).getText().toString());
        app.pauseBetweenTaps();
        app.tap("保存");
        assertEquals("钱七", record("place.activeVoteProduct", "id", "1101").getJSONArray("votesList")
                .getJSONObject(2).getString("title"));
    }
}
