/*
 * Wraps the default SharedPreferences with boxed, typed getters and setters. Each put opens an
 * editor, writes one key and commits, catching and printing any exception, so a null value (which
 * fails when unboxed) is logged rather than thrown. Each get passes its default straight through,
 * so a null default throws, and reading a key stored under another type raises ClassCastException.
 */
package safety.com.br.android_shake_detector.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    public SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putInt(String key, Integer value) {
        try {
            SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putInt(key, value);
            // commit writes synchronously before returning, unlike apply, and its boolean success
            // result is ignored here.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Integer getInt(String key, Integer defaultVal) throws ClassCastException {
        return sharedPreferences.getInt(key, defaultVal);
    }


    public void putBoolean(String key, Boolean value) {
        try {
            SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Boolean getBoolean(String key, Boolean defaultVal) throws ClassCastException {
        return sharedPreferences.getBoolean(key, defaultVal);
    }

    public void putFloat(String key, Float value) {
        try {
            SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putFloat(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Float getFloat(String key, Float defaultVal) throws ClassCastException {
        return sharedPreferences.getFloat(key, defaultVal);
    }


}
