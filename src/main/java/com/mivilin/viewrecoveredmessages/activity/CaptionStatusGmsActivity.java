/*
 * Lists thirteen caption categories, each a name paired with an icon at the same index. onCreate
 * sets the layout and requests a native ad and a native banner into their containers. INITIALIZE
 * then looks up the back button and RecyclerView, and CONTROLLER wires the back click and attaches
 * a CaptionStatusAdapter built from the two arrays.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.adapter.CaptionStatusAdapter;

public class CaptionStatusGmsActivity extends AppCompatActivity {

    public ImageView imgBack;
    public RecyclerView recycleView;
    public CaptionStatusAdapter captionStatusAdapter;

    /**
     * The order here must match the position-to-array mapping in CaptionStatusListGmsActivity,
     * where 0 loads s_best and 12 loads s_song.
     */
    public String[] statusItem = {"Best", "Clever", "Cool", "Cute", "Fitness", "Funny", "Life",
                "Love", "Motivation", "Sad", "Savage", "Selfie", "Song"};
    /**
     * One icon per statusItem entry; both arrays hold 13 items and must keep the same length and
     * order.
     */
    public int[] imageIem = {R.drawable.ic_best, R.drawable.ic_clever, R.drawable.ic_cool, R.drawable.ic_cute, R.drawable.ic_fitness,
                R.drawable.ic_funny, R.drawable.ic_life, R.drawable.ic_love, R.drawable.ic_motivation, R.drawable.ic_sad,
                R.drawable.ic_savage, R.drawable.ic_selfie, R.drawable.ic_song};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caption_status_gms);

        AppManage.getInstance(CaptionStatusGmsActivity.this).showNative(findViewById(R.id.native_container),
                AppManage.ADMOB_N[0], AppManage.FACEBOOK_N[0], AppManage.TOPON_N[0]);
        AppManage.getInstance(this).showNativeBanner(findViewById(R.id.banner_ad),
                AppManage.ADMOB_B[0], AppManage.FACEBOOK_NB[0], AppManage.TOPON_B[0]);
        // INITIALIZE must run first because CONTROLLER dereferences imgBack and recycleView.
        INITIALIZE();
        CONTROLLER();

    }

    private void INITIALIZE() {
        imgBack = findViewById(R.id.imgBack);
        recycleView = findViewById(R.id.recycleView);
    }

    private void CONTROLLER() {
        imgBack.setOnClickListener(V -> onBackPressed());
        captionStatusAdapter = new CaptionStatusAdapter(this,statusItem,imageIem);
        recycleView.setAdapter(captionStatusAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
