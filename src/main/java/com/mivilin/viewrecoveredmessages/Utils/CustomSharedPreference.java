package com.mivilin.viewrecoveredmessages.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CustomSharedPreference {
    public static Context _context;
    public static SharedPreferences pref;
    public static SharedPreferences.Editor editor;
    public static int PRIVATE_MODE = 0;

    /**
     * Each construction overwrites the static context, preferences and editor that every instance
     * shares.
     */
    public CustomSharedPreference(Context context) {
        _context = context;
        pref = _context.getSharedPreferences("BlockerPrefrences", PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Returns false until the "permission" key has been stored.
     */
    public boolean getper(){
        return  pref.getBoolean("permission", false);
    }
}
