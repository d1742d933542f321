/*
 * Only reads the cache folder; nothing here writes files into it.
 */
package com.telvavan.pawpular.cache;

import android.content.Context;
import android.net.Uri;

import com.telvavan.pawpular.cache.file.FileNameGenerator;
import com.telvavan.pawpular.cache.file.Md5FileNameGenerator;

import java.io.File;

/**
 * Resolves the URL a video player should open: a video already in the cache folder is played
 * from its local file, any other is streamed from its own URL.
 */
public class VideoProxy {
    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();

    public VideoProxy(Context context) {
        // The folder sits under the app's cache directory, which the system may clear; after that
        // the videos are streamed again.
        cacheRoot = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        if (url == null) {
            // A null URL gives null, not an exception.
            return null;
        }
        // A file is found only under the name the generator gives this exact URL string.
        File file = new File(cacheRoot, fileNameGenerator.generate(url));
        return file.exists() ? Uri.fromFile(file).toString() : url;
    }
}
