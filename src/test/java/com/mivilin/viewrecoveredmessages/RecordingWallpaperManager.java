package com.mivilin.viewrecoveredmessages;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow of the wallpaper service, the host: Robolectric's own one needs a class that SDK 35
 * lacks. Records the bitmap set.
 */
@Implements(WallpaperManager.class)
public class RecordingWallpaperManager {
    /**
     * Static, because Robolectric creates the shadow itself and the test never gets a handle on
     * it.
     */
    static Bitmap wallpaper;

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        wallpaper = bitmap;
    }
}
