/*
 * Holds one process-wide Volley RequestQueue, backed by a disk cache and an HttpClientStack
 * network, and starts it as soon as the singleton is built. It also creates an ImageLoader on
 * first request. getInstance builds the singleton with the first Context it receives and ignores
 * later ones. Request builders queue their requests through addToRequestQueue.
 */
package com.telvavan.pawpular.ui.network;

import android.content.Context;
import android.net.http.AndroidHttpClient;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;

public class NetworkHelper {

    public static final String TAG = NetworkHelper.class.getSimpleName();
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private static NetworkHelper instance;
    private Context context;
    private String userAgent;

    private NetworkHelper(Context context) {
        this.context = context;
        // 100 * 1024 * 1024 = 104857600 bytes, stored in the app cache directory. The context must
        // be assigned before this line because getCacheDir reads it.
        Cache cache = new DiskBasedCache(getCacheDir(), 100 * 1024 * 1024);
        Network network = new BasicNetwork(new HttpClientStack(AndroidHttpClient.newInstance(userAgent)));
        mRequestQueue = new RequestQueue(cache, network);
        mRequestQueue.start();
    }

    public ImageLoader getImageLoader() {
        getRequestQueue();
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(this.mRequestQueue, new LruBitmapCache());
        }

        return this.mImageLoader;
    }

    public static NetworkHelper getInstance(Context context) {
        instance = (instance == null) ? new NetworkHelper(context) : instance;
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }


    private File getCacheDir() {
        return context.getCacheDir();
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
