package com.mivilin.viewrecoveredmessages.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.fragment.DecorativeTextFragment;
import com.mivilin.viewrecoveredmessages.fragment.FontChangerFragment;

/**
 * Shows the typed text in fancy letter styles and in decorations, one tab each.
 */
public class TextMagicActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_magic);
        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Both tabs stay created (the default offscreen limit is 1), so both have views to fill.
        viewPager.setAdapter(new EmojiActivity.TabsAdapter(getSupportFragmentManager(), new String[]{"Fonts", "Decorations"},
                new FontChangerFragment(), new DecorativeTextFragment()));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);

        ((EditText) findViewById(R.id.edtText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change restyles the whole text in both tabs through static methods, so no
                // fragment references are needed here.
                FontChangerFragment.SetStyle(s.toString());
                DecorativeTextFragment.SetDecorativeStyle(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
