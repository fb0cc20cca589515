/*
 * Logs in first, so the list loads as the seed staff, and then leaves MsgListActivity on top for
 * the caller. The bean goes under the msg extra, and its type is what MsgListTest reads back from
 * the getMessageList request.
 */
package com.pritatec.mlmanager.module.msg;

import android.content.Intent;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.bean.HomeMsgSectionBean;
import com.pritatec.mlmanager.module.mine.MineApp;

import standin.server.StandInServer;

/** Logs in and opens the message list of one type, with the Intent the home screen's message section builds. */
public final class MsgApp {
    private MsgApp() {
    }

    public static AppDriver messages(StandInServer server, String type, String typeName) {
        AppDriver app = MineApp.login(server);
        HomeMsgSectionBean section = new HomeMsgSectionBean();
        section.type = type;
        section.typeName = typeName;
        Intent intent = new Intent(AppDriver.context(), MsgListActivity.class);
        intent.putExtra("msg", section);
        app.start(intent);
        return app;
    }
}
