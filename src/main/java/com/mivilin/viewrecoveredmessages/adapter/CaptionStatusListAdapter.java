/*
 * Shows the captions of one category as text rows, each with a copy button that places that
 * caption on the clipboard and shows a long "Copied To Clipboard" toast. It behaves like
 * AsciiListAdapter but inflates status_list_item_gms for its rows.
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

public class CaptionStatusListAdapter extends RecyclerView.Adapter<CaptionStatusListAdapter.ViewHolder> {

    public Context context;
    public String[] statusItem;


    public CaptionStatusListAdapter(Context context, String[] statusItem)
    {
        this.context=context;
        this.statusItem=statusItem;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout must contain views with ids tvName and imgCopy, which the ViewHolder
        // looks up once.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.status_list_item_gms, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvName.setText(statusItem[position]);
        // The listener is set again on each bind and captures this bind's position, so after
        // recycling the button copies the caption the row now shows.
        holder.imgCopy.setOnClickListener((View v) -> {
            final ClipboardManager clipboardManager = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard gets the full caption text, not a shortened form; "Copied Text" is
            // only the clip's label.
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
