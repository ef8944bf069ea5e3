package com.mivilin.viewrecoveredmessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.Utils.Session;
import com.mivilin.viewrecoveredmessages.activity.*;
import com.mivilin.viewrecoveredmessages.activity.AppIntroActivity;
import com.mivilin.viewrecoveredmessages.activity.HomeActivity;
import com.mivilin.viewrecoveredmessages.activity.MyHomeActivity;
import com.mivilin.viewrecoveredmessages.activity.PermissionActivity;
import com.mivilin.viewrecoveredmessages.activity.PrivacyActivity;
import com.mivilin.viewrecoveredmessages.activity.SplashActivity;
import com.mivilin.viewrecoveredmessages.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Takes the next started intent off the shadow's queue; null when nothing was started.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Creates, starts, resumes and shows the activity with the given intent.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Writes the secure setting that lists enabled listeners; the entry is the package, a slash,
     * then the service class relative to the package. Without it, the permission screen treats
     * access as missing.
     */
    static void grantNotificationAccess() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                "enabled_notification_listeners", "com.mivilin.viewrecoveredmessages/.service.My_Notification");
    }

    @Test
    public void firstRunGoesFromSplashThroughIntroPrivacyAndPermissionsToTheHub() {
        // Nothing is stored yet, so the splash goes to the intro.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intro = next(splash);
        assertEquals(AppIntroActivity.class.getName(), intro.getComponent().getClassName());

        AppIntroActivity appIntro = start(AppIntroActivity.class, intro);
        // No fragment is needed to skip. The 200 ms idle lets the delayed move to the privacy
        // screen happen.
        appIntro.onSkipPressed(null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Intent privacy = next(appIntro);
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());

        PrivacyActivity privacyActivity = start(PrivacyActivity.class, privacy);
        privacyActivity.findViewById(R.id.agree).performClick();
        Intent startIntent = next(privacyActivity);
        assertEquals(StartActivity.class.getName(), startIntent.getComponent().getClassName());

        StartActivity startActivity = start(StartActivity.class, startIntent);
        startActivity.findViewById(R.id.btn_start).performClick();
        Intent permission = next(startActivity);
        assertEquals(PermissionActivity.class.getName(), permission.getComponent().getClassName());

        // Access is granted before the permission screen starts, so agreeing goes on to
        // HomeActivity.
        grantNotificationAccess();
        PermissionActivity permissionActivity = start(PermissionActivity.class, permission);
        permissionActivity.findViewById(R.id.btn_agree).performClick();
        Intent home = next(permissionActivity);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        HomeActivity homeActivity = start(HomeActivity.class, home);
        homeActivity.findViewById(R.id.btn_start).performClick();
        assertEquals(MyHomeActivity.class.getName(), next(homeActivity).getComponent().getClassName());
    }

    @Test
    public void secondLaunchSkipsIntroAndPrivacyAndAgreedPermissionsGoStraightHome() {
        // With ISPrivacy stored as false, the splash goes straight to StartActivity.
        new Session(RuntimeEnvironment.getApplication()).editor.putBoolean("ISPrivacy", false).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent startIntent = next(splash);
        assertEquals(StartActivity.class.getName(), startIntent.getComponent().getClassName());

        // A stored "agreed" flag makes the start button skip the permission screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("agreed", 0).edit().putBoolean("agreed", true).commit();
        StartActivity startActivity = start(StartActivity.class, startIntent);
        startActivity.findViewById(R.id.btn_start).performClick();
        assertEquals(HomeActivity.class.getName(), next(startActivity).getComponent().getClassName());
    }

    @Test
    public void agreeingWithoutNotificationAccessShowsRequiredAndAsksForStorage() {
        // No listener access is granted here, so agreeing shows "required" and asks for storage
        // with request code 1111. The "agreed" flag stays unset.
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.required).getVisibility());
        activity.findViewById(R.id.btn_agree).performClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.required).getVisibility());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(activity).getAction());
        assertEquals(1111, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("agreed", 0).getBoolean("agreed", false));
    }

    @Test
    public void everyHomeCardOpensItsScreen() {
        MyHomeActivity home = Robolectric.buildActivity(MyHomeActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity(); // the overlay permission screen asked for at start
        // Each pair is a card's view id and the activity that card must open.
        Object[][] cards = {
                {R.id.btn_all_deleted_msg, DeletedMessageActivity.class}, {R.id.btn_help, HelpActivity.class},
                {R.id.btn_setting, SettingActivity.class}, {R.id.cardviewWhatsappScan, WhatsappScanGmsActivity.class},
                {R.id.whatsappshake, ShakeActivity.class}, {R.id.cardViewUnSavedNumber, UnsavedNumberGmsActivity.class},
                {R.id.cardviewTextToEmoji, TextToEmojiGmsActivity.class}, {R.id.cardviewFakeChat, FakeChatGmsActivity.class},
                {R.id.cardviewWhatsappShortCutt, WhatsappShortCuttGmsActivity.class},
                {R.id.cardviewWhatsappGallery, DownloadWhatsappStatusActivity.class},
                {R.id.cardviewCaptionStatus, CaptionStatusGmsActivity.class}, {R.id.cardviewTextRepeater, TextRepeaterGmsActivity.class},
                {R.id.cardviewAsciiFaces, AsciiFacesGmsActivity.class}, {R.id.cardviewWhatsappCleaner, WhatsappCleanerGmsActivity.class},
                {R.id.card_emoticon, EmojiActivity.class}, {R.id.card_sticker, EntryActivity.class},
                {R.id.card_insta_re_share, InstaShareActivity.class}, {R.id.card_blank_message, BlankMessageActivity.class},
                {R.id.card_text_magic, TextMagicActivity.class}, {R.id.card_fake_story, FakeStoryActivity.class},
                {R.id.card_fake_profile, FakeProfileActivity.class}};
        // Each click consumes its own intent, so a card that opens nothing fails at the next line.
        for (Object[] card : cards) {
            home.findViewById((Integer) card[0]).performClick();
            Intent opened = next(home);
            assertEquals(((Class<?>) card[1]).getName(), opened.getComponent().getClassName());
            // Each screen starts from that intent without failing.
            Robolectric.buildActivity(((Class<?>) card[1]).asSubclass(Activity.class), opened).setup();
        }
    }

    @Test
    public void settingsStoreTheLayoutSizeAndTheNotificationSwitch() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = settings.findViewById(R.id.recyclerView);
        Spinner spinner = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.spinner);
        // Row 0 holds the layout spinner and row 2 the notification switch. Position 1 is also the
        // stored default read below.
        assertEquals(1, spinner.getSelectedItemPosition());
        spinner.setSelection(2);
        // The spinner reports a selection through the main looper, so the idle is what stores the
        // mode.
        shadowOf(Looper.getMainLooper()).idle();
        Switch notification = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.notification_switch);
        assertTrue(notification.isChecked());
        // The switch starts on; one click turns it off and stores false.
        notification.performClick();

        assertEquals(2, settings.getSharedPreferences("LAYOUT_MODE", 0).getInt("layout_mode", 1));
        assertFalse(settings.getSharedPreferences("notification_setting", 0).getBoolean("notification_setting", true));
    }
}
