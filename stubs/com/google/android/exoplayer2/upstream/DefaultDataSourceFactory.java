package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Stand-in for the media player library's data source factory, which is not served here:
 * MediaPlayer opens the source itself, so this only stands where the player's callers name it.
 */
public class DefaultDataSourceFactory {

    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
