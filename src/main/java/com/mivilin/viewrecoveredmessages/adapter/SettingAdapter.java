/*
 * Builds a settings screen in a RecyclerView and keeps each choice in SharedPreferences. Row kind
 * is fixed by position, not by the content of list: row 0 is a size spinner, row 1 holds two links
 * that open system settings pages, and every later row is a notification switch; list only sets
 * how many rows there are. Binding reads the stored value into each control first, then attaches a
 * listener that writes changes straight back with apply().
 */
package com.mivilin.viewrecoveredmessages.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.R;

public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    public Context context;
    public String list[];
    /**
     * View type codes returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder.
     */
    public final int LAYOUT = 0, PERMISSION = 1, NOTIFICATION = 2;
    /**
     * Spinner labels; the selected index (0 Large, 1 Medium, 2 Small) is what gets stored, not the
     * label.
     */
    public String spinnerarray[] = {"Large", "Medium", "Small"};
    
    public SettingAdapter(Context context, String list[]) {
        this.context = context;
        this.list = list;
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        
        if (viewType == LAYOUT)
            return new selected_layout_mode(layoutInflater.inflate(R.layout.item_spinner, parent, false));
        else if (viewType == PERMISSION)
            return new permission_setting(layoutInflater.inflate(R.layout.item_permission, parent, false));
        else if (viewType == NOTIFICATION)
            return new notification_setting(layoutInflater.inflate(R.layout.item_notification, parent, false));
        return null;
    }
    
    @Override
    @SuppressLint("ResourceType")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == LAYOUT) {
            selected_layout_mode layoutMode = ((selected_layout_mode) holder);
            ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, spinnerarray);
            layoutMode.spinner.setAdapter(arrayAdapter);
            // Restores the saved index, which is 1 (Medium) when nothing has been stored yet.
            layoutMode.spinner.setSelection(get_layout_mode());
            
            layoutMode.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner position is stored as is, e.g. picking Small saves 2.
                    layout_mode_save(position);
                }
                
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                
                }
            });
            
        } else if (viewType == PERMISSION) {
            try {
                permission_setting setting = ((permission_setting) holder);
                // Opens this app's own details page in system settings, found through a package:
                // URI built from the context's package name; FLAG_ACTIVITY_NEW_TASK lets the start
                // work from a non-Activity context.
                setting.txt_change_storage_permission.setOnClickListener(v -> {
                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(i);
                });
                
                // Opens the system list of notification listener services, where the user grants
                // or removes notification access.
                setting.txt_change_notification_permission.setOnClickListener(v -> {
                    Intent i = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewType == NOTIFICATION) {
            notification_setting notification_setting = ((notification_setting) holder);
            // The switch is set from storage before the listener is attached, so this setChecked
            // does not call save_notification_setting through the new listener.
            notification_setting.notification_switch.setChecked(getNotificationSetting(context));
            notification_setting.notification_switch.setOnCheckedChangeListener((buttonView, isChecked) -> save_notification_setting(isChecked));
            
        }
        
    }
    
    @Override
    public int getItemCount() {
        return list.length;
    }
    
    
    /**
     * Reads the index from the LAYOUT_MODE preferences file under the layout_mode string resource
     * key, returning 1 when absent; layout_mode_save writes the same file and key.
     */
    public final int get_layout_mode() {
        SharedPreferences preferences = context.getSharedPreferences("LAYOUT_MODE", Context.MODE_PRIVATE);
        return preferences.getInt(context.getString(R.string.layout_mode), 1);
    }
    
    public void layout_mode_save(int position) {
        SharedPreferences.Editor mode = context.getSharedPreferences("LAYOUT_MODE", Context.MODE_PRIVATE).edit();
        mode.putInt(context.getString(R.string.layout_mode), position).apply();
        
    }
    
    /**
     * Uses the notification_setting string as both the preferences file name and the key, and
     * defaults to true, so the switch starts on until the user turns it off.
     */
    public final boolean getNotificationSetting(Context context) {
        return context.getSharedPreferences(context.getString(R.string.notification_setting), Context.MODE_PRIVATE).getBoolean(context.getString(R.string.notification_setting), true);
    }
    
    
    /**
     * Writes the same file and key that getNotificationSetting reads.
     */
    public void save_notification_setting(boolean isChecked) {
        SharedPreferences.Editor mode = context.getSharedPreferences(context.getString(R.string.notification_setting), Context.MODE_PRIVATE).edit();
        mode.putBoolean(context.getString(R.string.notification_setting), isChecked).apply();
        
    }
    
    /**
     * Position 0 maps to LAYOUT, 1 to PERMISSION, 2 and above to NOTIFICATION; e.g. a list of
     * length 4 gives two notification rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return LAYOUT;
        else if (position == 1) return PERMISSION;
        else return NOTIFICATION;
    }
    
    public class permission_setting extends RecyclerView.ViewHolder {
        
        public TextView txt_change_storage_permission, txt_change_notification_permission;
        
        private permission_setting(@NonNull View itemView) {
            super(itemView);
            
            txt_change_notification_permission = itemView.findViewById(R.id.txt_change_notification_permission);
            txt_change_storage_permission = itemView.findViewById(R.id.txt_change_storage_permission);
            
        }
    }
    
    public class selected_layout_mode extends RecyclerView.ViewHolder {
        public Spinner spinner;
        
        private selected_layout_mode(@NonNull View itemView) {
            super(itemView);
            spinner = itemView.findViewById(R.id.spinner);
        }
        
    }
    
    public class notification_setting extends RecyclerView.ViewHolder {
        
        public Switch notification_switch;
        
        private notification_setting(@NonNull View itemView) {
            super(itemView);
            notification_switch = itemView.findViewById(R.id.notification_switch);
        }
    }
}
