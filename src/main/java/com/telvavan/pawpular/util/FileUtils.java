/*
 * Turns a picked document Uri into a File the app can open. A file Uri maps straight to its path.
 * A content Uri first tries the provider's DATA column, then falls back to copying the stream into
 * the cache folder under the display name.
 */
package com.telvavan.pawpular.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.InputStream;

/**
 * File helpers for documents the user picks.
 */
public class FileUtils {

    /**
     * The picked document as a file: its own path when the provider gives one, otherwise a copy
     * in the app's cache folder under the document's name. Null when it cannot be read.
     */
    public static File getFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String name = "document";
        // A failed query is logged and falls through to the copy under the default name.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex != -1 && cursor.getString(dataIndex) != null) {
                    File file = new File(cursor.getString(dataIndex));
                    // A path that cannot be read is not returned; the content is copied instead.
                    if (file.canRead()) {
                        return file;
                    }
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex != -1 && cursor.getString(nameIndex) != null) {
                    // Only the last path segment of the display name is kept, so the copy always
                    // lands directly in the cache folder.
                    name = new File(cursor.getString(nameIndex)).getName();
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        // Two documents with the same display name map to the same cache file.
        File copy = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // A null stream means the provider could not open the document, so no File is
            // returned.
            if (in == null) {
                return null;
            }
            AndroidUtilities.copyFile(in, copy);
            return copy;
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        }
    }
}
