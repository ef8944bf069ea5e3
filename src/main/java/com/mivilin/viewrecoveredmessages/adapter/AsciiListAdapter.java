/*
 * Shows a fixed array of strings as a list, one row per element, each with a copy button that puts
 * that row's full text on the system clipboard and confirms with a long toast. The adapter only
 * reads the array it was given, so the row count is always its length and rows show its elements
 * in order.
 */
package com.mivilin.viewrecoveredmessages.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.R;

public class AsciiListAdapter extends RecyclerView.Adapter<AsciiListAdapter.ViewHolder> {

    public Context context;
    /**
     * Read on every bind and on every copy tap; the row count comes from its length alone.
     */
    public String[] statusItem;

    public AsciiListAdapter(Context context, String[] statusItem) {
        this.context = context;
        this.statusItem = statusItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.status_list_item1_gms, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvName.setText(statusItem[position]);
        // The listener captures position at bind time, and a fresh one replaces it whenever the
        // holder is rebound, so a recycled row always copies the text it currently shows.
        holder.imgCopy.setOnClickListener((View v) -> {
            final ClipboardManager clipboardManager = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            // "Copied Text" is only the clip's label; the clip's content is the row's whole
            // string, unchanged.
            ClipData clipData = ClipData.newPlainText("Copied Text", statusItem[position]);
            clipboardManager.setPrimaryClip(clipData);

            Toast.makeText(context, "Copied To Clipboard", Toast.LENGTH_LONG).show();

        });


    }

    @Override
    public int getItemCount() {
        return statusItem.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        public TextView tvName;
        public ImageView imgCopy;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName=itemView.findViewById(R.id.tvName);
            imgCopy=itemView.findViewById(R.id.imgCopy);
        }
    }
}
