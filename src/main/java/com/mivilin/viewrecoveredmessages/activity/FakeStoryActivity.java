/*
 * Builds a story-style preview from a form with a name, caption, last-seen text, a profile picture
 * and a story picture. Picking the profile picture (code 1001) only copies it to both avatar
 * views. Picking the story picture (code 1000) also starts the flow: gbCleanCL shows for two
 * seconds, then gbFakeShowCL appears filled from the form and the ddd container is hidden. Back,
 * the back arrow and reedit hide the preview, show ddd again and clear the form fields and images.
 * The visibility of gbCleanCL decides whether back is ignored.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;

public class FakeStoryActivity extends AppCompatActivity {
    /**
     * The two request codes tell onActivityResult which chooser answered, and each listener below
     * must send the matching one.
     */
    private static final int REQUEST_IMAGE_ADD = 1000;
    private static final int REQUEST_IMAGE_PRO = 1001;
    public TextView edt_name, gbInputNameTV, edt_caption, gbDpcapTV, edt_last_seen, gbInputTimeTV;
    public ConstraintLayout gbFakeShowCL;
    public RelativeLayout gbCleanCL;
    public ImageView img_profile, gbDpIV, img_add_story, gbInputPicIV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fakestory);

        AppManage.getInstance(this).showNativeBanner(findViewById(R.id.banner_ad), AppManage.ADMOB_B[0],
                AppManage.FACEBOOK_NB[0], AppManage.TOPON_B[0]);

        findViewById(R.id.ivBack).setOnClickListener(new clickBack());

        edt_name = findViewById(R.id.edt_name);
        gbInputNameTV = findViewById(R.id.gbInputNameTV);
        edt_caption = findViewById(R.id.edt_caption);
        gbDpcapTV = findViewById(R.id.gbDpcapTV);
        edt_last_seen = findViewById(R.id.edt_last_seen);
        gbInputTimeTV = findViewById(R.id.gbInputTimeTV);
        gbFakeShowCL = findViewById(R.id.gbFakeShowCL);
        gbCleanCL = findViewById(R.id.gbCleanCL);
        gbCleanCL.setOnClickListener(new clickgbCleanCL(this));
        img_profile = findViewById(R.id.img_profile);
        gbDpIV = findViewById(R.id.gbDpIV);
        img_add_story = findViewById(R.id.img_add_story);
        gbInputPicIV = findViewById(R.id.gbInputPicIV);
        findViewById(R.id.reedit).setOnClickListener(new clickreedit());
        img_profile.setOnClickListener(new clickgbSetProfile());
        img_add_story.setOnClickListener(new clickgbEditPic());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful story pick with a non-null Uri starts the overlay and the preview.
        if (requestCode == REQUEST_IMAGE_ADD && resultCode == RESULT_OK) {
            Uri selectedImageUri = data.getData();
            if (selectedImageUri != null) {
                img_add_story.setImageURI(selectedImageUri);
                gbInputPicIV.setImageURI(selectedImageUri);

                gbCleanCL.setVisibility(View.VISIBLE);

                // After 2 * 1000 = 2000 ms the overlay is swapped for the preview.
                new Handler().postDelayed(new Runnable() {
                    @SuppressLint("NewApi")
                    public void run() {
                        // This method will be executed once the timer is over
                        gbCleanCL.setVisibility(View.GONE);
                        gbFakeShowCL.setVisibility(View.VISIBLE);

                        // The form container is hidden here, and setVisibility shows it again.
                        findViewById(R.id.ddd).setVisibility(View.GONE);
                        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));

                        // The name and last-seen fields fall back to fixed defaults when empty.
                        if (edt_name.getText().toString().equals("")) {
                            gbInputNameTV.setText("TechGuy");
                        } else {
                            gbInputNameTV.setText(edt_name.getText().toString());
                        }

                        if (edt_last_seen.getText().toString().equals("")) {
                            gbInputTimeTV.setText("2 minutes ago");
                        } else {
                            gbInputTimeTV.setText(edt_last_seen.getText().toString());
                        }

                        // The caption is copied with no default, so an empty caption shows as
                        // empty.
                        gbDpcapTV.setText(edt_caption.getText().toString());
                    }
                }, 2 * 1000);
            }
        } else if (requestCode == REQUEST_IMAGE_PRO && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                img_profile.setImageURI(selectedImage);
                gbDpIV.setImageURI(selectedImage);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the overlay shows.
        if (gbCleanCL.getVisibility() == View.VISIBLE) {

        } else if (gbFakeShowCL.getVisibility() == View.VISIBLE) {
            gbFakeShowCL.setVisibility(View.GONE);
            gbCleanCL.setVisibility(View.GONE);
            setVisibility();
            setImageDrawable();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Clears the story picture and resets only the form avatar to gbwacontact; gbDpIV in the
     * preview keeps the last picked image.
     */
    @SuppressLint("NewApi")
    public void setImageDrawable() {
        img_add_story.setImageDrawable(null);
        img_profile.setImageDrawable(getDrawable(R.drawable.gbwacontact));
    }

    @SuppressLint("NewApi")
    public void setVisibility() {
        findViewById(R.id.ddd).setVisibility(View.VISIBLE);

        edt_caption.setText("");
        edt_last_seen.setText("");
        edt_name.setText("");
        img_add_story.setImageDrawable(null);
        img_profile.setImageDrawable(getDrawable(R.drawable.gbwacontact));
    }
    public class clickBack implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    // Swallows clicks while the loading overlay is shown
    public class clickgbCleanCL implements View.OnClickListener {
        public clickgbCleanCL(FakeStoryActivity activity) {
        }

        @Override
        public void onClick(View v) {

        }
    }

    public class clickreedit implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            gbFakeShowCL.setVisibility(View.GONE);
            // This shows ddd, and the setVisibility call below shows it again.
            findViewById(R.id.ddd).setVisibility(View.VISIBLE);
            gbCleanCL.setVisibility(View.GONE);
            setVisibility();
            setImageDrawable();
        }
    }

    public class clickgbSetProfile implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivityForResult(Intent.createChooser(new Intent()
                    .setAction(Intent.ACTION_PICK)
                    .setType("image/*"), "Selecting Image"), REQUEST_IMAGE_PRO);
        }
    }

    public class clickgbEditPic implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivityForResult(Intent.createChooser(new Intent()
                    .setAction(Intent.ACTION_GET_CONTENT)
                    .setType("image/*"), "Selecting Image"), REQUEST_IMAGE_ADD);
        }
    }
}
