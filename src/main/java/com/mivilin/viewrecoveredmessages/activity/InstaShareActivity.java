package com.mivilin.viewrecoveredmessages.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mivilin.viewrecoveredmessages.R;

/**
 * Re-shares a picked picture or video to Instagram.
 */
public class InstaShareActivity extends AppCompatActivity {
    public static final String INSTAGRAM = "com.instagram.android";
    public static final int PICK_MEDIA = 1001;
    public Uri mediaUri;
    public String mediaType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_share);
        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btnPickImage).setOnClickListener(v -> pick("image/*"));
        findViewById(R.id.btnPickVideo).setOnClickListener(v -> pick("video/*"));
        findViewById(R.id.btnShare).setOnClickListener(v -> {
            if (mediaUri == null) {
                Toast.makeText(this, "Pick a photo or video first", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Only checks that Instagram is installed. NameNotFoundException means it is not.
                getPackageManager().getPackageInfo(INSTAGRAM, 0);
            } catch (PackageManager.NameNotFoundException e) {
                Toast.makeText(this, "Instagram not installed", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType(mediaType);
            share.putExtra(Intent.EXTRA_STREAM, mediaUri);
            // The picked URI belongs to another app, and this grant lets Instagram read it through
            // the share.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setPackage(INSTAGRAM);
            startActivity(share);
        });
    }

    public void pick(String type) {
        // The type chosen here is also the share type, and it decides whether a preview shows.
        mediaType = type;
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(type), PICK_MEDIA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result keeps the earlier pick.
        if (requestCode == PICK_MEDIA && resultCode == RESULT_OK && data != null && data.getData() != null) {
            mediaUri = data.getData();
            // Only images get a preview.
            if (mediaType.startsWith("image")) {
                ((ImageView) findViewById(R.id.imgPreview)).setImageURI(mediaUri);
            }
        }
    }
}
