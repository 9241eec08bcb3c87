package com.video.lizhi.common.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.video.lizhi.AppConfig2;
import com.video.lizhi.utils.PreferenceHelper;

/**
 * Key-value store on the same preferences file as PreferenceHelper.
 */
public class SpHelper {
    private static SpHelper instance;
    private final SharedPreferences sp;
    private final SharedPreferences.Editor editor;

    private SpHelper() {
        sp = AppConfig2.getContext().getSharedPreferences(PreferenceHelper.NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public static synchronized SpHelper getInstance() {
        if (instance == null) {
            instance = new SpHelper();
        }
        return instance;
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void commit() {
        editor.commit();
    }
}
