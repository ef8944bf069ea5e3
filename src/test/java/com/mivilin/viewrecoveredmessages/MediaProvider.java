package com.mivilin.viewrecoveredmessages;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Test stand-in for Android's media store, the host: keeps inserted rows in memory, finds them by
 * their "_data" path and deletes them by id.
 */
public class MediaProvider extends ContentProvider {
    static final List<ContentValues> rows = new ArrayList<>();

    static void register() {
        rows.clear();
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        values.put("_id", (long) rows.size() + 1);
        rows.add(values);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
        for (ContentValues row : rows) {
            if (row.getAsString("_data").equals(selectionArgs[0])) {
                cursor.addRow(new Object[]{row.getAsLong("_id")});
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        return rows.removeIf(row -> row.getAsLong("_id") == id) ? 1 : 0;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
