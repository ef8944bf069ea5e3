package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Stand-in for the media player library's data source factory, which is not served here: keeps the
 * context that MediaPlayer opens the source with.
 */
public class DefaultDataSourceFactory {
    public final Context context;
    public final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
