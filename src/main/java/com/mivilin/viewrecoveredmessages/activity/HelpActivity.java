/*
 * Shows a help screen with a native ad, a banner ad and a title. Back navigation always leads to
 * MyHomeActivity.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;

public class HelpActivity extends AppCompatActivity {

    public TextView txt_name;
    public ImageView img_back_arrow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Each ad call passes its container and the first entry of each of three id arrays to
        // AppManage.
        AppManage.getInstance(this).showNative(findViewById(R.id.native_container), AppManage.ADMOB_N[0],
                AppManage.FACEBOOK_N[0], AppManage.TOPON_N[0]);

        AppManage.getInstance(this).showNativeBanner(findViewById(R.id.banner_ad), AppManage.ADMOB_B[0],
                AppManage.FACEBOOK_NB[0], AppManage.TOPON_B[0]);

        txt_name = findViewById(R.id.txt_name);
        img_back_arrow = findViewById(R.id.img_back_arrow);
        // The title text is set here in code.
        txt_name.setText("Help");
        img_back_arrow.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // Starting MyHomeActivity and then finishing means the back arrow and system back both go
        // home, not to whatever screen opened help.
        startActivity(new Intent(HelpActivity.this, MyHomeActivity.class));
        finish();
    }
}
