/*
 * Accepts every touch call and does nothing, placing no limit on files.
 */
package com.telvavan.pawpular.cache.file;

import java.io.File;
import java.io.IOException;

public class UnlimitedDiskUsage implements DiskUsage {

    @Override
    public void touch(File file) throws IOException {
        // do nothing
    }


}
