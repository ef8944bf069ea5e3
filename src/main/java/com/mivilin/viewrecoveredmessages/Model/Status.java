package com.mivilin.viewrecoveredmessages.Model;

import java.io.File;
import java.io.Serializable;

/**
 * One status file; path is a file system path or, for statuses read through the document tree, a
 * content URI string.
 */
public class Status implements Serializable {
    public File file;
    public String title;
    /**
     * MyFileHelper.download treats this as a content URI when it starts with "content" and as a
     * file path otherwise.
     */
    public String path;

    /**
     * Leaves every field null until it is set.
     */
    public Status() {
    }

    public Status(File file, String title, String path) {
        this.file = file;
        this.title = title;
        this.path = path;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
