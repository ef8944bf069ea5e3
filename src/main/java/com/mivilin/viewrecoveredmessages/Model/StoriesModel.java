package com.mivilin.viewrecoveredmessages.Model;

import java.io.Serializable;

/**
 * One picture or video of a WhatsApp folder, passed between screens as a Serializable extra.
 */
public class StoriesModel implements Serializable {
    /**
     * Default serialization carries path, name and flag alike to the receiving screen.
     */
    public String path;
    public String name;
    public boolean flag;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
