/*
 * Checks creating a diary record type with one sub-item, and the rule that a type without
 * sub-items cannot be saved. The add flow stacks screens: a sub-item screen opens from the type
 * editor, which opens from the list. Each screen returns its result to the one below through
 * tapAndReturn, so the type reaches the server and then the list.
 */
package com.pritatec.mlmanager.module.home.vip.jourinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

/** Manage diary record types. */
public class NoteTypeListActivityTest extends StandInTestBase {

    /** Taps the child screen's button that closes it with a result, and hands the result to the screen below. */
    private void tapAndReturn(String button) {
        // a person's pause: the app drops a second tap on the title's right button within 1 s (ButtonUtils)
        app.pauseBetweenTaps();
        // The child screen is captured before the tap, because the tap finishes it and the screen
        // below becomes the top.
        Activity child = app.top();
        app.tap(button);
        // The child's result code and data are handed to the new top screen by hand, through its
        // Robolectric shadow.
        shadowOf(app.top()).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Settling lets the receiving screen act on the result before the next step.
        app.settle();
    }

    @Test
    public void addDiaryRecordType() {
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), NoteTypeListActivity.class));
        app.tap("+ 新增类型");
        app.type("ed_value", "体测");
        app.tap("+ 新增子类目");
        app.type("ed_input", "体重");
        // 确认 returns the sub-item to the type editor, then 保存 returns the whole type to the list.
        // The order matters because the type needs its sub-item before it can be saved.
        tapAndReturn("确认");
        tapAndReturn("保存");
        // The first stored note holds the new type: its title, and its labels array with the
        // sub-item's name.
        JSONObject note = server.records("place.notes").getJSONObject(0);
        assertEquals("体测", note.getString("title"));
        assertEquals("体重", note.getJSONArray("labels").getJSONObject(0).getString("name"));
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("体测"));
    }

    @Test
    public void recordTypeNeedsASubItem() {
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), NoteTypeListActivity.class));
        app.tap("+ 新增类型");
        app.type("ed_value", "体测");
        // The save is tried with a title but no sub-item.
        app.tap("保存");
        assertEquals("请添加子类目", AppDriver.lastToast());
        // The toast blocks the save, so no create-or-update request is sent.
        assertNull(server.lastRequest("place.notesCreateOrUpdate"));
    }
}
