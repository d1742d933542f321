/*
 * Declares a mapping from a URL string to a file name string.
 */
package com.telvavan.pawpular.cache.file;

public interface FileNameGenerator  {

    String generate(String url);
}
