package com.mivilin.viewrecoveredmessages.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mivilin.viewrecoveredmessages.R;

/**
 * Entry to the tools hub; back leaves the app.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btn_start).setOnClickListener(v -> {
            startActivity(new Intent(this, MyHomeActivity.class));
            // Finished so it is not left beneath MyHomeActivity.
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Closes every activity of this task below this one too, not just this screen.
        finishAffinity();
    }
}
