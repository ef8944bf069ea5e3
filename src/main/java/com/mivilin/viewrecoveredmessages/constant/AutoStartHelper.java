package com.mivilin.viewrecoveredmessages.constant;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Some vendors stop background services unless the app is allowed to auto-start in a settings
 * screen of their own; this finds and opens that screen where the device has one.
 */
public class AutoStartHelper {

    /**
     * Tried in this order and the first that resolves wins. Each is checked before use, since most
     * devices have none of these activities.
     */
    public static final ComponentName[] AUTO_START_SCREENS = {
            new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            new ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
            new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
            new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")
    };

    public static boolean isAutoStartPermissionAvailable(Context context) {
        return findScreen(context) != null;
    }

    /**
     * Does nothing when no screen is found.
     */
    public static void getAutoStartPermission(Context context) {
        Intent intent = findScreen(context);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    private static Intent findScreen(Context context) {
        for (ComponentName screen : AUTO_START_SCREENS) {
            // NEW_TASK lets the start work from a Context that is not an activity.
            Intent intent = new Intent().setComponent(screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Null means no such activity on this device.
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                return intent;
            }
        }
        return null;
    }
}
