package com.mivilin.viewrecoveredmessages.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ShakeReceiver extends BroadcastReceiver {
    public ShakeReceiver() {
    }

    /**
     * A null intent is ignored; otherwise only its action string is read.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            intent.getAction().equals("shake.detector");
        }
    }
}
