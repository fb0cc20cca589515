package com.pritatec.mlmanager.module.home.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Import members from phone contacts: member list → 同步通讯录 (PhoneBookActivity) → 添加 on a contact. */
public class ImportPhoneContactsTest extends VipTestBase {

    /** The phone's contact book: one contact with a number. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{"data1", "display_name"});
            c.addRow(new Object[]{"139 0000 0077", "陈七"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void importMemberFromPhoneContacts() {
        Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        openMembersTab();
        app.tap("全部会员");
        app.tap("btnAddViperUser");
        app.tap("tv_copy");
        assertTrue(app.top() instanceof PhoneBookActivity);
        assertShows("陈七");
        assertShows("13900000077");
        app.tap("btn_add");

        JSONObject added = record("placeUser.placeUser", "userMobile", "13900000077");
        assertEquals("陈七", added.getString("userName"));
        assertEquals("1", added.getString("isMember"));
        app.back();
        assertTrue(app.top() instanceof ViperListActivityKT);
        assertShows("全部(3),已选(0)");
    }
}
