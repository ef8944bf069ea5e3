/*
 * Settings screen that shows ads, titles its header "Setting", and lists three setting labels
 * through SettingAdapter in a vertical RecyclerView. Every exit path, whether the header arrow,
 * the system back key or the up button, starts MyHomeActivity and finishes this one instead of
 * just popping the back stack.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.adapter.SettingAdapter;

public class SettingActivity extends AppCompatActivity {
    public TextView txt_name;
    public ImageView img_back_arrow;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        AppManage.getInstance(this).showNative(findViewById(R.id.native_container), AppManage.ADMOB_N[0],AppManage.FACEBOOK_N[0], AppManage.TOPON_N[0]);
        AppManage.getInstance(this).showNativeBanner(findViewById(R.id.banner_ad), AppManage.ADMOB_B[0],AppManage.FACEBOOK_NB[0],AppManage.TOPON_B[0]);

        txt_name = findViewById(R.id.txt_name);
        img_back_arrow = findViewById(R.id.img_back_arrow);

        txt_name.setText("Setting");

        // Routes through onBackPressed below, so the arrow also returns to MyHomeActivity.
        img_back_arrow.setOnClickListener(v -> onBackPressed());

        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter gets the application context and a fixed array of three labels, so the list
        // always has three rows.
        SettingAdapter adapter = new SettingAdapter(getApplicationContext(),new String[]{"status saver","permisstion","notification"});
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        startActivity(new Intent(SettingActivity.this, MyHomeActivity.class));
        finish();
        // Home is already started and this activity finished before the superclass result is
        // returned.
        return super.onSupportNavigateUp();
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(SettingActivity.this, MyHomeActivity.class));
        finish();
    }
}
