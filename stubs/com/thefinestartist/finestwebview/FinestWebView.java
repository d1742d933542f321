// Stand-in for com.thefinestartist.finestwebview.FinestWebView (FinestWebView), which no registry here serves.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Opens a web page in the app's own web view screen. */
public class FinestWebView {

    /**
     * FinestWebView's Builder has many styling setters; this one keeps only the context.
     */
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public void show(String url) {
            Intent intent = new Intent(context, FinestWebViewActivity.class);
            intent.putExtra(FinestWebViewActivity.EXTRA_URL, url);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
