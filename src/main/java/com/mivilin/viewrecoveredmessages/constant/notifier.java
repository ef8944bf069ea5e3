/*
 * Shows a high-priority notification one second after send is called, with the given title and
 * text, on the channel id taken from My_Notification. Tapping the notification opens
 * SplashActivity and dismisses it. Every call uses notification id 0, so a new one replaces the
 * one shown before.
 */
package com.mivilin.viewrecoveredmessages.constant;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.activity.SplashActivity;
import com.mivilin.viewrecoveredmessages.service.My_Notification;

public class notifier {

    public void send(final Context context, final String title, final String text) {
        try {
            // new Handler() binds to the calling thread's Looper, so send needs a thread that has
            // one, such as the main thread. The catch only covers scheduling, because run executes
            // later, outside this try.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // FLAG_ONE_SHOT with request code 101 lets the pending intent fire only once.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, My_Notification.CHANNEL_ID).setContentTitle(title).setContentText(text).setSmallIcon(R.drawable.ic_notification_bar).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon)).setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE).setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_HIGH).setContentIntent(PendingIntent.getActivity(context, 101, new Intent(context, SplashActivity.class), PendingIntent.FLAG_ONE_SHOT));
                    // From API 24 the priority set above is replaced by the highest one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        builder.setPriority(NotificationCompat.PRIORITY_MAX);
                    }
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, builder.build());
                }
            }, 1000);
        } catch (Exception e) {
        }
    }
}
