/*
 * Base class for the marketing campaign tests. open makes the seed brand PRO, logs the seed staff
 * in, and then starts the wanted screen, so a test adds its records before calling it. The other
 * helpers add a separately sold module to the brand, and pick a photo and wait for any upload
 * dialog to close. They also walk a campaign page's share path and add records given as key and
 * value pairs.
 */
package com.pritatec.mlmanager.module.home;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.module.home.accesscontrol.DoorTestBase;

import java.io.IOException;

/** Shared setup of the marketing campaign tests: a PRO brand's staff logged in, campaign records of the test's own. */
public abstract class MarketingTestBase extends StandInTestBase {

    /** Makes the seed brand PRO, logs in through the login screen, then starts the screen with its caller's Intent. */
    protected Activity open(Intent intent) {
        setVipShop();
        loginSeedStaff();
        // Returns the started Activity; tests add their records before calling open, because the
        // screen loads when it starts here.
        return app.start(intent);
    }

    protected Activity open(Class<? extends Activity> screen) {
        return open(intent(screen));
    }

    protected static Intent intent(Class<? extends Activity> screen) {
        return new Intent(AppDriver.context(), screen);
    }

    /** The test's own call opens a separately sold module (e.g. module_crowdfund) for the seed brand, unexpired. */
    protected void openModule(String scope) {
        JSONObject module = new JSONObject();
        module.put("module", scope);
        // A far-future overDate keeps the module unexpired whatever day the tests run.
        module.put("overDate", "2099-12-31");
        seedBrand().getJSONArray("module").add(module);
    }

    /** The person taps an image button and picks a new photo (the real picker); a screen that uploads it at once
     *  shows its progress dialog until the upload is done, the others upload on save. */
    protected void pickNewPhoto(String button) throws IOException {
        DoorTestBase.allowPhotos();
        app.tap(button);
        DoorTestBase.pickPhoto(app);
        // Settles up to 60 times while more than one window is visible, which gives an upload
        // dialog time to close; after 60 rounds it carries on regardless.
        for (int i = 0; i < 60 && app.visibleWindows().size() > 1; i++) {
            app.settle();
        }
        app.pauseBetweenTaps();
    }

    /** A campaign list's 分享 without a mini program: its preview page, the page's share button, WeChat not installed. */
    protected void shareCampaignPage(String button) {
        app.tap("分享");
        org.junit.Assert.assertEquals(com.pritatec.mlmanager.module.WebViewActivity.class, app.top().getClass());
        app.tap("top_right_btn");
        app.tap(button);
        org.junit.Assert.assertEquals("您还未安装微信客户端", AppDriver.lastToast());
        app.back();
    }

    /** Adds a record of the test's own to a collection of the stand-in. */
    public JSONObject addRecord(String collection, String... keyValues) {
        // A LinkedHashMap keeps the fields in the order they are given.
        JSONObject r = new JSONObject(new java.util.LinkedHashMap<>());
        // Arguments alternate key then value; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            r.put(keyValues[i], keyValues[i + 1]);
        }
        server.records(collection).add(r);
        return r;
    }
}
