/*
 * startTrim calls onTrimStarted first, then getResult or onError; it never calls cancelAction.
 */
package com.telvavan.pawpular.ui.video;

import android.net.Uri;

/**
 * Progress and outcome of {@link TrimVideoUtils#startTrim}.
 */
public interface OnTrimVideoListener {

    void onTrimStarted();

    void getResult(final Uri uri);

    void cancelAction();

    void onError(final String message);
}
