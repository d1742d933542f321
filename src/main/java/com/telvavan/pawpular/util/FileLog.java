/*
 * Writes error entries to logcat, all under one tag so they can be filtered together; the
 * two-string form folds its own tag into the message.
 */
package com.telvavan.pawpular.util;

import android.util.Log;

/**
 * Error logging for the whole app; every entry goes to logcat under the app tag.
 */
public class FileLog {
    private static final String TAG = "Pawpular";

    public static void e(String message) {
        // String.valueOf turns a null message into the text "null".
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(TAG, tag + ": " + message);
    }

    public static void e(String message, Throwable e) {
        Log.e(TAG, String.valueOf(message), e);
    }

    public static void e(Throwable e) {
        Log.e(TAG, "", e);
    }
}
