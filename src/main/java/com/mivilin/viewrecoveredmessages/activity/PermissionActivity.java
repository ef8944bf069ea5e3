/*
 * Gates entry to the app behind notification-listener access, with storage permission requested
 * along the way. The agree button may first open the device's auto-start settings once. After that
 * it only moves on to HomeActivity when notification access is enabled, and then records agreement
 * in preferences. onResume re-reads both permission states so the two allow buttons show the
 * current status after the user returns from settings or a dialog.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.constant.AutoStartHelper;

public class PermissionActivity extends AppCompatActivity {

    public TextView btn_service_allow, btn_storage_allow;
    public Button btn_agree;
    /**
     * Limits the auto-start settings step to the first agree tap while this activity instance
     * lives; it is not saved across recreation.
     */
    public boolean is_first_time = true;
    public TextView required;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        AppManage.getInstance(PermissionActivity.this).showNativeBanner(findViewById(R.id.banner_ad), AppManage.ADMOB_B[0], AppManage.FACEBOOK_NB[0], AppManage.TOPON_B[0]);

        btn_service_allow = findViewById(R.id.btn_service_allow);
        btn_storage_allow = findViewById(R.id.btn_storage_allow);
        btn_agree = findViewById(R.id.btn_agree);
        required = findViewById(R.id.required);

        btn_agree.setOnClickListener(v -> {

            // On the first tap, if the helper reports that auto-start settings exist, only those
            // are opened; the notification check waits for a later tap.
            if (is_first_time && AutoStartHelper.isAutoStartPermissionAvailable(this)) {
                AutoStartHelper.getAutoStartPermission(this);
                is_first_time = false;

            } else if (check_notification_permission()) {

                startActivity(new Intent(PermissionActivity.this, HomeActivity.class));
                finish();
                // It is called after finish(); finish only marks the activity for closing, so the
                // preference write still runs.
                user_agreed();
            } else {

                if (!storage_allowed()) {
                    require_permission_of_storage();
                }

                // The notice is hidden again in onResume once notification access is enabled.
                required.setVisibility(View.VISIBLE);

            }
        });


        btn_service_allow.setOnClickListener(v -> {
            boolean allowed = check_notification_permission();
            if (!allowed) {

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        Intent i = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                        // Opens the system list of notification listeners; the toast shows the app
                        // name so the user knows which entry to turn on. Any exception thrown here
                        // is printed and the screen stays as it was.
                        startActivity(i);
                        Toast.makeText(getApplicationContext(), getString(R.string.app_name), Toast.LENGTH_LONG).show();
                    } else {
                        Intent i = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                        startActivity(i);
                        Toast.makeText(getApplicationContext(), getString(R.string.app_name), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

        btn_storage_allow.setOnClickListener(v -> {

            if (!storage_allowed()) {
                require_permission_of_storage();

            }

        });


    }


    /**
     * Before Android 6, permissions are granted at install time, so true is returned. From Android
     * 6 on, only WRITE_EXTERNAL_STORAGE is checked.
     */
    public boolean storage_allowed() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int write_storage_permission_check = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (write_storage_permission_check == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else

                return false;

        }

        return true;
    }

    public void user_agreed() {

        // Both the preferences file name and the key come from the same string resource
        // R.string.agreed; the value stored is true.
        getSharedPreferences(getString(R.string.agreed), MODE_PRIVATE).edit().putBoolean(getString(R.string.agreed), true).apply();
    }


    public boolean check_notification_permission() {

        // The secure setting holds the enabled listener component names. A substring match on the
        // package name counts as enabled, and a missing setting (null) counts as disabled.
        String notification_listener_string = Settings.Secure.getString(this.getContentResolver(), "enabled_notification_listeners");

        if (notification_listener_string != null) {

            if (notification_listener_string.contains(getPackageName())) {
                return true;
            } else {
                return false;
            }
        }

        return false;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Below Android 6 the storage button is always shown in the granted style, but its text is
        // not changed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            btn_storage_allow.setTextColor(getResources().getColor(R.color.DarkGreen));
            btn_storage_allow.setBackgroundResource(R.drawable.transparent);
        } else {
            if (storage_allowed()) {
                btn_storage_allow.setText("allowed");
                btn_storage_allow.setTextColor(getColor(R.color.DarkGreen));
                btn_storage_allow.setBackgroundResource(R.drawable.transparent);
            } else {
                btn_storage_allow.setTextColor(getColor(R.color.white));
                btn_storage_allow.setBackgroundResource(R.drawable.btn_background);
                btn_storage_allow.setText(getString(R.string.allow));
            }
        }

        // onResume runs again when the user comes back from the listener settings, so enabling
        // access there updates the button and hides the notice without any result callback.
        if (check_notification_permission()) {

            findViewById(R.id.required).setVisibility(View.GONE);
            btn_service_allow.setText("allowed");
            btn_service_allow.setTextColor(getResources().getColor(R.color.DarkGreen));
            btn_service_allow.setBackgroundResource(R.drawable.transparent);
        } else {
            btn_service_allow.setText(getString(R.string.allow));
            btn_service_allow.setTextColor(getResources().getColor(R.color.white));
            btn_service_allow.setBackgroundResource(R.drawable.btn_background);
        }
    }


    public void require_permission_of_storage() {


        // Requests only write storage with code 1111, and only from Android 6 on; below that
        // nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(permission, 1111);

        }
    }


}
