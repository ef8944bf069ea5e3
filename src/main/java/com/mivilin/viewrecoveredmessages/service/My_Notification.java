package com.mivilin.viewrecoveredmessages.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.adapter.SettingAdapter;
import com.mivilin.viewrecoveredmessages.constant.notifier;
import com.mivilin.viewrecoveredmessages.database.all_data;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Keeps the sender and text of every WhatsApp and WhatsApp Business notification, so messages can
 * still be read after they are deleted in the chat.
 */
public class My_Notification extends NotificationListenerService {

    public static final String CHANNEL_ID = "Whats_recovery";
    public static final String DELETED_NOTICE = "This message was deleted";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started with startForegroundService, so it must go to the foreground at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(R.drawable.ic_notification_bar).build());
        return START_STICKY;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        if (!packageName.equals("com.whatsapp") && !packageName.equals("com.whatsapp.w4b")) {
            return;
        }
        CharSequence title = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT);
        if (title == null || text == null) {
            return;
        }
        String sender = title.toString();
        String message = text.toString();
        all_data data = new all_data(this);
        if (!data.isPresent(sender, message)) {
            data.addData(sender, message, new SimpleDateFormat("HH:mm").format(new Date()), String.valueOf(System.currentTimeMillis()));
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("refresh"));
        }
        if (message.equals(DELETED_NOTICE) && new SettingAdapter(this, null).getNotificationSetting(this)) {
            new notifier().send(this, sender, message);
        }
    }
}
