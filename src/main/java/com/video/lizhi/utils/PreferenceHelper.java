/*
 * A lazily built singleton over one SharedPreferences file and one shared Editor. Every store puts
 * and applies at once, so reads through sp see the value right away, and commit() forces a
 * synchronous write. AppConfig2's context must be ready before the first ins() call.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.video.lizhi.AppConfig2;

/**
 * The app's key-value store. A stored value is readable at once; commit() writes it to disk.
 */
public class PreferenceHelper {
    public static final String NAME = "lizhi_prefs";
    private static PreferenceHelper instance;
    private final SharedPreferences sp;
    private final SharedPreferences.Editor editor;

    private PreferenceHelper() {
        sp = AppConfig2.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // One Editor is reused for all writes, so pending puts from every caller go out together
        // on apply or commit.
        editor = sp.edit();
    }

    public static synchronized PreferenceHelper ins() {
        if (instance == null) {
            instance = new PreferenceHelper();
        }
        return instance;
    }

    public String getStringShareData(String key, String def) {
        return sp.getString(key, def);
    }

    public int getIntShareData(String key, int def) {
        return sp.getInt(key, def);
    }

    public boolean getBooleanShareData(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void storeShareStringData(String key, String value) {
        editor.putString(key, value).apply();
    }

    public void storeIntShareData(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public void storeBooleanShareData(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void storeLongShareData(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public void commit() {
        // Blocks until written; the boolean result is not passed back.
        editor.commit();
    }
}
