/*
 * Decides whether outgoing activity starts and downloads need the user's consent, and shows a
 * confirmation dialog for the ones it holds back. init registers the single instance for activity
 * lifecycle callbacks, installs the ActivityInterceptor hooks and fills the set of the app's own
 * declared activities. interceptActivityStart runs its checks in order: one-shot and time-window
 * passes, internal activities, install and web or market links, unresolved ad URLs, whitelisted
 * system packages, and finally every other resolvable target. The "允许" button of the jump dialog
 * records a pass in ALLOW_NEXT_START, allowedKey and allowUntilMs before restarting the intent, so
 * that restart is not stopped again. Lifecycle callbacks keep ActivityTracker pointed at the
 * foreground activity, which the dialogs need as their window owner.
 */
package com.video.lizhi.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.nextjoy.library.log.LogUtils;
import com.video.lizhi.ActivityTracker;

import java.util.HashSet;
import java.util.Set;

public class GlobalAdInterceptor implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "GlobalAdInterceptor";
    // 广告包名前缀
    private static final Set<String> AD_PACKAGE_PREFIXES = new HashSet<String>();
    // 内部包名白名单
    private static final Set<String> INTERNAL_PACKAGE_NAMES = new HashSet<String>();
    // 系统包白名单
    private static final Set<String> WHITELIST_PACKAGES = new HashSet<>();

    /**
     * One-shot pass for the thread that set it. It is set to TRUE on the thread running the "允许"
     * click handler and removed by the next interceptActivityStart call on that thread, so it lets
     * exactly one start through.
     */
    private static final ThreadLocal<Boolean> ALLOW_NEXT_START = new ThreadLocal<>();
    /**
     * End of the time-based pass in wall-clock milliseconds. A start whose key equals allowedKey
     * goes through while the current time is at or before this value. Example: a click at time T
     * sets it to T + 2000.
     */
    private static volatile long allowUntilMs = 0L;
    /**
     * Key from buildIntentKey for the intent the user last allowed. It is compared with equals, so
     * it only matches an intent that yields the identical key.
     */
    private static volatile String allowedKey = null;
    /**
     * Fully qualified class names of the activities this app declares, filled once by
     * preloadRegisteredActivities. It stays empty until init has run, so before that no start
     * passes the internal-activity check.
     */
    private static final HashSet<String> REGISTERED_ACTIVITIES = new HashSet<String>();

    static {
        // 广告包名前缀
        AD_PACKAGE_PREFIXES.add("com.bytedance");      // 头条广告
        AD_PACKAGE_PREFIXES.add("com.qq.e");          // 腾讯广告
        AD_PACKAGE_PREFIXES.add("com.baidu");         // 百度广告
        AD_PACKAGE_PREFIXES.add("com.kssdk");         // 快手广告
        AD_PACKAGE_PREFIXES.add("com.inmobi");        // InMobi广告
        AD_PACKAGE_PREFIXES.add("com.octopus");       // 八爪鱼广告
        AD_PACKAGE_PREFIXES.add("com.gdt");           // 广点通广告
        AD_PACKAGE_PREFIXES.add("com.windmill");      // 风车广告
        // 内部包名白名单
        INTERNAL_PACKAGE_NAMES.add("com.aikun.gongju");
        INTERNAL_PACKAGE_NAMES.add("com.video.lizhi");
        // 系统包白名单
        WHITELIST_PACKAGES.add("android");
        WHITELIST_PACKAGES.add("com.android.settings");
        WHITELIST_PACKAGES.add("com.android.packageinstaller");
    }

    private static GlobalAdInterceptor instance;
    private Application application;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private PendingIntent pendingIntentToExecute;

    private GlobalAdInterceptor(@NonNull Application application) {
        this.application = application;
    }

    /**
     * Adds a prefix that isAdPackage will match; empty or null input is ignored. Prefixes only
     * change the dialog title, not whether a start is stopped.
     */
    public static void addAdPackagePrefix(String prefix) {
        if (!TextUtils.isEmpty(prefix)) {
            AD_PACKAGE_PREFIXES.add(prefix);
        }
    }

    /**
     * A package added here lets a resolved start go through, but only for starts that reach the
     * whitelist step, after the install, web and market checks.
     */
    public static void addWhitelistPackage(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            WHITELIST_PACKAGES.add(packageName);
        }
    }

    /**
     * Builds the identity used by the allow window. An explicit component gives its short form,
     * for example "com.a/.B". Otherwise it joins target package, action, URI scheme and URI host
     * with "|", using an empty string for a null package, action or URI. Returns null for a null
     * intent or any exception, and a null key never matches allowedKey.
     */
    private static String buildIntentKey(Context context, Intent intent) {
        if (intent == null) {
            return null;
        }

        try {
            if (intent.getComponent() != null) {
                return intent.getComponent().flattenToShortString();
            }

            String target = getTargetPackageName(context, intent);
            Uri uri = intent.getData();
            String scheme = uri != null ? uri.getScheme() : "";
            String host = uri != null ? uri.getHost() : "";
            String action = intent.getAction() != null ? intent.getAction() : "";

            return (target != null ? target : "") + "|" + action + "|" + scheme + "|" + host;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Finds an activity to own a dialog. A Context that is an Activity is returned as is, even if
     * finishing. Otherwise the tracker's current activity is used only while it is neither
     * finishing nor destroyed. Returns null when neither applies.
     */
    private static Activity getCurrentActivity(Context context) {
        // 优先从当前Context获取（如果是Activity）
        if (context instanceof Activity) {
            return (Activity) context;
        }

        // 使用应用内置的Activity管理器
        try {
            Activity topActivity = ActivityTracker.getInstance().getCurrentActivity();
            if (topActivity != null && !topActivity.isFinishing() && !topActivity.isDestroyed()) {
                return topActivity;
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "从MyActivityManager获取Activity失败: " + e.getMessage());
        }

        return null;
    }

    /**
     * Resolves the package an intent would open. An explicit component wins, then the package set
     * on the intent, then the package of the activity the PackageManager resolves with no flags.
     * Returns null when nothing resolves or resolution throws.
     */
    private static String getTargetPackageName(Context context, Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getPackageName();
        }

        if (intent.getPackage() != null) {
            return intent.getPackage();
        }

        try {
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
            if (resolveInfo != null && resolveInfo.activityInfo != null) {
                return resolveInfo.activityInfo.packageName;
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "获取包名失败: " + e.getMessage());
        }
        return null;
    }

    /**
     * Double-checked locking creates the instance once. Repeated calls do nothing, even with a
     * different Application.
     */
    public static void init(@NonNull final Application application) {
        if (instance == null) {
            synchronized (GlobalAdInterceptor.class) {
                if (instance == null) {
                    instance = new GlobalAdInterceptor(application);
                    // Registering the callbacks first means every activity created from here on
                    // gets injectInterceptor and updates ActivityTracker.
                    application.registerActivityLifecycleCallbacks(instance);
                    // 安装Activity Hook
                    ActivityInterceptor.hookActivityThread();
                    // 预构建已注册Activity白名单
                    preloadRegisteredActivities(application);
                }
            }
        }
    }

    /**
     * Called for each created activity. A failing hook is logged and swallowed, so that activity
     * simply starts without interception.
     */
    private void injectInterceptor(Activity activity) {
        try {
            ActivityInterceptor.hookInstrumentation(activity);
        } catch (Exception e) {
            LogUtils.d(TAG, "注入拦截器失败: " + e.getMessage());
        }
    }

    /**
     * Returns true when the start has been taken over: a dialog was queued, or dropped because no
     * activity could host it. Returns false when the start should proceed. Null context or intent
     * always proceed.
     */
    public static boolean interceptActivityStart(final Context context, Intent intent) {
        if (intent == null || context == null) return false;
        // 若已标记放行下一次启动，或Intent匹配最近允许的Key，则放行
        if (Boolean.TRUE.equals(ALLOW_NEXT_START.get())) {
            ALLOW_NEXT_START.remove();
            return false;
        }
        String key = buildIntentKey(context, intent);
        long now = System.currentTimeMillis();
        // The time window does not consume itself. Every start with the same key within 2000 ms of
        // the click proceeds, including repeated ones.
        if (key != null && key.equals(allowedKey) && now <= allowUntilMs) {
            return false;
        }

        // 1. 首先检查是否为应用内部已注册Activity（预构建白名单）
        try {
            // Explicit intents are matched by package and class name. Implicit ones are resolved
            // first, so an implicit intent that lands on one of the app's own declared activities
            // also proceeds.
            if (intent.getComponent() != null) {
                String pkg = intent.getComponent().getPackageName();
                String cls = intent.getComponent().getClassName();
                if (TextUtils.equals(pkg, context.getPackageName()) && REGISTERED_ACTIVITIES.contains(cls)) {
                    return false;
                }
            } else {
                ResolveInfo ri = context.getPackageManager().resolveActivity(intent, 0);
                if (ri != null && ri.activityInfo != null
                        && TextUtils.equals(ri.activityInfo.packageName, context.getPackageName())
                        && REGISTERED_ACTIVITIES.contains(ri.activityInfo.name)) {
                    return false;
                }
            }
        } catch (Throwable ignored) {}

        // 2. APK安装/外部跳转拦截
        try {
            String action = intent.getAction();
            Uri data = intent.getData();
            String scheme = data != null ? data.getScheme() : null;
            String type = intent.getType();

            boolean isMarketScheme = "market".equalsIgnoreCase(scheme);
            boolean isHttpScheme = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
            boolean hasBrowsable = intent.hasCategory(Intent.CATEGORY_BROWSABLE);
            // An install is either ACTION_INSTALL_PACKAGE or ACTION_VIEW with the APK MIME type.
            // The type comes from getType, so a VIEW intent whose data points at an .apk without a
            // type set does not count as an install.
            boolean isInstallAction = TextUtils.equals(action, Intent.ACTION_INSTALL_PACKAGE)
                    || (TextUtils.equals(action, Intent.ACTION_VIEW) && "application/vnd.android.package-archive".equalsIgnoreCase(type));

            // Any market or http(s) scheme, or a BROWSABLE category, is stopped whatever its
            // target, even a whitelisted one. Example: a VIEW intent for an https URL is held with
            // the URL as the dialog's app text.
            if (isInstallAction || isMarketScheme || isHttpScheme || hasBrowsable) {
                if (isInstallAction) {
                    LogUtils.d(TAG, "APK安装拦截: action=" + action + ", type=" + type + ", data=" + (data != null ? data.toString() : "apk"));
                    showConfirmDialog(context, intent, "应用安装", true, true);
                } else {
                    String url = data != null ? data.toString() : "";
                    // For these links the ad check only picks the dialog title. A non-ad URL is
                    // still stopped and titled "应用跳转确认".
                    boolean isAdUrl = isAdDownloadUrl(url);
                    LogUtils.d(TAG, "外部跳转拦截: url=" + url + ", isAd=" + isAdUrl);
                    showConfirmDialog(context, intent, TextUtils.isEmpty(url) ? "外部跳转" : url, isAdUrl, true);
                }
                return true;
            }
        } catch (Throwable ignored) {}

        // 3. 应用跳转拦截
        String targetPackage = getTargetPackageName(context, intent);
        // Nothing resolves this intent. It is held only when its data string matches an ad domain.
        // Other unresolvable intents are returned false and left to the platform.
        if (TextUtils.isEmpty(targetPackage)) {
            // 检查广告相关操作
            String action = intent.getAction();
            String dataString = intent.getDataString();
            if (dataString != null && isAdDownloadUrl(dataString)) {
                LogUtils.d(TAG, "拦截广告相关操作: action=" + action + ", data=" + dataString);
                showConfirmDialog(context, intent, "广告操作", true, true);
                return true;
            }
            return false;
        }

        // System packages on the whitelist (share chooser, settings, installer) proceed.
        if (WHITELIST_PACKAGES.contains(targetPackage)) {
            return false;
        }

        // 4. 判断是否为广告包
        boolean isAd = isAdPackage(targetPackage);

        // 5. 弹出确认对话框
        LogUtils.d(TAG, "拦截跳转: package=" + targetPackage + ", isAd=" + isAd +
              ", action=" + intent.getAction() + ", data=" + intent.getDataString());
        // Every other resolvable target reaching this point is stopped. isAd only selects the
        // dialog title.
        showConfirmDialog(context, intent, targetPackage, isAd, true);
        // True even when showConfirmDialog dropped the dialog for lack of an activity.
        return true;
    }

    /**
     * Only URLs matching an ad domain are stopped, returning true after queuing the download
     * dialog. Empty URLs and other URLs return false.
     */
    public static boolean interceptDownload(Context context, String url, String fileName) {
        if (TextUtils.isEmpty(url)) return false;

        boolean isAd = isAdDownloadUrl(url);

        if (isAd) {
            LogUtils.d(TAG, "拦截下载: url=" + url + ", fileName=" + fileName);
            // 为广告下载显示确认对话框（后台行为）
            showDownloadConfirmDialog(context, url, fileName);
            return true;
        }

        return false;
    }

    /**
     * Plain substring search over the whole URL, not a host comparison. Example: a URL containing
     * "qq.com" anywhere, in the path or a query parameter, counts as an ad URL.
     */
    public static boolean isAdDownloadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // 广告相关域名
        String[] adPatterns = {
            "bytedance.com", "pangle.cn", "qq.com", "baidu.com", "kssdk.com",
            "inmobi.com", "octopus.com", "gdt.com", "windmill.com"
        };

        for (String pattern : adPatterns) {
            if (url.contains(pattern)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prefix test without a dot boundary. Example: with "com.baidu" in the set, both "com.baidu.x"
     * and "com.baiduapp" match.
     */
    private static boolean isAdPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        for (String prefix : AD_PACKAGE_PREFIXES) {
            if (packageName.startsWith(prefix)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when the installed package carries FLAG_SYSTEM. A package that is not installed, or any
     * lookup failure, gives false.
     */
    private static boolean isSystemApp(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads this app's manifest activities with GET_ACTIVITIES. ActivityInfo.name holds fully
     * qualified class names, which matches ComponentName.getClassName in interceptActivityStart. A
     * lookup failure leaves the set as it was and is only logged.
     */
    private static void preloadRegisteredActivities(Application app) {
        try {
            PackageManager pm = app.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null && pi.activities != null) {
                for (ActivityInfo ai : pi.activities) {
                    if (ai != null && !TextUtils.isEmpty(ai.name)) {
                        REGISTERED_ACTIVITIES.add(ai.name);
                    }
                }
            }
            LogUtils.d(TAG, "Registered activities loaded: " + REGISTERED_ACTIVITIES.size());
        } catch (Exception e) {
            LogUtils.d(TAG, "Load registered activities failed: " + e.getMessage());
        }
    }

    /**
     * Builds the title from isAd ("广告跳转确认" or "应用跳转确认") and the message from target and isJump.
     * Every call here passes isJump true, so the action word is always "跳转". The dialog is posted
     * to the main looper, so callers on any thread can use it.
     */
    private static void showConfirmDialog(final Context context, final Intent intent,
                                          final String target, boolean isAd, boolean isJump) {
        // 1. 尝试获取当前可用的Activity
        final Activity finalActivity = getCurrentActivity(context);

        if (finalActivity == null) {
            LogUtils.d(TAG, "无法显示对话框，没有可用的Activity");
            // 尝试直接执行原始操作
            if (context instanceof Activity) {
                try {
                    ((Activity) context).startActivity(intent);
                } catch (Exception e) {
                    LogUtils.d(TAG, "自动跳转失败: " + e.getMessage());
                }
            }
            return;
        }

        // 创建用于传递给对话框的Intent副本，避免引用问题
        final Intent finalIntent = new Intent(intent);
        final String actionType = isJump ? "跳转" : "下载";
        final String title = isAd ? "广告跳转确认" : "应用跳转确认";
        final String message = String.format("检测到%s操作：\n应用：%s\n\n是否允许%s？",
                                   actionType, target, actionType);

        // 在主线程显示对话框
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // 检查Activity是否仍然有效
                    if (finalActivity.isFinishing() || finalActivity.isDestroyed()) {
                        return;
                    }

                    new AlertDialog.Builder(finalActivity)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // 执行原始操作
                                    try {
                                        // 标记下一次启动允许放行，避免再次被拦截
                                        ALLOW_NEXT_START.set(Boolean.TRUE);
                                        // 记录允许窗口（2秒内同一Key放行）
                                        allowedKey = buildIntentKey(finalActivity, finalIntent);
                                        // The key was built from the copy before the flag is added
                                        // below. buildIntentKey ignores flags, so the restarted
                                        // intent yields the same key and falls in the 2000 ms
                                        // window.
                                        allowUntilMs = System.currentTimeMillis() + 2000L;
                                        // NEW_TASK keeps the restart valid even when the owning
                                        // activity is not the one that first made the call.
                                        finalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // If this start passes back through interceptActivityStart
                                        // on this thread, ALLOW_NEXT_START lets it through once.
                                        finalActivity.startActivity(finalIntent);
                                    } catch (Exception e) {
                                        LogUtils.d(TAG, "执行操作失败: " + e.getMessage());
                                        ToastUtil.showToast("操作失败，请重试");
                                    }
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // 取消操作，不执行任何动作
                                }
                            })
                            .setCancelable(true)
                            .create()
                            .show();
                } catch (Exception e) {
                    LogUtils.d(TAG, "显示对话框失败: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Same activity lookup and main-thread posting as showConfirmDialog. With no usable activity
     * the download is neither confirmed nor started here.
     */
    private static void showDownloadConfirmDialog(final Context context, final String finalUrl, String fileName) {
        // 获取可用的Activity
        final Activity currentActivity = getCurrentActivity(context);

        if (currentActivity == null) {
            LogUtils.d(TAG, "无法显示下载对话框，没有可用的Activity");
            return;
        }

        // 在主线程显示对话框
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Skips the dialog when the captured activity finished between lookup and the
                    // posted run.
                    if (currentActivity.isFinishing() || currentActivity.isDestroyed()) {
                        return;
                    }

                    String title = "广告下载确认";
                    String message = String.format("检测到后台下载操作：\n文件：%s\n\n是否允许下载？",
                                                 TextUtils.isEmpty(fileName) ? "未知文件" : fileName);

                    new AlertDialog.Builder(currentActivity)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Allowing only logs the URL. Nothing in this method starts or
                                    // resumes the download, and cancelling has the same effect
                                    // apart from the log.
                                    dialog.dismiss();
                                    // 用户允许下载，仅记录日志
                                    LogUtils.d(TAG, "用户允许下载: " + finalUrl);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // 取消下载，不执行任何动作
                                }
                            })
                            .setCancelable(true)
                            .create()
                            .show();
                } catch (Exception e) {
                    LogUtils.d(TAG, "显示下载对话框失败: " + e.getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        // Hooks each activity as it is created, so starts made through that activity can reach
        // interceptActivityStart.
        injectInterceptor(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Both resume and start update the tracker, so getCurrentActivity sees the newest
        // foreground activity. Pause and stop never clear it; the finishing and destroyed checks
        // cover that case.
        ActivityTracker.getInstance().setCurrentActivity(activity);
    }

    private void interceptActivityStartMethods(final Activity activity) {
        // 空实现
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        ActivityTracker.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Activity暂停时不需要特殊处理
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Activity停止时不需要特殊处理
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // Activity状态保存时不需要特殊处理
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Activity销毁时不需要特殊处理
    }
}
