/*
 * Plays one saved video whose file path arrives in the "videoPath" extra, with buttons to share or
 * delete it, and routes the back key through the ad manager. The same path string feeds playback,
 * sharing and deletion, so it must point to a readable local file.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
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

public class SavedVideoPlayerGms3Activity extends AppCompatActivity {
    public VideoView myvideoview;
    public String videoPath;
    public FloatingActionButton share,delete;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_video_player_gms);
        AppManage.getInstance(this).showNativeBanner(findViewById(R.id.banner_ad), AppManage.ADMOB_B[0],AppManage.FACEBOOK_NB[0],AppManage.TOPON_B[0]);

        this.myvideoview = findViewById(R.id.myvideoview);
        this.share = findViewById(R.id.share);
        this.delete = findViewById(R.id.delete);
        videoPath = getIntent().getStringExtra("videoPath");
        share.setOnClickListener((View view) -> {
            // Uses the package name as the FileProvider authority, so the manifest's provider must
            // declare that authority and a path covering the video, or getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, getPackageName(), new File(videoPath));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("video/*");
            startActivity(Intent.createChooser(intent, "Share Image"));

        });
        this.delete.setOnClickListener(view -> new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("Won't be able to recover this file!")
                .setConfirmText("Yes,delete it!")
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                        Uri fdelete = Uri.parse(videoPath);
                        File file = new File(fdelete.getPath());
                        // A missing file makes confirmation a no-op: nothing is deleted and the
                        // screen stays open.
                        if (file.exists()) {
                            if (file.delete()) {

                                // With the file gone, the MediaStore video row whose DATA equals
                                // the absolute path is removed so the system video index drops it;
                                // only the first match is deleted.
                                String[] whereArgs = new String[]{new File(videoPath).getAbsolutePath()};
                                String[] columns = new String[]{MediaStore.Video.Media._ID};
                                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                ContentResolver contentResolver = getContentResolver();
                                String mSelectionClause =
                                        MediaStore.Video.Media.DATA + " = ?";
                                Cursor c = contentResolver.query(uri, columns, mSelectionClause, whereArgs, null);
                                if (c.moveToFirst()) {
                                    long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                                    Uri deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);

                                    contentResolver.delete(deleteUri, null, null);

                                }
                                c.close();
                                // The activity closes and the toast appears only after a
                                // successful delete; a failure is just printed to standard output.
                                finish();
                                Toast.makeText(this,"Video Deleted Successfully....",Toast.LENGTH_LONG).show();
                            } else {
                                System.out.println("file not Deleted :" + fdelete.getPath());
                            }
                        }
                }).show());

        this.myvideoview.setVideoPath(videoPath);
        this.myvideoview.requestFocus();
        this.myvideoview.setMediaController(new MediaController(this));
        // Starting only once the player reports prepared means the video has loaded first; the
        // MediaController attached above supplies play, pause and seek controls.
        this.myvideoview.setOnPreparedListener(mediaPlayer -> myvideoview.start());

    }
    @Override
    public void onBackPressed() {
        // Back navigation is passed to AppManage as a callback, so the activity leaves only when
        // that callback runs.
        AppManage.getInstance(this).showBackPressAd(this, () -> super.onBackPressed());
    }
}
