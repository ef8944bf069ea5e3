/*
 * Plays a video from a filesystem path taken from the "Vplay" extra, and lets the user share or
 * delete it. Sharing wraps the path in a FileProvider content URI and offers a send chooser.
 * Deleting asks for confirmation first. It then removes the file, finds the media store row whose
 * data column equals the same absolute path, deletes that row and closes the screen. Leaving the
 * screen runs through the ad manager's back-press flow before the normal back handling.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.clans.fab.FloatingActionButton;
import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;

import java.io.File;

public class VideoPlayersGalleryGmsActivity extends AppCompatActivity {
    public VideoView myvideoview;
    public FloatingActionButton share, delete;
    /**
     * A plain filesystem path. The same string is used for playback, sharing and deletion.
     */
    public String videoPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_players_gallery_gms);

        AppManage.getInstance(this).showNativeBanner(findViewById(R.id.banner_ad),AppManage.ADMOB_B[0],AppManage.FACEBOOK_NB[0],AppManage.TOPON_B[0]);

        myvideoview = findViewById(R.id.myvideoview);
        share = findViewById(R.id.share);
        delete = findViewById(R.id.delete);

        videoPath = getIntent().getStringExtra("Vplay");

        share.setOnClickListener(view -> {
            // The authority passed is the package name, so a FileProvider must be declared with
            // exactly that authority. Otherwise getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, getPackageName(), new File(videoPath));

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sendIntent.setType("video/*");
            startActivity(Intent.createChooser(sendIntent, "Share Image"));
        });

        delete.setOnClickListener(view -> {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Yes,delete it!")
                    .setConfirmClickListener(sweetAlertDialog -> {

                        sweetAlertDialog.dismissWithAnimation();
                        // For a plain path with no scheme, Uri.parse followed by getPath gives
                        // back the path, so fdelete names the same file as videoPath.
                        Uri uri = Uri.parse(videoPath);
                        File fdelete = new File(uri.getPath());
                        // If the file is already gone, nothing else happens and the screen stays
                        // open. If delete fails, only a console line is printed.
                        if (fdelete.exists()) {
                            if (fdelete.delete()) {
                                String[] projection = {MediaStore.Video.Media._ID};

// Match the video path against the media store and get the _ID of it
                                String selection = MediaStore.Video.Media.DATA + " = ?";
                                // Matches on the absolute path, the same form that
                                // VideoPlayerGmsActivity stores in "_data" when it registers a
                                // copy.
                                String[] selectionArgs = new String[] { new File(videoPath).getAbsolutePath() };
                                Uri queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

                                ContentResolver contentResolver = getContentResolver();
                                Cursor c = contentResolver.query(queryUri, projection, selection, selectionArgs, null);

// If found delete it
                                if (c.moveToFirst())
                                {
                                        // We found the ID, so remove the entry from the media store
                                        long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                                        Uri deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                                        contentResolver.delete(deleteUri, null, null);
                                }
                                // The cursor is closed whether or not a row was found. The file
                                // has already been deleted at this point either way.
                                c.close();
                                finish();
                                Toast.makeText(VideoPlayersGalleryGmsActivity.this, "Video Deleted Successfully....", Toast.LENGTH_LONG).show();

                            } else {
                                System.out.println("file not Deleted :" + uri.getPath());

                            }
                        }
                    })
                    .show();
        });


        // Playback starts in the prepared listener below instead of here, so start is not called
        // before the source has loaded.
        myvideoview.setVideoPath(videoPath);
        myvideoview.requestFocus();

        myvideoview.setMediaController(new MediaController(VideoPlayersGalleryGmsActivity.this));
        myvideoview.setOnPreparedListener(mp -> myvideoview.start());


    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs only inside the ad callback, so the screen closes only after
        // the ad manager calls it.
        AppManage.getInstance(this).showBackPressAd(this, () -> {
            super.onBackPressed();
        });
    }

}
