/*
 * Shows downloaded statuses in a tabbed pager. It first requests a native banner ad and sets up
 * the back icon and title. SaveFragmentAdapter then supplies the pages through the activity's
 * fragment manager, and the TabLayout is linked to the ViewPager so tabs and swipes stay in sync.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.adapter.SaveFragmentAdapter;

public class DownloadWhatsappStatusActivity extends AppCompatActivity {

    public TabLayout mTabLayout;
    public ViewPager mViewPager;
    public ImageView img_back;
    public TextView txt_title;
    public SaveFragmentAdapter saveFragmentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_whatsapp_status);

        AppManage.getInstance(DownloadWhatsappStatusActivity.this).showNativeBanner(findViewById(R.id.banner_ad),
                AppManage.ADMOB_B[0], AppManage.FACEBOOK_NB[0], AppManage.TOPON_B[0]);

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(v -> onBackPressed());

        txt_title = findViewById(R.id.txt_title);
        txt_title.setText("Downloaded Status");

        mTabLayout = findViewById(R.id.mTabLayout);
        mViewPager = findViewById(R.id.mViewPager);

        saveFragmentAdapter = new SaveFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(saveFragmentAdapter);
        // A limit of 2 keeps up to two pages on each side of the current one alive instead of
        // recreating them on swipe.
        mViewPager.setOffscreenPageLimit(2);
        // setupWithViewPager builds the tabs from the adapter's pages and their titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
