package com.mivilin.viewrecoveredmessages.activity;

import java.io.File;

/**
 * Recursive folder clearing that adds up the bytes it removes.
 */
public final class GetFile {

    /**
     * Running total of deleted file sizes, added to on every call and never reset here.
     */
    public static float deletedSize = 0;

    public static void deleteFile(File file) {
            if (file.exists()) {
                // listFiles() returns null for plain files and unreadable directories
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        if (child.isFile()) {
                            // The size is read before deleting, and counted only if delete() works.
                            float size = child.length();
                            if (child.delete()) {
                                deletedSize += size;
                            }
                        }
                        else if (child.isDirectory())
                            deleteFile(child);
                    }
                }
            }
    }
}
