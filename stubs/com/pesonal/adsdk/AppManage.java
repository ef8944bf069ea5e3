package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the ad service, which is not served here. It shows no ads: the slots stay empty and
 * every ad callback runs at once, so the screens behind the ads open as they would after an ad.
 */
public class AppManage {

    public static String[] ADMOB_N = {""};
    public static String[] FACEBOOK_N = {""};
    public static String[] TOPON_N = {""};
    public static String[] ADMOB_B = {""};
    public static String[] FACEBOOK_NB = {""};
    public static String[] TOPON_B = {""};
    public static int app_mainClickCntSwAd = 0;

    private static AppManage instance;

    public static AppManage getInstance(Context context) {
        if (instance == null) {
            instance = new AppManage();
        }
        return instance;
    }

    public void showNative(ViewGroup container, String admobId, String facebookId, String toponId) {
    }

    public void showNativeBanner(ViewGroup container, String admobId, String facebookId, String toponId) {
    }

    public void loadInterstitialAd(Activity activity) {
    }

    public void showInterstitialAd(Context context, MyCallback callback, String placement, int clickCount) {
        callback.callbackCall();
    }

    public void showBackPressAd(Activity activity, MyCallback callback) {
        callback.callbackCall();
    }

    public interface MyCallback {
        void callbackCall();
    }
}
