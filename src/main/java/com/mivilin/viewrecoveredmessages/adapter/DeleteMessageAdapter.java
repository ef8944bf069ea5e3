/*
 * Lists conversations from UserNameModel entries, showing name, last message, time and a generic
 * user icon, plus an unread badge for entries not yet marked read. Tapping a row builds an Intent
 * to SpecificHistoryActivity for that name and hands the launch to AppManage's interstitial-ad
 * call. It then marks the entry read both in memory (_read) and through all_data.makeread on a
 * background AsyncTask. The badge on rebind follows the in-memory flag. Binding errors are caught
 * and logged.
 */
package com.mivilin.viewrecoveredmessages.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.activity.SpecificHistoryActivity;
import com.mivilin.viewrecoveredmessages.constant.UserNameModel;
import com.mivilin.viewrecoveredmessages.database.all_data;

import java.util.List;

public class DeleteMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context mContext;
    public List<UserNameModel> list;
    public final String TAG = Activity.class.getSimpleName();
    /**
     * Rebuilt on each tap and read by the ad callback whenever that callback runs, so the launch
     * uses the Intent from the latest tap.
     */
    public Intent intent;

    public DeleteMessageAdapter(Context context, List<UserNameModel> mlist) {
        mContext = context;
        list = mlist;
    }

    /**
     * Called from a row tap with that row's holder and the model captured at bind time. It starts
     * the ad-gated launch first and marks the entry read after.
     */
    public void start_sepecific_activity(userHolder holder, UserNameModel info) {

        intent = new Intent(mContext, SpecificHistoryActivity.class);
        intent.putExtra("name", info.get_name());

        // The activity start is passed in as a callback, so AppManage.showInterstitialAd decides
        // when it runs. The empty string and app_mainClickCntSwAd are passed through as they are.
        AppManage.getInstance(mContext).showInterstitialAd(mContext, () ->
                mContext.startActivity(intent), "", AppManage.app_mainClickCntSwAd);

        // Marking read runs at once, not after the ad, so the badge clears even before the new
        // screen opens, and stays cleared when the row is bound again.
        info._read = true;
        setAsRead(info.get_name(), holder.txt_unread);

    }

    /**
     * Shows the badge with the given text on a red background in white. In this adapter it is
     * called only for unread entries, with the unread string resource.
     */
    public final void set_notify_text_and_visiblity(userHolder holder, String text) {

        holder.txt_unread.setVisibility(View.VISIBLE);
        holder.txt_unread.setText(text);
        holder.txt_unread.setBackgroundResource(R.drawable.new_red_2);
        holder.txt_unread.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * Fills the row's name, last message and time from the model on every bind, so recycled rows
     * never show stale text.
     */
    public final void set_main_text(userHolder holder, UserNameModel info) {

        holder.txt_user_name.setText(info.get_name());
        holder.txt_msg.setText(info.get_lastmsg());
        holder.txt_msg_time.setText(info.get_time());
        holder.txt_msg_time.setBackgroundResource(R.drawable.red_2_corner_round);

        // Every row loads the same bundled man_icon drawable, center-cropped by Glide, and no
        // per-user picture is loaded.
        Glide.with(mContext)
                .load(R.drawable.man_icon)
                .centerCrop()
                .into(holder.img_user_icon);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_deleted_message, parent, false);

        return new userHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, int position) {
        // Any exception while binding, such as a failed cast or an out-of-range position, is
        // logged and swallowed. Binding stops at the failing step, and views not yet set keep what
        // they showed before.
        try {
            userHolder mainholder = (userHolder) mholder;

            UserNameModel info = list.get(position);

            set_main_text(mainholder, info);

            // The listener is replaced on each bind and captures this bind's holder and model, so
            // a tap marks the model that was bound to the row.
            mainholder.layout_list.setOnClickListener(view -> start_sepecific_activity(mainholder, info));
            Log.e("LLL_msg_read: ", "" + info.is_read());

            // The badge is shown or hidden on every bind so a recycled holder does not carry over
            // the previous row's state. GONE also removes the badge's space.
            if (!info.is_read()) {
                set_notify_text_and_visiblity(mainholder, mContext.getString(R.string.unread));
            } else {
                mainholder.txt_unread.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("error",e.toString());
        }
    }

    /**
     * Starts the storage write on a background thread and hides the badge straight away on the UI
     * thread, without waiting for the write. A failure inside the task is logged there and not
     * reported to the caller.
     */
    public final void setAsRead(String name, TextView txt_unread) {
        try {

            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... mvoid) {
                    try {

                        // A new all_data instance is created on the background thread for each
                        // call.
                        new all_data(mContext).makeread(name);

                    } catch (Exception e) {
                        Log.d("error",e.toString());
                    }
                    return null;
                }
            }.execute();

            txt_unread.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("error", e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class userHolder extends RecyclerView.ViewHolder {
        public TextView txt_user_name, txt_msg, txt_msg_time, txt_unread;
        public ImageView img_user_icon;
        public ConstraintLayout layout_list;

        private userHolder(View mview) {
            super(mview);

            txt_user_name = mview.findViewById(R.id.txt_user_name);
            txt_msg = mview.findViewById(R.id.txt_msg);
            txt_msg_time = mview.findViewById(R.id.txt_msg_time);
            layout_list = mview.findViewById(R.id.layout_list);

            txt_unread = mview.findViewById(R.id.txt_unread);
            img_user_icon = mview.findViewById(R.id.img_user_icon);
        }
    }
}
