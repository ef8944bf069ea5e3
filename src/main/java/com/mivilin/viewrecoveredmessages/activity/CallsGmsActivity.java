package com.mivilin.viewrecoveredmessages.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.fragment.CallFragment;

import java.io.IOException;

/**
 * Shows a call screen with a name, picture and running timer.
 */
public class CallsGmsActivity extends AppCompatActivity {
    public String name;
    public ImageView imEndCall;
    public ImageView rlProfile;
    public LinearLayout mute;
    public TextView txtTime;
    public TextView txtname;
    public LinearLayout msg;
    public LinearLayout speaker;
    public long savedElapsedMillis = 0L;
    public Runnable runnable = new MyRunnable();
    public Handler handler;
    /**
     * startMillis marks the current segment; savedElapsedMillis accumulates finished segments.
     */
    public long segmentMillis, startMillis, elapsedMillis = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calls_gms);
        AppManage.getInstance(this).showNativeBanner(findViewById(R.id.banner_ad), AppManage.ADMOB_B[0], AppManage.FACEBOOK_NB[0], AppManage.TOPON_B[0]);
        txtname = findViewById(R.id.txtname);
        txtTime = findViewById(R.id.txtTime);
        rlProfile = findViewById(R.id.rlProfile);
        imEndCall = findViewById(R.id.imEndCall);
        speaker = findViewById(R.id.speaker);
        msg = findViewById(R.id.msg);
        mute = findViewById(R.id.mute);

        handler = new Handler();
        speaker.setOnClickListener(new speakerOnClick());
        msg.setOnClickListener(new msgOnClick());
        mute.setOnClickListener(new muteOClick());
        // ID 1 takes the picture from CallFragment.uri; any other ID uses
        // UserChatGmsActivity.bitmap.
        if (getIntent().getExtras().getInt("ID") == 1) {
            name = getIntent().getExtras().getString("NAME");
            if (CallFragment.uri != null) {
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), CallFragment.uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // If loading failed, bitmap is null and the background drawable holds no image.
                rlProfile.setBackground(new BitmapDrawable(getResources(), bitmap));
                txtname.setText(name);
                startMillis = SystemClock.uptimeMillis();
                handler.postDelayed(runnable, 0);

                imEndCall.setOnClickListener(new EndCallOnClick());
            }
        } else {
            name = getIntent().getExtras().getString("NAME");
            if (UserChatGmsActivity.bitmap != null) {
                rlProfile.setBackground(new BitmapDrawable(getResources(), UserChatGmsActivity.bitmap));
                txtname.setText(name);
                startMillis = SystemClock.uptimeMillis();
                handler.postDelayed(runnable, 0);

                imEndCall.setOnClickListener(new EndCallOnClick());

            }
        }


        // Runs after either branch; the default picture only stands in where none was chosen.
        if (rlProfile.getBackground() == null) {
            rlProfile.setBackground(getResources().getDrawable(R.drawable.images));
        }
        txtname.setText(name);
        startMillis = SystemClock.uptimeMillis();
        handler.postDelayed(runnable, 0);

        imEndCall.setOnClickListener(new EndCallOnClick());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    public class speakerOnClick implements View.OnClickListener {


        @Override
        public void onClick(View v) {

        }
    }

    public class msgOnClick implements View.OnClickListener {


        @Override
        public void onClick(View v) {
        }
    }

    public class muteOClick implements View.OnClickListener {


        @Override
        public void onClick(View v) {

        }
    }

    public class EndCallOnClick implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            // Adds the running segment to the saved total before the timer stops.
            savedElapsedMillis = savedElapsedMillis + segmentMillis;
            handler.removeCallbacks(runnable);
            finish();
        }
    }

    public class MyRunnable implements Runnable {

        @Override
        public void run() {
            long millis = SystemClock.uptimeMillis();
            segmentMillis = millis - startMillis;
            elapsedMillis = savedElapsedMillis + segmentMillis;
            // Minutes and seconds, e.g. 125000 ms is 125 s, shown as "02 : 05".
            int seconds = (int) (elapsedMillis / 1000);
            txtTime.setText(String.format("%02d", seconds / 60) + " : " + String.format("%02d", seconds % 60));
            // Re-posts with no delay, so the text is refreshed on every main-thread pass until
            // removeCallbacks, at end call or when the screen is destroyed.
            handler.postDelayed(this, 0);
        }
    }
}
