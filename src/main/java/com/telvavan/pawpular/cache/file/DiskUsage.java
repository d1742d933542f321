/*
 * Declares one operation on a File, allowed to throw IOException.
 */
package com.telvavan.pawpular.cache.file;

import java.io.File;
import java.io.IOException;

public interface DiskUsage {

    void touch(File file) throws IOException;
}
