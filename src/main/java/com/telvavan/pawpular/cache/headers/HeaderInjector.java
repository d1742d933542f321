/*
 * Declares a per-URL lookup returning header names mapped to values.
 */
package com.telvavan.pawpular.cache.headers;

import java.util.Map;

public interface HeaderInjector {

    Map<String, String> addHeaders(String url);

}
