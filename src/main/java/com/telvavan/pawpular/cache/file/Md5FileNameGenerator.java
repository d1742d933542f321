/*
 * Builds a file name from the MD5 digest of the URL, appending a short extension only when one
 * follows the last slash.
 */
package com.telvavan.pawpular.cache.file;

import android.text.TextUtils;

import com.telvavan.pawpular.cache.ProxyCacheUtils;

public class Md5FileNameGenerator implements FileNameGenerator  {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        String name = ProxyCacheUtils.computeMD5(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // Keeps the text after the last dot only if that dot follows the last slash and at most
        // four characters follow it, e.g. "a/b.mp4" (length 7, dot at 3) gives 3+2+4=9>7 and keeps
        // "mp4", while "a/b.htmlx" gives 9>9, false, so no extension.
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }
}
