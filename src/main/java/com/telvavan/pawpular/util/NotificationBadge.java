/*
 * Looks up the app's launcher activity and broadcasts its package name, class name and the count.
 * A missing launch intent or any thrown error just ends the call, so callers never see a failure.
 */
package com.telvavan.pawpular.util;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.telvavan.pawpular.ApplicationLoader;

/**
 * Sets the number shown on the app's launcher icon, through the badge broadcast that launchers
 * supporting badges listen to; 0 clears it.
 */
public class NotificationBadge {

    public static void applyCount(int count) {
        try {
            PackageManager pm = ApplicationLoader.applicationContext.getPackageManager();
            String packageName = ApplicationLoader.applicationContext.getPackageName();
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            // An app without a launch activity sends nothing.
            if (launchIntent == null) {
                return;
            }
            ComponentName component = launchIntent.getComponent();
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", packageName);
            // A launch intent without an explicit component sends a null class name.
            intent.putExtra("badge_count_class_name", component == null ? null : component.getClassName());
            ApplicationLoader.applicationContext.sendBroadcast(intent);
        } catch (Exception e) {
            FileLog.e(e);
        }
    }
}
