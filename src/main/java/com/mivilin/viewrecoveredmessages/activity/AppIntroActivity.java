package com.mivilin.viewrecoveredmessages.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.appintro.AppIntro;
import com.github.appintro.AppIntroFragment;
import com.mivilin.viewrecoveredmessages.R;

/**
 * Shows three intro slides, then continues to PrivacyActivity.
 */
public class AppIntroActivity extends AppIntro {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSlide(AppIntroFragment.newInstance
                (
                        "Recover Deleted Message\n",
                        "Instantly recover you as soon as the messages gets deleted or suddenly disappear.\n",
                        R.drawable.intro_icon1,
                        ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)
                )
        );
        addSlide(AppIntroFragment.newInstance
                (
                        "Disclaimer\n",
                        "Recover deleted messages is a utility app and is no way affiliated with whatsapp.\n",
                        R.drawable.intro_icon2,
                        ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)
                )
        );
        addSlide(AppIntroFragment.newInstance
                (
                        "Allowe required permissions \n",
                        "This app needs following permissions to perform recovery.\n",
                        R.drawable.intro_icon3,
                        ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)
                )
        );

    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        jumpToMainActivity();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        // The base skip handling runs before navigation starts.
        super.onSkipPressed(currentFragment);
        jumpToMainActivity();
    }

    public void jumpToMainActivity() {
        // Waits 100 ms, then finishes so Back does not return to the intro.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(getApplicationContext(), PrivacyActivity.class));
            finish();
        }, 100);
    }
}
