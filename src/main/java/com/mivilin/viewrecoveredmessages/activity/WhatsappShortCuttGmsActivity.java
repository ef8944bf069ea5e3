/*
 * Opens a fixed app package when the device is shaken, with a button that turns shake detection on
 * or off. The on/off state is a static flag that onCreate reads, so the choice lasts across
 * openings of this screen while the process lives. Each time detection is turned on, a new
 * ShakeDetector replaces the field, and onDestroy destroys whichever one is current.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;

import safety.com.br.android_shake_detector.core.ShakeDetector;
import safety.com.br.android_shake_detector.core.ShakeOptions;

public class WhatsappShortCuttGmsActivity extends AppCompatActivity {

    public ShakeDetector shakeDetector;
    public ImageView imgBack, btnShake;
    /**
     * Static, so it belongs to the class, not to one screen. A new instance of this activity
     * starts detection only if the flag is still true.
     */
    public static boolean shakeEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_short_cutt_gms);
        AppManage.getInstance(this).showNative(findViewById(R.id.native_container), AppManage.ADMOB_N[0], AppManage.FACEBOOK_N[0], AppManage.TOPON_N[0]);
        imgBack = findViewById(R.id.imgBack);
        btnShake = findViewById(R.id.btnShake);

        imgBack.setOnClickListener(view -> {
            onBackPressed();
        });

        if (shakeEnabled) {
            // The detector started here fires on one shake. The one created when the button turns
            // detection back on needs two shakes.
            ShakeOptions options = new ShakeOptions()
                    .background(true)
                    .interval(1000)
                    .shakeCount(1)
                    .sensibility(2.0f);

            // background(true) is passed to the library's options, and the callback below is what
            // runs on a detected shake.
            shakeDetector = new ShakeDetector(options).start(this, () -> {
                try {

                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed, so the launch line is skipped and the toast is shown instead.
                    getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.whatsapp"));
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            });
        }

        btnShake.setOnClickListener(view -> {
            if (shakeEnabled) {
                shakeEnabled = false;
                btnShake.setImageResource(R.drawable.offs);
                // Only stops detection and keeps the object. The field keeps pointing at it, so
                // onDestroy can still destroy it.
                shakeDetector.stopShakeDetector(getBaseContext());

            } else {

                shakeEnabled = true;
                btnShake.setImageResource(R.drawable.ons);
                ShakeOptions options = new ShakeOptions()
                        .background(true)
                        .interval(1000)
                        .shakeCount(2)
                        .sensibility(2.0f);

                // Replaces the field with the new detector, so onDestroy acts on the latest one.
                shakeDetector = new ShakeDetector(options).start(this, () -> {
                    try {

                        getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                        startActivity(getPackageManager().getLaunchIntentForPackage("com.whatsapp"));
                    } catch (PackageManager.NameNotFoundException e) {
                        Toast.makeText(this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                });

            }
        });
    }

    @Override
    public void onDestroy() {
        // The detector is only created while shaking is enabled
        if (shakeDetector != null) {
            shakeDetector.destroy(getBaseContext());
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
