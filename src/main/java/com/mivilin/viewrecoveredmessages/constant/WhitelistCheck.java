package com.mivilin.viewrecoveredmessages.constant;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks each installed WhatsApp whether it already has a sticker pack, through the check that
 * WhatsApp's own provider offers.
 */
public class WhitelistCheck {
    public static final String CONSUMER_WHATSAPP_PACKAGE_NAME = "com.whatsapp";
    public static final String SMB_WHATSAPP_PACKAGE_NAME = "com.whatsapp.w4b";

    /**
     * True when at least one WhatsApp is installed and every installed one has the pack.
     */
    public static boolean isWhitelisted(Context context, String identifier) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed = false;
        for (String whatsapp : new String[]{CONSUMER_WHATSAPP_PACKAGE_NAME, SMB_WHATSAPP_PACKAGE_NAME}) {
            // A missing or disabled app is skipped. Only the consumer app installed and holding
            // the pack gives true; neither installed gives false.
            if (!isPackageInstalled(whatsapp, packageManager)) {
                continue;
            }
            installed = true;
            Uri uri = new Uri.Builder().scheme("content").authority(whatsapp + ".provider.sticker_whitelist_check")
                    .appendPath("is_whitelisted")
                    .appendQueryParameter("authority", StickerContentProvider.AUTHORITY)
                    .appendQueryParameter("identifier", identifier).build();
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                // A null cursor, no row, or a result other than 1 all mean not whitelisted, and
                // the first such app ends the check.
                if (cursor == null || !cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndexOrThrow("result")) != 1) {
                    return false;
                }
            } catch (RuntimeException e) {
                return false;
            }
        }
        return installed;
    }

    public static boolean isWhatsAppConsumerAppInstalled(PackageManager packageManager) {
        return isPackageInstalled(CONSUMER_WHATSAPP_PACKAGE_NAME, packageManager);
    }

    public static boolean isWhatsAppSmbAppInstalled(PackageManager packageManager) {
        return isPackageInstalled(SMB_WHATSAPP_PACKAGE_NAME, packageManager);
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // A disabled app counts as not installed.
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
