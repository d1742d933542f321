/*
 * Stores the application context when the process starts, then hands out process-wide objects from
 * static getters. Every getter builds from applicationContext, so none may run before onCreate has
 * set it. The request queue, chat database and video proxy are each created on first call inside a
 * synchronized getter, so concurrent first calls still build only one instance.
 */
package com.telvavan.pawpular;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.telvavan.pawpular.cache.VideoProxy;
import com.telvavan.pawpular.chat.Chatdatabase;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.NotificationBadge;

/**
 * The app's Application: holds the app context and the shared Volley queue, chat database and
 * video cache that the rest of the code reaches statically.
 */
public class ApplicationLoader extends Application {
    public static final String TAG = "ApplicationLoader";
    private static final String CHAT_DB_NAME = "pawpular_chat.db";

    /**
     * Written once in onCreate; volatile so that other threads see the context the lazy getters
     * pass to their builders.
     */
    public static volatile Context applicationContext;

    private static RequestQueue mRequestQueue;
    private static Chatdatabase chatDb;
    private static VideoProxy proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, since every static getter here builds from this context.
        applicationContext = getApplicationContext();
        AndroidUtilities.checkDisplaySize();
    }

    public static synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(applicationContext);
        }
        return mRequestQueue;
    }

    /**
     * Tags the request so that cancelPendingRequests with the same tag can drop it.
     */
    public static <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, so cancelPendingRequests(TAG) drops every request
        // queued without a tag.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public static void cancelPendingRequests(Object tag) {
        // Does nothing when no request was ever queued, rather than building a queue just to empty
        // it.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * The chat cache, built on first use.
     */
    public static synchronized Chatdatabase getChatDb() {
        if (chatDb == null) {
            // The migration is registered so that an existing database at schema 1 can be opened
            // once the schema is at 2.
            chatDb = Room.databaseBuilder(applicationContext, Chatdatabase.class, CHAT_DB_NAME)
                    .addMigrations(Chatdatabase.MIGRATION_1_2)
                    .build();
        }
        return chatDb;
    }

    public static synchronized VideoProxy getProxy() {
        if (proxy == null) {
            proxy = new VideoProxy(applicationContext);
        }
        return proxy;
    }

    public static void setAppBadges(int count) {
        NotificationBadge.applyCount(count);
    }
}
