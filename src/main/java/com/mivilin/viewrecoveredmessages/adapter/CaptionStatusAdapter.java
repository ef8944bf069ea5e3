/*
 * Lists caption categories as rows of a name and an icon taken from two parallel arrays. Tapping a
 * row opens CaptionStatusListGmsActivity and passes it the row index under "position" and the
 * row's name under "statusName".
 */
package com.mivilin.viewrecoveredmessages.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.activity.CaptionStatusListGmsActivity;

public class CaptionStatusAdapter extends RecyclerView.Adapter<CaptionStatusAdapter.ViewHolder> {

    public Context context;
    public String[] statusItem;
    /**
     * Parallel to statusItem: entry i is the drawable resource shown in row i. It must be at least
     * as long as statusItem, because statusItem alone sets the row count.
     */
    public int[] imageItem;

    public CaptionStatusAdapter(Context context, String[] statusItem, int[] imageItem) {
        this.context = context;
        this.statusItem = statusItem;
        this.imageItem = imageItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.caption_item_gms, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Text and icon are both set on every bind, so a recycled holder never keeps the previous
        // category's name or picture.
        holder.tvName.setText(statusItem[position]);
        holder.imgStatus.setImageResource(imageItem[position]);

    }

    @Override
    public int getItemCount() {
        return statusItem.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public ImageView imgStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            imgStatus = itemView.findViewById(R.id.imgStatus);
            // The listener is attached once, when the holder is created, not on each bind. It
            // therefore reads getAdapterPosition() at tap time to find the row now shown, and both
            // extras use that same index.
            itemView.setOnClickListener((View v) -> {

                Intent intent = new Intent(context, CaptionStatusListGmsActivity.class);
                intent.putExtra("position", getAdapterPosition());
                intent.putExtra("statusName", statusItem[getAdapterPosition()]);
                context.startActivity(intent);
            });
        }


    }
}
