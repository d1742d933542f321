/*
 * An immutable value holder: all three fields are final and set once by the constructor, with no
 * checks.
 */
package com.telvavan.pawpular.cache;

/**
 * What is known about a cached video's source: its URL, length in bytes and MIME type.
 */
public class SourceInfo {

    public final String url;
    public final long length;
    public final String mime;

    public SourceInfo(String url, long length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }
}
