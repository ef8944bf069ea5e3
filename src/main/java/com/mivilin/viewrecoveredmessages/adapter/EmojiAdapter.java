package com.mivilin.viewrecoveredmessages.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.Model.EmojiModel;
import com.mivilin.viewrecoveredmessages.R;

import java.util.ArrayList;

/**
 * One row per text emoticon; a tap copies it.
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {

    /**
     * Used for the clipboard service and toasts, so it must outlive the list it shows.
     */
    public Context context;
    public ArrayList<EmojiModel> list;

    public EmojiAdapter(Context context, ArrayList<EmojiModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String emoji = list.get(position).getEmoji();
        holder.txtEmoji.setText(emoji);
        // Set again on every bind, replacing the listener from the row's last position, so a
        // recycled row copies the emoji it shows now.
        holder.txtEmoji.setOnClickListener(v -> {
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", emoji));
            Toast.makeText(context, "Copied To Clipboard", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public int getItemCount() {
        // The list is held by reference; after changing it, the adapter must be notified.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtEmoji;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtEmoji = itemView.findViewById(R.id.txtEmoji);
        }
    }
}
