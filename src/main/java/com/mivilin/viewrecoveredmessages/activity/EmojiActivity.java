package com.mivilin.viewrecoveredmessages.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.fragment.HappyEmojiFragment;
import com.mivilin.viewrecoveredmessages.fragment.LoveEmojiFragment;
import com.mivilin.viewrecoveredmessages.fragment.MusicEmojiFragment;
import com.mivilin.viewrecoveredmessages.fragment.SadEmojiFragment;

/**
 * Text emoticons in four tabs; tapping one copies it.
 */
public class EmojiActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji);
        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Titles and fragments pair by index, so both lists must follow the same order.
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager(), new String[]{"Happy", "Love", "Music", "Sad"},
                new HappyEmojiFragment(), new LoveEmojiFragment(), new MusicEmojiFragment(), new SadEmojiFragment()));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    /**
     * Fixed fragments under fixed titles; TextMagicActivity and SaveFragmentAdapter use it too.
     */
    public static class TabsAdapter extends FragmentPagerAdapter {
        public final String[] titles;
        public final Fragment[] fragments;

        /**
         * titles must be at least as long as fragments, because getCount follows fragments alone.
         */
        public TabsAdapter(FragmentManager fm, String[] titles, Fragment... fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Always the same instance. FragmentPagerAdapter calls this only when no fragment is
            // attached under the position's tag, so after re-creation the restored fragment is
            // used instead.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
