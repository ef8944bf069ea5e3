/*
 * Lets the user fill in a profile form and pick a picture, then shows a preview panel built from
 * that form after a three-second loading overlay. onCreate binds the views and listeners, and the
 * image chooser result comes back through onActivityResult with request code 1001. The done
 * listener shows gbCleanCL, waits, then shows gbDPShowCL and copies each form value into its
 * preview view, using a fixed default for any empty field. Back navigation and the again button
 * hide the preview and reset the form picture. While the overlay is visible, back does nothing.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;

public class FakeProfileActivity extends AppCompatActivity{
    public ConstraintLayout gbDPShowCL;
    public RelativeLayout gbCleanCL;
    /**
     * The gbSend views belong to the input form and the gbGet views to the preview; the done
     * handler copies gbSendLastTV into gbGetActiveTV and each other gbSend value into the matching
     * gbGet view.
     */
    public TextView gbSendNameTV,gbGetNameTV,gbGetActiveTV,gbGetStatusTV,gbGetDate,gbGetNoTV,gbSendLastTV,gbSendStatusTV,gbSendDateTV,gbSendNoTV;
    public ImageView gbSendDpIV,gbGetDpIV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fakeprofile);

        // Passes the banner_ad container and the first entry of each of three id arrays to
        // AppManage.
        AppManage.getInstance(this).showNativeBanner(findViewById(R.id.banner_ad), AppManage.ADMOB_B[0],
                AppManage.FACEBOOK_NB[0], AppManage.TOPON_B[0]);

        gbSendDpIV = findViewById(R.id.gbSendDpIV);
        gbGetDpIV = findViewById(R.id.gbGetDpIV);
        gbSendNameTV = findViewById(R.id.gbSendNameTV);
        gbGetNameTV = findViewById(R.id.gbGetNameTV);
        gbGetActiveTV = findViewById(R.id.gbGetActiveTV);
        gbGetStatusTV = findViewById(R.id.gbGetStatusTV);
        gbGetDate= findViewById(R.id.gbGetDate);
        gbGetNoTV = findViewById(R.id.gbGetNoTV);
        gbSendLastTV = findViewById(R.id.gbSendLastTV);
        gbSendStatusTV = findViewById(R.id.gbSendStatusTV);
        gbSendDateTV = findViewById(R.id.gbSendDateTV);
        gbSendNoTV = findViewById(R.id.gbSendNoTV);
        gbDPShowCL = findViewById(R.id.gbDPShowCL);
        gbCleanCL = findViewById(R.id.gbCleanCL);
        // INVISIBLE hides the preview but keeps its layout space, and only the form picture
        // returns to gb_ic_14, so gbGetDpIV keeps the last chosen image until another one is
        // picked.
        findViewById(R.id.again).setOnClickListener(v->{
            gbDPShowCL.setVisibility(View.INVISIBLE);
            gbSendDpIV.setImageDrawable(getDrawable(R.drawable.gb_ic_14));
        });
        findViewById(R.id.set_profile).setOnClickListener(new clickDone());
        findViewById(R.id.selectDP).setOnClickListener(new clickselectDP());
        findViewById(R.id.ivBack).setOnClickListener(new clickivBack());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The code 1001 must match the one clickselectDP sends; a cancelled pick fails RESULT_OK
        // and leaves both images as they were.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                // The same Uri goes to the form and the preview so both show the chosen picture.
                gbSendDpIV.setImageURI(selectedImage);
                gbGetDpIV.setImageURI(selectedImage);
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        // Back is ignored while the loading overlay is visible, so the activity stays open until
        // the delayed preview appears.
        if(gbCleanCL.getVisibility() ==View.VISIBLE) {
        }
        else{
        // From the preview, one back press returns to the form and a second leaves the activity.
        if(gbDPShowCL.getVisibility() ==View.VISIBLE){
            gbDPShowCL.setVisibility(View.INVISIBLE);
            gbSendDpIV.setImageDrawable(getDrawable(R.drawable.gb_ic_14));

        } else{
        super.onBackPressed();
        }
        }

    }
    public class clickivBack implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The toolbar arrow goes through the same overlay and preview checks as the system
            // back button.
            onBackPressed();
        }
    }
    public class clickselectDP implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The chooser result returns to onActivityResult under code 1001.
            startActivityForResult(Intent.createChooser(new Intent()
                    .setAction(Intent.ACTION_PICK)
                    .setType("image/*"), "Selecting Profile"), 1001);
        }
    }
    public class clickDone implements View.OnClickListener {
        @SuppressLint("NewApi")
        @Override
        public void onClick(View v) {

            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow((getCurrentFocus() == null ? new View(FakeProfileActivity.this) :
                            getCurrentFocus()).getWindowToken(), 0);

            // The overlay is shown at once, and the delayed task below hides it again.
            gbCleanCL.setVisibility(View.VISIBLE);

            // The delay is 3 * 1000 = 3000 ms, and the task runs on the looper of the thread that
            // handled the click.
            new Handler().postDelayed(() -> {
                // This method will be executed once the timer is over

                gbDPShowCL.setVisibility(View.VISIBLE);
                gbCleanCL.setVisibility(View.INVISIBLE);
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));

                // Each field follows the same rule: empty form text gives a fixed default, and any
                // other text is copied as it is.
                if (gbSendNameTV.getText().toString().equals("")) {
                    gbGetNameTV.setText("Jordan Vale");
                } else {
                    gbGetNameTV.setText(gbSendNameTV.getText().toString());
                }

                if (gbSendLastTV.getText().toString().equals("")) {
                    gbGetActiveTV.setText("online");
                } else {
                    gbGetActiveTV.setText(gbSendLastTV.getText().toString());
                }

                if (gbSendStatusTV.getText().toString().equals("")) {
                    gbGetStatusTV.setText("Hey there! I am using GB What's.");
                } else {
                    gbGetStatusTV.setText(gbSendStatusTV.getText().toString());
                }

                if (gbSendDateTV.getText().toString().equals("")) {
                    gbGetDate.setText("14 Feb 2021");
                } else {
                    gbGetDate.setText(gbSendDateTV.getText().toString());
                }

                if (gbSendNoTV.getText().toString().equals("")) {
                    gbGetNoTV.setText("+91 98XXXXXX60");
                } else {
                    // The "+91 " prefix is added only to typed numbers, so "12345" becomes "+91
                    // 12345".
                    gbGetNoTV.setText("+91 ".concat(gbSendNoTV.getText().toString()));
                }
            }, 3 * 1000);
        }
    }
}
