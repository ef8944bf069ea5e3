package com.mivilin.viewrecoveredmessages.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mivilin.viewrecoveredmessages.Utils.Session;

/**
 * Launcher: the first run goes through the intro and the privacy page, later runs straight to
 * StartActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the first-run test, which StartActivity settles by storing ISPrivacy as false.
        if (new Session(this).isPrivacy()) {
            startActivity(new Intent(this, AppIntroActivity.class));
        } else {
            startActivity(new Intent(this, StartActivity.class));
        }
        // Finished so back never returns to this screen, which has no layout.
        finish();
    }
}
