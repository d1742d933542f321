/*
 * Declares URL-keyed get and put of SourceInfo, plus release.
 */
package com.telvavan.pawpular.cache.sourcestorage;

import com.telvavan.pawpular.cache.SourceInfo;

public interface SourceInfoStorage {

    SourceInfo get(String url);

    void put(String url, SourceInfo sourceInfo);

    void release();
}
