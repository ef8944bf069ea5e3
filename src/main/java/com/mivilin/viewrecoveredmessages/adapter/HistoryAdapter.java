/*
 * Shows a list of MessageModel entries in a RecyclerView, one raw_history row per entry with the
 * message text and its time. A long press on a row's card copies that row's message to the system
 * clipboard and shows a short toast. The adapter reads mList directly by position, so the list it
 * was given is shared, and changes to it need the matching notify call before the view shows them.
 */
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.constant.MessageModel;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    public List<MessageModel> mList;
    
    /**
     * Puts text on the clipboard as a plain-text clip labelled "msg", replacing whatever was
     * there, then confirms with a toast; it relies on mContext, which the constructor sets.
     */
    public void copy_msg(String text) {
        ClipboardManager clipboard = (ClipboardManager)
                mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        
        
        ClipData clip = ClipData.newPlainText("msg", text);
        
        
        clipboard.setPrimaryClip(clip);
        
        
        Toast.makeText(mContext, "Copied", Toast.LENGTH_SHORT).show();
    }
    
    public HistoryAdapter(Context context, List<MessageModel> list) {
        this.mContext = context;
        this.mList = list;
        
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new messages_holder_class(LayoutInflater.from(mContext).inflate(R.layout.raw_history, parent, false));
    }
    
    
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        messages_holder_class messages_holder_class =(messages_holder_class) holder;
        final MessageModel message = mList.get(position);
        
   
            messages_holder_class.txt_msg.setText(message.getMsg());
            messages_holder_class.txt_msg_time.setText(message.getTime());
            // The listener is replaced on every bind, so a recycled holder copies the current
            // row's message; returning false leaves the long press unconsumed for other handlers.
            messages_holder_class.layout_main.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copy_msg(message.getMsg());
                return false;
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return mList.size();
    }
    
    /**
     * Holds the three views of one raw_history row, looked up once at creation so binds do not
     * search the layout again.
     */
    public class messages_holder_class extends RecyclerView.ViewHolder {
        
        public TextView txt_msg;
        public TextView txt_msg_time;
        public CardView layout_main;
        
        private messages_holder_class(@NonNull View itemView) {
            super(itemView);
            
            txt_msg=itemView.findViewById(R.id.txt_msg);
            txt_msg_time=itemView.findViewById(R.id.txt_msg_time);
            layout_main=itemView.findViewById(R.id.layout_main);
            
            
        }

        
    }
    
   
   
}
