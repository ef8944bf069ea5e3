/*
 * Plays one video full screen with ExoPlayer. onCreate reads a Status from the link extra and a
 * flag, and builds an extractor media source from either the status path as a Uri or its File. It
 * then prepares the player and starts playback at once. A listener hides the progress bar. onPause
 * only pauses, while onBackPressed and onDestroy stop and release the player.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.mivilin.viewrecoveredmessages.Model.Status;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.constant.Method;

public class StatusVideoPlayer extends AppCompatActivity {

    public ProgressBar progressBar;
    public Status selected_status;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public Method method;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_status_video_player);
        // Lets the layout extend under the system bars, with stable insets so it does not shift
        // when the bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        method = new Method(this);
        method.forceRTLIfSupported();
        method.changeStatusBarColor();

        Intent intent = getIntent();
        selected_status = (Status) intent.getSerializableExtra("link");
        int flag = intent.getIntExtra("flag", 0);
        playerView = findViewById(R.id.player_view);
        progressBar = findViewById(R.id.progressBar_video_play);
        progressBar.setVisibility(View.VISIBLE);
        this.player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());
        this.playerView.setPlayer(player);
        // The user agent for the data source's requests is built from the app name string.
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getResources().getString(R.string.app_name)));
        // Flag 1 means the status path is a URI string, otherwise it is a local file
        ExtractorMediaSource mediaSource;
        if (flag == 1) {
            mediaSource = new ExtractorMediaSource.Factory(defaultDataSourceFactory).createMediaSource(Uri.parse(selected_status.getPath()));
        } else {
            mediaSource = new ExtractorMediaSource.Factory(defaultDataSourceFactory).createMediaSource(Uri.fromFile(selected_status.getFile()));
        }
        // prepare starts loading, and with playWhenReady set, playback begins once enough is
        // buffered.
        this.player.prepare(mediaSource);
        this.player.setPlayWhenReady(true);
        this.player.addListener(new Player.DefaultEventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // playWhenReady is already true before the listener is added, so the first state
                // change it receives hides the progress bar, even while the player may still be
                // buffering.
                if (playWhenReady) {
                    StatusVideoPlayer.this.progressBar.setVisibility(View.GONE);
                }
                super.onPlayerStateChanged(playWhenReady, playbackState);
            }

            @Override
            public void onPlayerError(ExoPlaybackException exoPlaybackException) {
                super.onPlayerError(exoPlaybackException);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Stops and releases the player before leaving, so playback does not continue during the
        // exit.
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
            this.player.stop();
            this.player.release();
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        // Only pauses, keeping the prepared player and its position; nothing in this class
        // restarts playback when the activity comes back.
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases on any destroy, including ones not caused by the back button.
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
            this.player.stop();
            this.player.release();
        }
        super.onDestroy();
    }
}
