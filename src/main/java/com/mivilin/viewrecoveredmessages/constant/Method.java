package com.mivilin.viewrecoveredmessages.constant;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.mivilin.viewrecoveredmessages.Interface.OnClick;
import com.mivilin.viewrecoveredmessages.R;

/**
 * Window helpers shared by the status screens.
 */
public class Method {
    public Activity activity;
    public OnClick onClick;

    public Method(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only this constructor keeps an OnClick; with the other, onClick stays null.
     */
    public Method(Activity activity, OnClick onClick) {
        this.activity = activity;
        this.onClick = onClick;
    }

    /**
     * Lays the screen out right to left when the device's language is written that way.
     */
    public void forceRTLIfSupported() {
        // Only switches to right to left; otherwise the decor view's direction is left alone.
        if (activity.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    public void setStatusBarGradiant() {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with this flag set, so the flag goes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    /**
     * A transparent status bar, for screens laid out behind it.
     */
    public void changeStatusBarColor() {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        // Width of the default display in pixels as getMetrics reports it; it changes with
        // rotation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
