/*
 * Stores nothing: get always returns null whatever was put, and put and release do nothing.
 */
package com.telvavan.pawpular.cache.sourcestorage;

import com.telvavan.pawpular.cache.SourceInfo;

public class NoSourceInfoStorage implements SourceInfoStorage {

    @Override
    public SourceInfo get(String url) {
        return null;
    }

    @Override
    public void put(String url, SourceInfo sourceInfo) {
    }

    @Override
    public void release() {
    }
}
