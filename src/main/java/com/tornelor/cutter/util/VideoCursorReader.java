/*
 * Reads the current row's ID column as text from a MediaStore video cursor.
 */
package com.tornelor.cutter.util;

import android.database.Cursor;
import android.provider.MediaStore;

public class VideoCursorReader {

    /** The row's MediaStore _ID, as a String. */
    public static String getId(Cursor cursor) {
        // Throws when the cursor lacks the column; the cursor must already be positioned on a row.
        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
    }
}
