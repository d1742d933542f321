/*
 * A two-callback contract: onProgressUpdate for each change, and onFinish when the maximum is
 * reached.
 */
package com.telvavan.pawpular.ui.widget;

/**
 * Told by CircleProgressBar of every progress change and of reaching the maximum.
 */
public interface OnProgressViewListener {

    /**
     * progress is the share of the maximum in percent, 0 to 100.
     */
    void onProgressUpdate(float progress);

    void onFinish();
}
