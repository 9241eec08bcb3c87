/*
 * One eagerly created shared instance forwards each get, put and commit to PreferenceHelper.ins(),
 * which it looks up on every call. It keeps no state of its own, and commit is a separate call
 * passed straight through.
 */
package com.video.lizhi.common.sp;

import com.video.lizhi.utils.PreferenceHelper;

/**
 * The PreferenceHelper store under the names some callers use.
 */
public class SpHelper {
    private static final SpHelper instance = new SpHelper();

    public static SpHelper getInstance() {
        return instance;
    }

    public String getString(String key, String def) {
        return PreferenceHelper.ins().getStringShareData(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return PreferenceHelper.ins().getBooleanShareData(key, def);
    }

    public void putString(String key, String value) {
        PreferenceHelper.ins().storeShareStringData(key, value);
    }

    public void putBoolean(String key, boolean value) {
        PreferenceHelper.ins().storeBooleanShareData(key, value);
    }

    public void commit() {
        PreferenceHelper.ins().commit();
    }
}
