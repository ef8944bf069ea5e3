package com.mivilin.viewrecoveredmessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.activity.DeletedMessageActivity;
import com.mivilin.viewrecoveredmessages.activity.SpecificHistoryActivity;
import com.mivilin.viewrecoveredmessages.constant.UserNameModel;
import com.mivilin.viewrecoveredmessages.database.all_data;
import com.mivilin.viewrecoveredmessages.service.My_Notification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecoveryTest {
    My_Notification service;

    @Before
    public void setUp() {
        // Runs every AsyncTask inline on the calling thread, so loads finish before the asserts;
        // the threading tests swap in a queue instead.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Lists the service as an enabled notification listener before it starts, as a device does
        // once the user grants access.
        StartFlowTest.grantNotificationAccess();
        // The first test checks the foreground notification this start leaves behind, on the
        // "Whats_recovery" channel.
        service = Robolectric.buildService(My_Notification.class).create().startCommand(0, 1).get();
    }

    /**
     * Builds the notification as the given app would and hands it straight to the listener. The
     * two-second idle lets delayed main-looper work run before the caller asserts.
     */
    void post(String app, String sender, String text) {
        Notification notification = new Notification.Builder(service, "Whats_recovery")
                .setContentTitle(sender).setContentText(text).build();
        service.onNotificationPosted(new StatusBarNotification(app, app, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Runs only tasks already due on the main looper; the clock does not move.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void whatsAppNotificationsEndUpInTheListAndTheSendersHistory() {
        assertEquals("Whats_recovery", shadowOf(service).getLastForegroundNotification().getChannelId());
        // Alice sends "How are you?" twice and another package posts once; the asserts below count
        // what is kept.
        post("com.whatsapp", "Alice", "Hi");
        post("com.whatsapp", "Alice", "How are you?");
        post("com.whatsapp.w4b", "Bob", "Invoice sent");
        post("com.whatsapp", "Alice", "How are you?");
        post("com.example.other", "Mallory", "Not from WhatsApp");

        DeletedMessageActivity list = Robolectric.buildActivity(DeletedMessageActivity.class).setup().get();
        idle();
        RecyclerView recyclerView = list.findViewById(R.id.mRecyclerView);
        assertEquals(View.VISIBLE, recyclerView.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.linear_refresh).getVisibility());
        List<UserNameModel> users = list.all_user_name;
        // Two senders: the other package is left out, the business package counts, and the newest
        // sender (Bob) comes first.
        assertEquals(2, users.size());
        assertEquals("Bob", users.get(0).get_name());
        assertEquals("Alice", users.get(1).get_name());
        // The last message is the repeated text, so a repeat still updates the row.
        assertEquals("How are you?", users.get(1).get_lastmsg());
        View aliceRow = recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, aliceRow.findViewById(R.id.txt_unread).getVisibility());

        // Opening a sender marks it read both on screen and in the store; Bob at index 0 stays
        // unread.
        aliceRow.findViewById(R.id.layout_list).performClick();
        idle();
        Intent history = shadowOf(list).getNextStartedActivity();
        assertEquals(SpecificHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(View.GONE, aliceRow.findViewById(R.id.txt_unread).getVisibility());
        assertTrue(new all_data(list).getHomeList().get(1).is_read());
        assertFalse(new all_data(list).getHomeList().get(0).is_read());

        SpecificHistoryActivity specific = Robolectric.buildActivity(SpecificHistoryActivity.class, history).setup().get();
        idle();
        RecyclerView messages = specific.findViewById(R.id.recyclerView);
        // Two messages, not three: the repeated "How are you?" is stored once.
        assertEquals(2, messages.getAdapter().getItemCount());
        View first = messages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Hi", ((TextView) first.findViewById(R.id.txt_msg)).getText().toString());
        // A long press copies that message's text to the clipboard.
        first.findViewById(R.id.layout_main).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) specific.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hi", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theDeletedNoticeNotifiesOnlyWhileTheSettingIsOn() {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // A deleted-message notice raises notification id 0, titled with the sender.
        post("com.whatsapp", "Alice", My_Notification.DELETED_NOTICE);
        assertNotNull(shadowOf(manager).getNotification(0));
        assertEquals("Alice", shadowOf(shadowOf(manager).getNotification(0)).getContentTitle().toString());

        // Clears id 0 so the null check below sees only what the second post does.
        manager.cancel(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("notification_setting", 0).edit().putBoolean("notification_setting", false).commit();
        post("com.whatsapp", "Bob", My_Notification.DELETED_NOTICE);
        assertEquals(null, shadowOf(manager).getNotification(0));
        // With the setting off, nothing is shown, but the message is still stored.
        assertEquals(1, new all_data(service).getMsg("Bob").size());
    }

    @Test
    public void withNothingStoredTheRefreshPromptShowsAndALeftListIsNoLongerRefreshed() {
        // An empty store shows the refresh prompt in place of the list.
        ActivityController<DeletedMessageActivity> controller = Robolectric.buildActivity(DeletedMessageActivity.class).setup();
        DeletedMessageActivity list = controller.get();
        idle();
        assertEquals(View.GONE, list.findViewById(R.id.mRecyclerView).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.linear_refresh).getVisibility());

        list.onBackPressed();
        // After the screen is gone, a new post must not reach the list the old activity still
        // holds.
        controller.pause().stop().destroy();
        post("com.whatsapp", "Alice", "Hi");
        assertTrue(list.all_user_name.isEmpty());
    }

    @Test
    public void aRefreshChangesTheShownListOnlyOnTheMainThread() {
        post("com.whatsapp", "Alice", "Hi");
        DeletedMessageActivity list = Robolectric.buildActivity(DeletedMessageActivity.class).setup().get();
        idle();
        List<Runnable> background = new ArrayList<>();
        // Queues background work, so its part and the main-thread part can be run apart.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        post("com.whatsapp", "Bob", "Invoice sent");
        for (Runnable load : background) {
            load.run();
        }
        // The load has run, but its result is not yet applied; only idling the main looper applies
        // it.
        assertEquals(1, list.all_user_name.size());
        idle();
        assertEquals(2, list.all_user_name.size());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aHistoryLoadForAClosedScreenDoesNothing() throws Exception {
        post("com.whatsapp", "Alice", "Hi");
        // The constructor is not public. The instance gets a reference that is already cleared, as
        // after the screen has closed; the last call must return without throwing.
        Constructor<SpecificHistoryActivity.loadMsg> constructor = SpecificHistoryActivity.loadMsg.class.getDeclaredConstructor(WeakReference.class);
        constructor.setAccessible(true);
        SpecificHistoryActivity.loadMsg load = constructor.newInstance(new WeakReference<SpecificHistoryActivity>(null));
        load.execute("Alice");
        idle();
        load.onPostExecute(new all_data(service).getMsg("Alice"));
    }
}
