/*
 * Returns a new empty HashMap for any URL, adding no headers.
 */
package com.telvavan.pawpular.cache.headers;

import java.util.HashMap;
import java.util.Map;

public class EmptyHeadersInjector implements HeaderInjector {

    @Override
    public Map<String, String> addHeaders(String url) {
        return new HashMap<>();
    }

}
