package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for the media player library's track selector, which is not served here: MediaPlayer
 * picks the tracks itself.
 */
public class DefaultTrackSelector {
}
