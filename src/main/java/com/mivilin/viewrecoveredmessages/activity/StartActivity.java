package com.mivilin.viewrecoveredmessages.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.Utils.Session;

/**
 * Reached once the privacy page is agreed to; Start goes to the permissions until they are agreed
 * to, then to HomeActivity.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        Session session = new Session(this);
        // Reaching this screen ends the first run, and SplashActivity skips the intro from then
        // on.
        session.editor.putBoolean("ISPrivacy", false).apply();

        findViewById(R.id.btn_start).setOnClickListener(v -> {
            // The agreed string names both the preference file and its key. The permission screen
            // must write that same pair.
            boolean agreed = getSharedPreferences(getString(R.string.agreed), MODE_PRIVATE).getBoolean(getString(R.string.agreed), false);
            startActivity(new Intent(this, agreed ? HomeActivity.class : PermissionActivity.class));
            finish();
        });
    }
}
