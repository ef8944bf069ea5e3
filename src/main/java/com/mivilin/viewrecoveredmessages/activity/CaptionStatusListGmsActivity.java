/*
 * Shows the captions of one category chosen by the caller. onCreate loads a native banner, reads
 * the category title and index from the launching intent, and looks up the views. CONTROLLER then
 * sets the title, picks the string-array resource for that index, hands it to a
 * CaptionStatusListAdapter and wires the back button.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.adapter.CaptionStatusListAdapter;

public class CaptionStatusListGmsActivity extends AppCompatActivity {

    public int position;
    public String[] statusList;
    public String statusName;
    public RecyclerView recycleView;
    public ImageView imgBack;
    public TextView tvStatusName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caption_status_list_gms);

        AppManage.getInstance(this).showNativeBanner(findViewById(R.id.banner_ad),
                AppManage.ADMOB_B[0], AppManage.FACEBOOK_NB[0], AppManage.TOPON_B[0]);

        // A missing statusName extra yields null, which setText shows as empty text; a missing
        // position extra defaults to 0, which selects the Best list.
        statusName = getIntent().getStringExtra("statusName");
        position = getIntent().getIntExtra("position",0);

        // Views must be found before CONTROLLER uses tvStatusName, recycleView and imgBack.
        INITIALIZE();
        CONTROLLER();

    }

    private void INITIALIZE() {
        imgBack = findViewById(R.id.imgBack);
        tvStatusName = findViewById(R.id.tvStatusName);
        recycleView = findViewById(R.id.recycleView);
    }

    private void CONTROLLER() {
        tvStatusName.setText(statusName);

        // Indices follow the statusItem order in CaptionStatusGmsActivity, so position 8
        // (Motivation) loads s_motivation. For a position outside 0 to 12, no branch matches and
        // statusList stays null when it is given to the adapter.
        if (position == 0){
            statusList = getResources().getStringArray(R.array.s_best);
        } else if (position == 1){
            statusList = getResources().getStringArray(R.array.s_clever);
        } else if (position == 2){
            statusList = getResources().getStringArray(R.array.s_cool);
        } else if (position == 3){
            statusList = getResources().getStringArray(R.array.s_cute);
        } else if (position == 4){
            statusList = getResources().getStringArray(R.array.s_fitness);
        } else if (position == 5){
            statusList = getResources().getStringArray(R.array.s_funny);
        } else if (position == 6){
            statusList = getResources().getStringArray(R.array.s_life);
        } else if (position == 7){
            statusList = getResources().getStringArray(R.array.s_love);
        } else if (position == 8){
            statusList = getResources().getStringArray(R.array.s_motivation);
        } else if (position == 9){
            statusList = getResources().getStringArray(R.array.s_sad);
        } else if (position == 10){
            statusList = getResources().getStringArray(R.array.s_savage);
        } else if (position == 11){
            statusList = getResources().getStringArray(R.array.s_selfie);
        } else if (position == 12){
            statusList = getResources().getStringArray(R.array.s_song);
        }

        // The adapter receives the whole array at once and is built once per onCreate, since
        // CONTROLLER runs only from there.
        CaptionStatusListAdapter captionStatusListAdapter = new CaptionStatusListAdapter(CaptionStatusListGmsActivity.this,statusList);
        recycleView.setAdapter(captionStatusListAdapter);

        imgBack.setOnClickListener(v -> onBackPressed());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
