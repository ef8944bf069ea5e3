/*
 * Lets the user turn on a shake gesture that opens WhatsApp or WhatsApp Business, and choose which
 * of the two. The choice is saved in the package's private SharedPreferences under "gbWhich",
 * while the on/off state lives only in the static isShakeEnabled flag. An accelerometer listener
 * registered in onCreate and removed in onDestroy turns each reading into a smoothed change in
 * acceleration, and when that exceeds 12 while enabled it launches the chosen app. Shake detection
 * therefore runs only while this activity exists.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;

public class ShakeActivity extends AppCompatActivity {

    /**
     * Static, so it is shared across instances and kept for the process lifetime, but it is not
     * written to preferences; each new process starts with it false.
     */
    public static boolean isShakeEnabled;
    public final SensorEventListener sensorEventListener = new EventListener();
    /**
     * Magnitudes of the latest and previous accelerometer vectors in m/s²; both start at standard
     * gravity, so the first reading of a still device adds almost nothing to shakeValue.
     */
    public float currentAcceleration;
    public SharedPreferences.Editor editor;
    public ImageView img_wp, img_swich, img_bwp, ivBack;
    public LinearLayout linear_select_wp;
    public float lastAcceleration;
    public SensorManager sensorManager;
    public SharedPreferences sharedPreferences;
    /**
     * Running sum in which old values decay by 0.9 per reading and each reading adds its change in
     * magnitude.
     */
    public float shakeValue;
    public String stringWp;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_shake);
        AppManage.getInstance(this).showNativeBanner(findViewById(R.id.banner_ad), AppManage.ADMOB_B[0],AppManage.FACEBOOK_NB[0],AppManage.TOPON_B[0]);

        this.sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        this.ivBack = findViewById(R.id.ivBack);
        this.linear_select_wp = findViewById(R.id.linear_select_wp);
        this.img_swich = findViewById(R.id.img_swich);
        this.img_wp = findViewById(R.id.img_wp);
        this.img_bwp = findViewById(R.id.img_bwp);

        this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The listener stays registered until onDestroy, so readings keep arriving while the
        // activity is in the background.
        sensorManager.registerListener(this.sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        this.currentAcceleration = SensorManager.GRAVITY_EARTH;
        this.lastAcceleration = SensorManager.GRAVITY_EARTH;
        this.shakeValue = 0.0f;
        this.ivBack.setOnClickListener((View view) -> onBackPressed());
        this.img_swich.setOnClickListener((View view) -> {
            // Turning on shows the app picker; turning off only swaps the icon and leaves the
            // picker as it is.
            if (isShakeEnabled) {
                isShakeEnabled = false;
                img_swich.setImageResource(R.drawable.ic_toggle_off);
            } else {
                isShakeEnabled = true;
                img_swich.setImageResource(R.drawable.ic_toggle_on);
                linear_select_wp.setVisibility(View.VISIBLE);
            }
        });
        this.img_wp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linear_select_wp.setVisibility(View.GONE);
                try {
                    // getPackageInfo throws NameNotFoundException when WhatsApp is not installed,
                    // so the choice is saved only when the package exists.
                    getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    stringWp = "Whatsapp";
                    editor = sharedPreferences.edit();
                    editor.putString("gbWhich", stringWp);
                    editor.apply();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.setPackage("com.whatsapp");
                    Toast.makeText(getApplicationContext(), "WhatsShake Activated!", Toast.LENGTH_SHORT).show();
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Whatsapp not installed!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.img_bwp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linear_select_wp.setVisibility(View.GONE);
                try {
                    // Same check for the business package; the preference is written before the
                    // resolveActivity test, so it is saved even when that test finds nothing and
                    // no toast appears.
                    getPackageManager().getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
                    stringWp = "WhatsappBusiness";
                    editor = sharedPreferences.edit();
                    editor.putString("gbWhich", stringWp);
                    editor.apply();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.whatsapp.w4b");
                    if (getPackageManager().resolveActivity(intent, 0) != null) {
                        Toast.makeText(getApplicationContext(), "WhatsShake Activated!", Toast.LENGTH_SHORT).show();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Whatsapp Business not installed!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open picker; only a second one leaves the screen.
        if (this.linear_select_wp.getVisibility() == View.VISIBLE) {
            this.linear_select_wp.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(sensorEventListener);
    }

    public class EventListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            lastAcceleration = currentAcceleration;
            // Magnitude of the acceleration vector; about 9.81 for a still device, since gravity
            // is included.
            currentAcceleration = (float) Math.sqrt((double) (x * x) + (double) (y * y) + (double) (z * z));
            // Worked example: from 0 with a resting 9.81, a reading of 25 adds 15.19, so
            // shakeValue is 15.19 and passes 12; if the next reading is 9.81 again, it becomes
            // 15.19 × 0.9 − 15.19 ≈ −1.52.
            shakeValue = (shakeValue * 0.9f) + (currentAcceleration - lastAcceleration);
            // While enabled, every reading that keeps the value above 12 tries another launch.
            if (shakeValue > 12.0f && isShakeEnabled) {
                try {
                    // Any stored value other than "Whatsapp", including the empty default when
                    // nothing was chosen, falls through to WhatsApp Business.
                    if (sharedPreferences.getString("gbWhich", "").equals("Whatsapp")) {
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                        if (launchIntent != null) {
                            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            startActivity(launchIntent);
                            return;
                        }
                        // Throwing lands in the empty catch below, so a missing app just means no
                        // launch.
                        throw new PackageManager.NameNotFoundException();
                    }
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b");
                    if (launchIntent != null) {
                        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        startActivity(launchIntent);
                        return;
                    }
                    throw new PackageManager.NameNotFoundException();
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
