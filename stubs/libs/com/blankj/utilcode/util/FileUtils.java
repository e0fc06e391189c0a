/*
 * Stand-in for Blankj AndroidUtilCode's FileUtils (only an androidx build of the library is
 * served).
 */
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** The file at path, or null for a blank path. */
    public static File getFileByPath(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }
}
