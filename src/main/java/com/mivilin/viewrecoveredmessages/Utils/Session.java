package com.mivilin.viewrecoveredmessages.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Session {
    public Context _context;
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    public int PRIVATE_MODE = 0;

    /**
     * Uses its own "snow-intro-slider" preference file, separate from CustomSharedPreference.
     */
    public Session(Context context) {
        _context = context;
        pref = _context.getSharedPreferences("snow-intro-slider", PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Defaults to true when "ISPrivacy" has never been written.
     */
    public boolean isPrivacy(){
        return pref.getBoolean("ISPrivacy",true);
    }
}
