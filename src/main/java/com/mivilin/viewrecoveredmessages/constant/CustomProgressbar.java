package com.mivilin.viewrecoveredmessages.constant;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * A dialog with a spinner, for waits the status screens show.
 */
public class CustomProgressbar extends Dialog {

    public CustomProgressbar(Activity activity) {
        super(activity);
        setContentView(new ProgressBar(activity));
        // Not cancelable: back and outside taps leave it open, so the caller must dismiss it.
        setCancelable(false);
    }
}
