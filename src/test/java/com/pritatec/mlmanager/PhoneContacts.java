/*
 * A content provider that answers every query with the same three contacts, each a number in
 * column data1 and a name in display_name, whatever URI, projection, selection or sort is asked
 * for; inserts, updates and deletes change nothing and report a null URI or zero rows.
 */
package com.pritatec.mlmanager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/** The phone's contact book (ContactsContract's provider, set up by AppDriver): a few contacts with their numbers. */
public class PhoneContacts extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // These column names are the raw values behind the contacts number and display-name
        // columns, so code that reads by column name finds them; the projection is ignored, so
        // every query gets both columns.
        MatrixCursor c = new MatrixCursor(new String[]{"data1", "display_name"});
        c.addRow(new Object[]{"139 0000 0077", "陈七"});
        c.addRow(new Object[]{"139 0000 0078", "周八"});
        c.addRow(new Object[]{"139 0000 0079", "吴九"});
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
