/*
 * Exposes one application Context through a mutable static field.
 */
package app.weather.api;

import android.content.Context;

/**
 * 管理applicationContext
 */
public class AppContextHolder {
    public static Context appContext;
}
