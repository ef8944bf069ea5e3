package com.mivilin.viewrecoveredmessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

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

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void grantNotificationAccess() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                "enabled_notification_listeners", "com.mivilin.viewrecoveredmessages/.service.My_Notification");
    }

    @Test
    public void firstRunGoesFromSplashThroughIntroPrivacyAndPermissionsToTheHub() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intro = next(splash);
        assertEquals(AppIntroActivity.class.getName(), intro.getComponent().getClassName());

        AppIntroActivity appIntro = start(AppIntroActivity.class, intro);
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

        grantNotificationAccess();
        PermissionActivity permissionActivity = start(PermissionActivity.class, permission);
        permissionActivity.findViewById(R.id.btn_agree).performClick();
        Intent home = next(permissionActivity);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        HomeActivity homeActivity = start(HomeActivity.class, home);
        homeActivity.findViewById(R.id.btn_start).performClick();
        assertEquals(MyHomeActivity.class.getName(), next(homeActivity).getComponent().getClassName());
    }
}
