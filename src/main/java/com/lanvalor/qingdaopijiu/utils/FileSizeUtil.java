package com.lanvalor.qingdaopijiu.utils;

import java.io.File;

/**
 * Size of a file or a folder's files.
 */
public class FileSizeUtil {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /** The size of the file or folder at path in the unit sizeType (1 B, 2 KB, 3 MB, 4 GB). */
    public static double getFileOrFilesSize(String path, int sizeType) {
        long bytes = path == null ? 0 : size(new File(path));
        double size = bytes;
        for (int i = SIZETYPE_B; i < sizeType; i++) {
            size /= 1024;
        }
        return size;
    }

    private static long size(File file) {
        if (file.isDirectory()) {
            long total = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    total += size(child);
                }
            }
            return total;
        }
        return file.length();
    }
}
