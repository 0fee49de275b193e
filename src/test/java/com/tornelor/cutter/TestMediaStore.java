/*
 * Installs an in-memory SQLite table under the "media" authority, so the app's media queries
 * return the rows a test added. query ignores the URI and passes projection, selection and sort
 * order straight to the one video table, so every media URI reads the same rows. insert, delete
 * and update change nothing.
 */
package com.tornelor.cutter;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/** Stands in for Android's media provider (authority "media"), whose video rows a test adds. */
public class TestMediaStore extends ContentProvider {

    private SQLiteDatabase db;

    public static TestMediaStore install() {
        // Registers a new instance and returns it, so add writes into the provider the app will
        // query.
        return Robolectric.setupContentProvider(TestMediaStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        // create(null) makes an in-memory database that lasts only as long as this provider.
        db = SQLiteDatabase.create(null);
        // Column names match the ones MediaStore uses for videos, so projections and sort orders
        // by name resolve here.
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER,"
                + " duration INTEGER, date_added INTEGER, bucket_display_name TEXT, album TEXT)");
        return true;
    }

    /** Adds a video row; its name and folder come from the path. */
    public long add(String path, long durationMs, long size, long dateAdded) {
        ContentValues row = new ContentValues();
        // For example, /sdcard/DCIM/Camera/a.mp4 gives the name a.mp4 and the bucket Camera; a
        // path without a '/' throws ArrayIndexOutOfBoundsException.
        String[] parts = path.split("/");
        row.put("_data", path);
        row.put("_display_name", parts[parts.length - 1]);
        row.put("bucket_display_name", parts[parts.length - 2]);
        row.put("duration", durationMs);
        row.put("_size", size);
        row.put("date_added", dateAdded);
        // Returns the new row id, or -1 if the insert fails; album stays null.
        return db.insert("video", null, row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "video/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
