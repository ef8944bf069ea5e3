package com.google.android.exoplayer2;

/**
 * Stand-in for the media player library's error, which is not served here: what the player reports
 * when android.media.MediaPlayer fails.
 */
public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
