/*
 * Exercises the moments screen reached from the Mine tab. Posting is gated by the brand's
 * module_note entry, so the tests that post add it, with a far expiry, to the seed brand before
 * openMySpace logs in. A post's server record is fetched once and then checked after each tap. The
 * test relies on that same JSONObject being updated in place by likes and pins.
 */
package com.pritatec.mlmanager.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.module.home.accesscontrol.DoorTestBase;

import org.junit.Test;

/** My space (Mine tab → 我的客户): post, like, pin and delete moments. */
public class JournalUserTest extends StandInTestBase {

    private void openMySpace() {
        loginSeedStaff();
        app.tap("我的");
        MineApp.tapMine(app, "layoutUser");
        assertEquals(JournalUserActivity.class, app.top().getClass());
    }

    @Test
    public void postLikePinAndDeleteMoment() throws Exception {
        // Without this module entry, add_new leaves the user on the same screen, as
        // postingWithoutTheNoteModuleIsRefused shows.
        seedBrand().put("module", JSON.parseArray("[{module:'module_note',overDate:'2099-12-31'}]"));
        openMySpace();
        app.tap("add_new");
        assertEquals(JournalEditActivity.class, app.top().getClass());
        app.type("tv_content", "今天练腿");
        // Photo access is allowed before iv_icon is tapped, so pickPhoto can hand back a picture
        // instead of meeting a permission prompt.
        DoorTestBase.allowPhotos();
        app.tap("iv_icon");
        DoorTestBase.pickPhoto(app);
        app.tap("发表");
        // The screen is checked only after brand.quansAdd has arrived and the app has settled, so
        // the list already holds the new post.
        awaitRequest("brand.quansAdd");
        app.settle();
        assertEquals(JournalUserActivity.class, app.top().getClass());
        assertShows("今天练腿");
        JSONObject post = record("brand.quans", "content", "今天练腿");
        // The first image path in the record must match an upload on the server, which proves the
        // picked photo was sent along with the text.
        String photo = post.getJSONArray("imageList").getString(0);
        assertUploaded(photo);
        app.tap("iv_zan");
        assertEquals("1", post.getString("zanNum"));
        app.tap("iv_more");
        app.tap("置顶");
        assertEquals("1", post.getString("top"));
        app.tap("iv_more");
        app.tap("删除");
        assertNull(record("brand.quans", "content", "今天练腿"));
    }

    @Test
    public void postingWithoutTheNoteModuleIsRefused() {
        openMySpace();
        app.tap("add_new");
        // Without module_note in the brand's modules, add_new does not open JournalEditActivity.
        assertEquals(JournalUserActivity.class, app.top().getClass());
    }

    @Test
    public void emptyPostIsNotSent() {
        seedBrand().put("module", JSON.parseArray("[{module:'module_note',overDate:'2099-12-31'}]"));
        openMySpace();
        app.tap("add_new");
        app.tap("发表");
        // With neither photo nor text, 发表 only shows a toast and no brand.quansAdd request is
        // sent.
        assertEquals("需上传照片或者文字", com.pritatec.mlmanager.AppDriver.lastToast());
        assertNull(server.lastRequest("brand.quansAdd"));
    }
}
