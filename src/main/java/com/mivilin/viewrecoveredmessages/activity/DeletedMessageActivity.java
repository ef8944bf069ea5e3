/*
 * Lists recovered messages grouped by user name, loaded from the all_data store by the
 * Load_All_Data task. A load starts when the refresh icon is tapped or when a local "refresh"
 * broadcast arrives. onResume sends that broadcast when it finds notification-listener access
 * newly granted. The task's result replaces the contents of all_user_name, which the adapter
 * shares, and the screen switches between the list and an empty-state layout. Back returns to
 * MyHomeActivity and finishes this screen.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.adapter.DeleteMessageAdapter;
import com.mivilin.viewrecoveredmessages.constant.UserNameModel;
import com.mivilin.viewrecoveredmessages.database.all_data;

import java.util.ArrayList;
import java.util.List;

public class DeletedMessageActivity extends AppCompatActivity {

    public Activity ac;
    public RecyclerView mRecyclerView;
    /**
     * The same list object is handed to the adapter, so it is refilled in place with clear and
     * addAll, and notifyDataSetChanged then shows the new rows.
     */
    public List<UserNameModel> all_user_name = new ArrayList<>();

    public DeleteMessageAdapter adp;

    /**
     * Notification-listener access as seen at the last onPause; it starts false so that the first
     * onResume can trigger a load.
     */
    public boolean permission_on_pause = false;

    public LinearLayout linear_refresh;
    public ImageView img_refresh, img_back_arrow;
    public TextView txt_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deleted_message);

        AppManage.getInstance(DeletedMessageActivity.this).showNativeBanner(findViewById(R.id.banner_ad),
                AppManage.ADMOB_B[0], AppManage.FACEBOOK_NB[0], AppManage.TOPON_B[0]);

        INITIALIZE();
        CONTROL_LISTENER();
    }

    public final void INITIALIZE() {
        ac = DeletedMessageActivity.this;
        mRecyclerView = findViewById(R.id.mRecyclerView);
        linear_refresh = findViewById(R.id.linear_refresh);
        img_refresh = findViewById(R.id.img_refresh);
        txt_name = findViewById(R.id.txt_name);
        img_back_arrow = findViewById(R.id.img_back_arrow);

        txt_name.setText("All messages");

        try {
            // The receiver is registered here and unregistered in onDestroy.
            LocalBroadcastManager.getInstance(ac).registerReceiver(broadcastReceiver, new IntentFilter("refresh"));
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("error_tag", e.toString());
        }

    }

    public final void CONTROL_LISTENER() {
        // The spin is visual only and does not wait for the task to finish.
        img_refresh.setOnClickListener(v -> {
            start_refresh_animation(img_refresh);
            new DeletedMessageActivity.Load_All_Data().execute();
        });
        img_back_arrow.setOnClickListener(V -> onBackPressed());
    }

    public void start_refresh_animation(ImageView img) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.circular_animation);
        animation.setInterpolator(new DecelerateInterpolator());
        img.startAnimation(animation);
    }

    /**
     * Each execute call needs a new instance because an AsyncTask runs only once; the refresh
     * click and the receiver each create one.
     */
    @SuppressLint("StaticFieldLeak")
    public class Load_All_Data extends AsyncTask<String, Void, List<UserNameModel>> {

        private Load_All_Data() {}

        @Override
        public List<UserNameModel> doInBackground(String... params) {

            // The rows are read here; the list the adapter holds is refilled on the main thread.
            return new all_data(ac).getHomeList();
        }

        @Override
        public void onPostExecute(List<UserNameModel> users) {
            super.onPostExecute(users);
            all_user_name.clear();
            all_user_name.addAll(users);
            Log.e("LLL_All_DAta_Size : ", "" + all_user_name.size());

            if (all_user_name.size() > 0) {
                // The adapter is created on the first non-empty result; after that, only
                // notifyDataSetChanged is called.
                if (adp == null) {
                    adp = new DeleteMessageAdapter(ac, all_user_name);
                    mRecyclerView.setAdapter(adp);
                } else {
                    adp.notifyDataSetChanged();
                }

                mRecyclerView.setVisibility(View.VISIBLE);
                linear_refresh.setVisibility(View.GONE);

            } else {
                // An empty result hides the list and shows linear_refresh in its place.
                mRecyclerView.setVisibility(View.GONE);
                linear_refresh.setVisibility(View.VISIBLE);
            }

        }
    }

    public final boolean check_notification_permission() {
        // The secure setting holds the enabled listener components as one colon-separated string,
        // so a substring match on the package name counts as enabled; null means none are set.
        String enabledListeners = Settings.Secure.getString(this.getContentResolver(), "enabled_notification_listeners");
        return enabledListeners != null && enabledListeners.contains(this.getPackageName());
    }

    public final void send_broadcast_message() {
        // The action "refresh" matches the filter registered in INITIALIZE, so this reaches
        // broadcastReceiver and starts a load.
        Intent intent = new Intent("refresh");
        intent.putExtra("refresh", "refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("onReceive", "Deleted_Message_Fragment");
                new Load_All_Data().execute();
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("error_tag", e.toString());
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        permission_on_pause = check_notification_permission();
    }

    @Override
    public void onResume() {
        super.onResume();
        // reload when the notification listener access was granted while paused
        if (!permission_on_pause) {
            if (check_notification_permission()) {
                send_broadcast_message();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(ac).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onBackPressed() {
        // Back opens MyHomeActivity as a new screen and finishes this one instead of calling
        // super.
        startActivity(new Intent(DeletedMessageActivity.this, MyHomeActivity.class));
        finish();
    }
}
