/*
 * Plays one saved status video and copies it into a public folder when the download button is
 * pressed. onCreate reads the story list, the selected index and the playback path from the
 * launching intent. copyToGallery uses the list and index to choose which file to copy, then
 * registers the copy with the media store. The copy only works after onCreate has filled
 * storiesArrayList and Position.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.clans.fab.FloatingActionButton;
import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.Model.StoriesModel;
import com.mivilin.viewrecoveredmessages.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class VideoPlayerGmsActivity extends AppCompatActivity {
    /**
     * Source folder of the status files. The download handler passes this folder itself, so
     * copyToGallery goes into it once and uses the selected story's name to find the file.
     */
    public File file = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");
    /**
     * Destination folder; copyToGallery creates it with mkdirs on the first download if it does
     * not exist yet.
     */
    public File saveFilePath = new File(Environment.getExternalStorageDirectory() + "/Status Saver/StatusVideos/");
    public VideoView myvideoview;
    public ArrayList<StoriesModel> storiesArrayList;
    public int Position;
    public FloatingActionButton fbDownload;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player_gms);
        myvideoview = findViewById(R.id.myvideoview);
        fbDownload = findViewById(R.id.fbDownload);

        AppManage.getInstance(this).showNativeBanner(findViewById(R.id.banner_ad),AppManage.ADMOB_B[0],AppManage.FACEBOOK_NB[0],AppManage.TOPON_B[0]);

        // copyToGallery later reads storiesArrayList.get(Position). A missing list or an index out
        // of range only fails when download is pressed, and that failure is not an IOException, so
        // it is not caught there.
        storiesArrayList = (ArrayList<StoriesModel>) getIntent().getSerializableExtra("videos");
        Position = getIntent().getIntExtra("Position", 0);

        // The video that plays comes from the separate "videoPath" extra, not from the list entry
        // that download copies.
        myvideoview.setVideoPath(getIntent().getExtras().getString("videoPath"));
        myvideoview.requestFocus();
        myvideoview.start();

        myvideoview.setMediaController(new MediaController(VideoPlayerGmsActivity.this));

        // If the status folder is missing, isDirectory is false and opening the folder path as a
        // file throws FileNotFoundException, an IOException, so the user sees "Something went
        // wrong".
        fbDownload.setOnClickListener(v -> {
            try {

                copyToGallery(file, saveFilePath);
                Toast.makeText(getApplicationContext(), "Successfully downloaded", Toast.LENGTH_LONG).show();

            } catch (IOException e) {
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

        });
    }

    /**
     * Works on two levels: for a folder it recurses once into the selected story's file, and for a
     * plain file it copies the bytes and then inserts a media store row for the copy.
     */
    public void copyToGallery(File sourceFilePath, File saveFilePath) throws IOException {
        if (sourceFilePath.isDirectory()) {
            if (!saveFilePath.exists()) {
                saveFilePath.mkdirs();
            }

            //copy the chosen story to destination, once
            copyToGallery(new File(sourceFilePath, storiesArrayList.get(Position).getName()), new File(saveFilePath, storiesArrayList.get(Position).getName()));
            // Returning here keeps the folder itself from being opened as a stream and inserted as
            // a video.
            return;
        }

        // Both streams are closed when the copy ends, also when it throws.
        try (FileInputStream inStream = new FileInputStream(sourceFilePath);
             FileOutputStream outStream = new FileOutputStream(saveFilePath)) {
            // read returns -1 at end of stream, which ends the loop. A 2500-byte file is written
            // as 1024, 1024 and then 452 bytes.
            byte[] buffer = new byte[1024];
            int length;

            //copy the file content in bytes
            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }
        }

        //add file to gallery
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, getString(R.string.picture_title));
        values.put(MediaStore.Video.Media.DESCRIPTION, getString(R.string.picture_description));
        values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        // All files saved to the same folder get the same bucket id, because it is the hash of the
        // lowercased full path.
        values.put(MediaStore.Video.Media.BUCKET_ID, saveFilePath.toString().toLowerCase(Locale.US).hashCode());
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, saveFilePath.getName().toLowerCase(Locale.US));
        // The raw "_data" column holds the absolute path, so the gallery entry points at the
        // copied file.
        values.put("_data", saveFilePath.getAbsolutePath());

        ContentResolver cr = getContentResolver();
        cr.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
