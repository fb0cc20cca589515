/*
 * Checks adding a third item to vote 1101 from the editor's item list and carrying it through save
 * and the records screen. An empty new row is refused first. The row is then named by writing
 * straight into its EditText and given a photo through the picture picker. This test hands the
 * picker's result to the screen's callback itself. Once the upload dialogs close, it checks the
 * item count, the stored title, the uploaded image and a row showing 0 votes.
 */
package com.pritatec.mlmanager.module.home.vote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.module.home.MarketingTestBase;
import com.pritatec.mlmanager.module.home.accesscontrol.DoorTestBase;

import org.junit.Test;

/** Edit a vote's items: add a third one (refused while it has no name) with a photo, save the vote with it, see its records. */
public class VoteProjectListActivityTest extends MarketingTestBase {
    @Test
    public void addVoteItem() throws Exception {
        VoteListActivityTest.vote(this);
        // One order for item 2 gives the records screen data, while the new item must still show
        // 0票.
        addRecord("place.activeVoteOrder", "productId", "1101", "itemId", "2", "puserId", "300");
        openModule("module_vote");
        open(VoteListActivity.class);
        app.tap("最美学员评选");
        app.tap("编辑");
        app.tap("layout_project");
        assertEquals(VoteProjectListActivity.class, app.top().getClass());
        app.tap("添加");
        app.tap("确定");
        // The added row is number 3, after the two seeded items, so the message names 3号.
        assertEquals("请输入3号项目名称", AppDriver.lastToast());

        RecyclerView list = (RecyclerView) app.find("rv_project");
        ((EditText) list.getChildAt(2).findViewById(R.id.ed_name)).setText("钱七");
        DoorTestBase.allowPhotos();
        list.getChildAt(2).findViewById(R.id.iv_image_url).performClick();
        app.settle();
        // the picker answers this screen's listener (not onActivityResult); the row uploads the photo at once
        OnResultCallbackListener<LocalMedia> listener = SelectorProviders.getInstance().getSelectorConfig().onResultCallListener;
        // The picker activity is kept so that its result intent can still be read after pickPhoto
        // finishes it.
        Activity picker = app.top();
        DoorTestBase.pickPhoto(app);
        // obtainSelectorList turns the picker's result intent into the media list that the
        // listener takes.
        listener.onResult(PictureSelector.obtainSelectorList(shadowOf(picker).getResultIntent()));
        app.settle();
        // Settles until only one window is visible, at most 60 more times, so the upload dialog is
        // gone before 确定 is tapped. If it never closes, the loop stops and the later checks fail.
        for (int i = 0; i < 60 && app.visibleWindows().size() > 1; i++) {
            app.settle();
        }
        app.pauseBetweenTaps();
        app.tap("确定");
        assertEquals(CreateVoteActivity.class, app.top().getClass());
        // Two seeded items plus the new one gives 3种投票项目 on the editor.
        assertEquals("3种投票项目", ((android.widget.TextView) app.top().findViewById(R.id.tv_vote_project)).getText().toString());
        app.pauseBetweenTaps();
        app.tap("保存");
        // The new item is the third entry of votesList, at index 2.
        assertEquals("钱七", record("place.activeVoteProduct", "id", "1101").getJSONArray("votesList")
                .getJSONObject(2).getString("title"));
        String url = record("place.activeVoteProduct", "id", "1101").getJSONArray("votesList").getJSONObject(2).getString("imageUrl");
        assertUploaded(url);
        // the new item gets its own id, by which the vote records count its votes
        app.pauseBetweenTaps();
        app.tap("查看数据");
        assertShows("钱七");
        assertShows("0票");
    }
}
