/*
 * Shows the saved messages for one name taken from the name intent extra, with that name as the
 * header and native and banner ads placed through AppManage. onCreate starts a loadMsg task that
 * reads the rows through all_data on a background thread. When the task finishes on the main
 * thread, it hides the progress bar and fills the RecyclerView with a HistoryAdapter. The task
 * reaches the activity only through a WeakReference, so it does nothing once the activity is gone.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.adapter.HistoryAdapter;
import com.mivilin.viewrecoveredmessages.constant.MessageModel;
import com.mivilin.viewrecoveredmessages.database.all_data;

import java.lang.ref.WeakReference;
import java.util.List;

public class SpecificHistoryActivity extends AppCompatActivity {

    public ImageView img_back_arrow;
    public ProgressBar progressbar;
    public RecyclerView recyclerView;
    public TextView txt_name;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_specific_history);
        AppManage.getInstance(this).showNative(findViewById(R.id.native_container), AppManage.ADMOB_N[0], AppManage.FACEBOOK_N[0], AppManage.TOPON_N[0]);
        AppManage.getInstance(this).showNativeBanner(findViewById(R.id.banner_ad), AppManage.ADMOB_B[0], AppManage.FACEBOOK_NB[0], AppManage.TOPON_B[0]);
        // Any exception in the setup below is caught and dropped, leaving the screen as far as it
        // got.
        try {
            String name = getIntent().getStringExtra("name");
            this.txt_name = findViewById(R.id.txt_name);
            this.img_back_arrow = findViewById(R.id.img_back_arrow);
            this.progressbar = findViewById(R.id.progressbar);
            this.recyclerView = findViewById(R.id.recyclerView);
            this.txt_name.setText(name);
            // The name is the task's single argument and comes back as names[0] in doInBackground.
            new loadMsg(new WeakReference<>(this)).execute(name);
            this.img_back_arrow.setOnClickListener(view -> onBackPressed());
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Loads the stored messages for the given name off the main thread
    public static class loadMsg extends AsyncTask<String, Void, List<MessageModel>> {
        /**
         * Weak, so the running task does not keep a closed activity in memory.
         */
        public WeakReference<SpecificHistoryActivity> mwr;

        private loadMsg(WeakReference<SpecificHistoryActivity> weakReference) {
            this.mwr = weakReference;
        }

        @Override
        public List<MessageModel> doInBackground(String... names) {
            // A collected activity gives null here, and then no rows are read.
            SpecificHistoryActivity activity = this.mwr.get();
            return activity == null ? null : new all_data(activity.getApplicationContext()).getMsg(names[0]);
        }

        @Override
        public void onPostExecute(List<MessageModel> list) {
            super.onPostExecute(list);
            // A null result leaves the progress bar spinning and the list empty; a collected
            // activity has nothing to show it in.
            if (list != null && this.mwr.get() != null) {
                this.mwr.get().progressbar.setVisibility(View.GONE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mwr.get().getApplicationContext());
                // Items fill from the bottom, so a list longer than the screen opens at its last
                // entries.
                linearLayoutManager.setStackFromEnd(true);
                this.mwr.get().recyclerView.setLayoutManager(linearLayoutManager);
                this.mwr.get().recyclerView.setAdapter(new HistoryAdapter(this.mwr.get().getApplicationContext(), list));
            }
        }
    }
}
