package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the media player library's player, which is not served here: plays the prepared
 * source through android.media.MediaPlayer and tells its listeners of each state change.
 */
public class SimpleExoPlayer implements Player {
    private final Context context;
    private final List<EventListener> listeners = new ArrayList<>();
    public MediaPlayer mediaPlayer = new MediaPlayer();
    private boolean playWhenReady;
    private int state = STATE_IDLE;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void setDisplay(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    /**
     * Calling this twice makes MediaPlayer throw IllegalStateException, while the library's player
     * can be prepared again.
     */
    public void prepare(ExtractorMediaSource source) {
        try {
            mediaPlayer.setDataSource(context, source.getUri());
            mediaPlayer.setOnPreparedListener(mp -> {
                setState(STATE_READY);
                if (playWhenReady) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> setState(STATE_ENDED));
            // An error leaves the state unchanged here, while the library's player drops to
            // STATE_IDLE.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                for (EventListener listener : new ArrayList<>(listeners)) {
                    listener.onPlayerError(new ExoPlaybackException("MediaPlayer error " + what + ", " + extra));
                }
                return true;
            });
            setState(STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.onPlayerError(new ExoPlaybackException(e.toString()));
            }
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && state == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        setState(state);
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void stop() {
        if (mediaPlayer != null && state != STATE_IDLE) {
            mediaPlayer.stop();
            setState(STATE_IDLE);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(int state) {
        this.state = state;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
