package com.mivilin.viewrecoveredmessages.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.adapter.PagerAdapter;

/**
 * The status saver: WhatsApp's image and video statuses in two tabs.
 */
public class StorySaverActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_saver);
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());

        ViewPager viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // The 2 is the tab count, and the titles below assume exactly two tabs.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), 2, this));
        tabLayout.setupWithViewPager(viewPager);
        // Set after setupWithViewPager, which builds the tabs from the adapter. Titles set before
        // it would be replaced.
        tabLayout.getTabAt(0).setText("Images");
        tabLayout.getTabAt(1).setText("Videos");
    }
}
