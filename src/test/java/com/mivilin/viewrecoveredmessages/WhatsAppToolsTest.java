package com.mivilin.viewrecoveredmessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.mivilin.viewrecoveredmessages.activity.FakeProfileActivity;
import com.mivilin.viewrecoveredmessages.activity.FakeStoryActivity;
import com.mivilin.viewrecoveredmessages.activity.InstaShareActivity;
import com.mivilin.viewrecoveredmessages.activity.ShakeActivity;
import com.mivilin.viewrecoveredmessages.activity.UnsavedNumberGmsActivity;
import com.mivilin.viewrecoveredmessages.activity.WhatsappCleanerGmsActivity;
import com.mivilin.viewrecoveredmessages.activity.WhatsappScanGmsActivity;
import com.mivilin.viewrecoveredmessages.activity.WhatsappShortCuttGmsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;

/** Native graphics, so picked pictures decode as on a device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WhatsAppToolsTest {

    @Before
    public void setUp() {
        // doInBackground runs at once on the test thread. Results posted back to the main looper
        // still need idling.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's SensorManager has no accelerometer until one is added. Without it
        // getDefaultSensor gives null and the shake screens have nothing to listen to.
        shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    /** Installs an app whose main activity launches and answers the given view links. */
    static ComponentName install(String packageName, String scheme) {
        // The component is always "<package>.Main", so tests can compare against the returned
        // name.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The launcher filter lets the launch intent for the package resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme(scheme);
        // The view filter lets links of the given scheme resolve to this app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, view);
        return main;
    }

    static void shake(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        SensorEvent event = SensorEventBuilder.newBuilder().setSensor(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{40f, 0f, 9.8f}).build();
        shadowOf(manager).sendSensorEventToListeners(event);
        // Runs whatever the listener posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(int seconds) {
        // Advances the paused clock, so posts delayed by up to this time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static Uri picture() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Rethrown unchecked so callers need no throws clause.
            throw new AssertionError(e);
        }
        return Uri.fromFile(file);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void webScanLoadsWhatsAppWebAsADesktopBrowser() {
        WhatsappScanGmsActivity activity = Robolectric.buildActivity(WhatsappScanGmsActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://web.whatsapp.com/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // A user agent without "Android" makes the site serve its desktop page.
        assertFalse(webView.getSettings().getUserAgentString().contains("Android"));
    }

    @Test
    public void aShakeOpensWhatsAppOrSaysItIsMissing() {
        WhatsappShortCuttGmsActivity shortcut = Robolectric.buildActivity(WhatsappShortCuttGmsActivity.class).setup().get();
        shake(shortcut);
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast());

        ComponentName whatsapp = install("com.whatsapp", "https");
        shake(shortcut);
        // The same screen keeps listening, so a later shake launches the now installed app.
        assertEquals(whatsapp, shadowOf(shortcut).getNextStartedActivity().getComponent());

        // The shake screen does the same with its own listener once switched on for WhatsApp.
        ActivityController<ShakeActivity> controller = Robolectric.buildActivity(ShakeActivity.class).setup();
        ShakeActivity shakeActivity = controller.get();
        shakeActivity.findViewById(R.id.img_swich).performClick();
        shakeActivity.findViewById(R.id.img_wp).performClick();
        shake(shakeActivity);
        shake(shakeActivity);
        // Only the next started activity is checked, so a launch from either shake passes.
        assertEquals(whatsapp, shadowOf(shakeActivity).getNextStartedActivity().getComponent());

        // Once the screen is gone, a shake no longer reaches it.
        controller.pause().stop().destroy();
        SensorManager manager = (SensorManager) shakeActivity.getSystemService(Context.SENSOR_SERVICE);
        // The listener is read as a field, so it must stay visible to tests and be unregistered
        // when the screen is destroyed.
        assertFalse(shadowOf(manager).hasListener(shakeActivity.sensorEventListener));
    }

    @Test
    public void unsavedNumberOpensTheChatLinkOrExplainsWhatIsMissing() {
        install("com.whatsapp", "https");
        UnsavedNumberGmsActivity activity = Robolectric.buildActivity(UnsavedNumberGmsActivity.class).setup().get();
        ((CountryCodePicker) activity.findViewById(R.id.ccpCountryCode)).setCountryForPhoneCode(44);
        activity.findViewById(R.id.cardviewSend).performClick();
        // An empty message is reported before the number is checked.
        assertEquals("Please enter message", ShadowToast.getTextOfLatestToast());

        TextToolsTest.type(activity, R.id.txtMsg, "Hi & bye");
        activity.findViewById(R.id.cardviewSend).performClick();
        assertEquals(activity.getString(R.string.message_number_empty), ShadowToast.getTextOfLatestToast());
        TextToolsTest.type(activity, R.id.txtNumber, "12345");
        activity.findViewById(R.id.cardviewSend).performClick();
        // "12345" is rejected for code 44 while "7000000" is accepted.
        assertEquals(activity.getString(R.string.message_number_error), ShadowToast.getTextOfLatestToast());

        TextToolsTest.type(activity, R.id.txtNumber, "7000000");
        activity.findViewById(R.id.cardviewSend).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", chat.getPackage());
        // The country code is prefixed without "+": 44 and "7000000" give "447000000".
        assertEquals("447000000", chat.getData().getQueryParameter("phone"));
        // getQueryParameter decodes, so the "&" must be encoded in the link. Left raw, the text
        // would be cut to "Hi ".
        assertEquals("Hi & bye", chat.getData().getQueryParameter("text"));
    }

    @Test
    public void cleanerDeletesTheSentFoldersAndReportsTheSpaceSaved() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File images = new File(root, "WhatsApp/Media/WhatsApp Images/Sent/a.jpg");
        File video = new File(root, "WhatsApp/Media/WhatsApp Video/Sent/old/b.mp4");
        File kept = new File(root, "WhatsApp/Media/WhatsApp Images/c.jpg");
        // setLength makes files of 1 MiB, 2 MiB and 10 bytes without writing data.
        for (Object[] file : new Object[][]{{images, 1048576L}, {video, 2097152L}, {kept, 10L}}) {
            ((File) file[0]).getParentFile().mkdirs();
            try (RandomAccessFile out = new RandomAccessFile((File) file[0], "rw")) {
                out.setLength((Long) file[1]);
            }
        }
        WhatsappCleanerGmsActivity activity = Robolectric.buildActivity(WhatsappCleanerGmsActivity.class).setup().get();
        activity.findViewById(R.id.startClean).performClick();
        // Five seconds covers the cleaning and the footer update.
        idleFor(5);
        assertFalse(images.exists());
        assertFalse(video.exists());
        assertTrue(kept.exists());
        // Only the two Sent files count: 3,145,728 bytes / 1024² = 3.00 MB. The nested "old"
        // folder shows that deletion is recursive, and the kept file outside Sent adds nothing.
        assertTrue(text(activity, R.id.rl_footer).endsWith("Storage Saved 3.00 MB"));
    }

    @Test
    public void instaShareSendsThePickedPictureToInstagramOrSaysItIsMissing() {
        InstaShareActivity activity = Robolectric.buildActivity(InstaShareActivity.class).setup().get();
        activity.findViewById(R.id.btnPickImage).performClick();
        Uri picture = picture();
        // The pick button must start its intent for a result, or getNextStartedActivityForResult
        // gives null here.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture));
        activity.findViewById(R.id.btnShare).performClick();
        assertEquals("Instagram not installed", ShadowToast.getTextOfLatestToast());

        install("com.instagram.android", "https");
        activity.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.instagram.android", share.getPackage());
        assertEquals("image/*", share.getType());
        // The picked Uri is shared as it is.
        assertEquals(picture, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void fakeProfileAndStoryPreviewsShowTypedValuesOrTheirDefaults() {
        FakeProfileActivity profile = Robolectric.buildActivity(FakeProfileActivity.class).setup().get();
        profile.findViewById(R.id.set_profile).performClick();
        // The preview appears only after a delay, hence the idling. Empty fields show the
        // defaults.
        idleFor(3);
        assertEquals("Jordan Vale", text(profile, R.id.gbGetNameTV));
        assertEquals("+91 98XXXXXX60", text(profile, R.id.gbGetNoTV));
        profile.findViewById(R.id.again).performClick();
        TextToolsTest.type(profile, R.id.gbSendNameTV, "Sam");
        TextToolsTest.type(profile, R.id.gbSendNoTV, "9876543210");
        profile.findViewById(R.id.set_profile).performClick();
        idleFor(3);
        assertEquals("Sam", text(profile, R.id.gbGetNameTV));
        // The typed number is shown after "+91 " and is not masked.
        assertEquals("+91 9876543210", text(profile, R.id.gbGetNoTV));

        FakeStoryActivity story = Robolectric.buildActivity(FakeStoryActivity.class).setup().get();
        TextToolsTest.type(story, R.id.edt_caption, "Beach day");
        // Request code 1000 stands for the picture pick. onActivityResult must stay public in
        // FakeStoryActivity for this direct call from another package.
        story.onActivityResult(1000, Activity.RESULT_OK, new Intent().setData(picture()));
        idleFor(2);
        assertEquals("TechGuy", text(story, R.id.gbInputNameTV));
        // With no name or time entered, the story shows these defaults.
        assertEquals("2 minutes ago", text(story, R.id.gbInputTimeTV));
        assertEquals("Beach day", text(story, R.id.gbDpcapTV));
    }
}
