/*
 * Process-wide static state. GameVideoApplication.onCreate stores the Application here, and the
 * getters for strings, screen metrics, package name and the ad helper all read it, so they work
 * only after that call. The many switch fields are plain statics holding Java defaults (0, false,
 * null) until other code assigns them. Helpers that take a Context or Activity use that argument
 * instead of the stored application.
 */
package com.video.lizhi;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import com.video.lizhi.server.entry.DisparkInfo;
import com.video.lizhi.server.entry.ShareInfo;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.utils.AddVideoHistoryUtils;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.future.video.utils.AdsHelper;
import com.video.lizhi.future.video.utils.AppLockHelper;
import com.video.lizhi.utils.GetFlParams2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's static config: the app context, the switches from the start-up and settings answers, and screen sizes.
 */
public class AppConfig2 {
    public static Application application;
    public static boolean isDebug, isAutoDebug, privacyAgreed, isAdsInitialized, csjInitialized, appCsjIsStartDeeplink;
    public static long adsInitTime;
    public static int isShowWeather, startLocation, askNewsReplyCount, isShowRotaryTable, adhg, qutoutiaoApplist, isTiktok;
    public static int xiaomi, huawei, splashAdType, isLoadJlAdIntercept, showAdDownDialog;
    public static String rotaryTableUrl, floatTableUrl, umengWeatherDesc, umengWeatherUrl, integralWallUrl;
    public static int linkTabSwitch, linkRedDotSwitch, redDotCount, locationPermissionSwitch, loginSwitch;
    public static int showAdLanz, showLoginPage, jgLogin, restartSplashTime, whitelist, adTimeout, showAllVideo,
            videoPauseAd, proxyServerState, vipConfigStatus, floatBtnStatus;
    public static String signInUrl, activityUrl, shareConfig, stopReportFlag, floatBtnIcon, historyHideFlag, complianceState;
    public static ArrayList<String> menuList;
    /**
     * The reference is final, but callers can still add to and remove from the list.
     */
    public static final List<String> filtrations = new ArrayList<>();
    public static ArrayList<Integer> cachedIds;
    public static Dialog startAppDialog;
    public static DisparkInfo appConfig;
    public static ShareInfo shareInfo;
    public static int netSucceedUpLoad;
    public static final String LOCK_FLAG = "0";
    /**
     * Computed once, when the class is first loaded.
     */
    public static final String VIDEO_DIR = Environment.getExternalStorageDirectory().getPath() + "/lizhi/video/";
    /**
     * Keyed by class name, so every instance of one activity class shares the flag; nothing here
     * removes entries.
     */
    private static final Set<String> styledActivities = new HashSet<>();
    public static GetFlParams2 flParams;
    public static AdsHelper adsHelper;
    public static AppLockHelper appLockHelper;

    public static AdsHelper getAdManager() {
        // Created on first call from the stored application; later calls return the same helper.
        if (adsHelper == null) {
            adsHelper = new AdsHelper(application);
        }
        return adsHelper;
    }

    public static Context getContext() {
        return application;
    }

    /**
     * The newest entry of the local watch history, or null when there is none.
     */
    public static VideoModel getLastHistory() {
        // Parses the saved history JSON into VideoModel objects and takes index 0.
        ArrayList<VideoModel> list = GsonUtils.jsonToList(AddVideoHistoryUtils.getVideoHistory(), VideoModel.class);
        return list.isEmpty() ? null : list.get(0);
    }

    public static String getResString(int id) {
        return application.getString(id);
    }

    public static int getScreenWidth() {
        return application.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return application.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDashboardHeight() {
        // Integer arithmetic truncates: a 1080 px wide screen gives 810, and one 1081 px wide
        // gives 810 as well.
        return getScreenWidth() * 3 / 4;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    private static int dimen(Context context, String name) {
        // getIdentifier returns 0 when the platform defines no dimension of that name, and the
        // result is then 0 rather than an exception.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isNightMode(Context context) {
        // Only the night bits of uiMode are compared, so other bits such as the UI type don't
        // change the result.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean useWhiteIcons(Context context) {
        // White icons are chosen exactly when the night flag is set.
        return isNightMode(context);
    }

    public static boolean isStatusBarHidden(Activity activity) {
        // Looks only at the window's FLAG_FULLSCREEN flag.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * Moves the content below a translucent status bar.
     */
    public static void adjustStatusBar(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        // Replaces the top padding with the status bar height instead of adding to it, so calling
        // this twice leaves the same padding. The other sides keep their values.
        content.setPadding(content.getPaddingLeft(), getStatusBarHeight(activity), content.getPaddingRight(), content.getPaddingBottom());
    }

    public static boolean isStatusBarStyleSet(Activity activity) {
        return styledActivities.contains(activity.getClass().getName());
    }

    public static void saveStatusBarStyle(Activity activity) {
        styledActivities.add(activity.getClass().getName());
    }

    public static String getBundleId() {
        return application.getPackageName();
    }

    /**
     * Request time in seconds, as signed into requests.
     */
    public static long getRequestTime(Context context) {
        // Whole seconds, truncated: 12999 ms gives 12.
        return System.currentTimeMillis() / 1000;
    }

    public static boolean checkDebug(Context context) {
        // Reads the debuggable flag from the ApplicationInfo of the given context.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * A failed host lookup with a network up means an unstable network, which the user is told about.
     */
    public static boolean shouldShowNetworkDialog(Context context) {
        // True only when an active network exists and reports connected. With no active network
        // getActiveNetworkInfo returns null, and the result is false.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Start-up steps for a city list and city level that no screen in the app reads.
     */
    public static void loadCitySort() {
    }

    public static void initCityLevel() {
    }
}
