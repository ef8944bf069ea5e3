package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the media player library's utilities, which are not served here.
 */
public class Util {
    public static String getUserAgent(Context context, String applicationName) {
        // Unlike the library, this leaves out the app version.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
