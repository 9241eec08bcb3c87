/*
 * Watches DownloadManager for downloads whose URL GlobalAdInterceptor flags as ads, and asks the
 * user about them in the current foreground Activity. init builds one instance, and its
 * constructor registers a receiver for completion and notification-click broadcasts. For ad URLs,
 * that receiver looks up the download row and posts a dialog on the main thread, where declining
 * removes the download. Separately, the static interceptEnqueue holds back ad requests before they
 * reach DownloadManager and enqueues them only if the user allows. destroy unregisters the
 * receiver.
 */
package com.video.lizhi.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.nextjoy.library.log.LogUtils;
import com.video.lizhi.ActivityTracker;

import java.lang.reflect.Field;

/**
 * 通用广告下载拦截器（后台下载拦截）
 * 基于DownloadManager广播监听与enqueue拦截，弹窗确认
 */
public class AdDownloadInterceptor {

    private static final String TAG = "AdDownloadInterceptor";

    /**
     * Written only by init. Nothing in this class reads it elsewhere.
     */
    private static AdDownloadInterceptor instance;

    /**
     * Application context, so the receiver registered on it is not tied to any single Activity's
     * lifetime.
     */
    private Context context;
    private DownloadManager downloadManager;
    private BroadcastReceiver downloadReceiver; // 使用匿名内部类处理广播

    private AdDownloadInterceptor(@NonNull Context context) {
        this.context = context.getApplicationContext();
        this.downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The receiver is registered as soon as the instance exists and stays registered until
        // destroy is called.
        initDownloadReceiver();
    }

    /**
     * 取消下载并移除
     */
    private void cancelAndRemoveDownload(long downloadId, DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it closes even if removal throws.
        dialog.dismiss();
        try {
            // DownloadManager.remove also deletes the downloaded file. Non-positive ids are
            // skipped.
            if (downloadManager != null && downloadId > 0) {
                downloadManager.remove(downloadId);
            }
            LogUtils.d(TAG, "用户取消下载并移除: " + downloadId);
        } catch (Exception e) {
            LogUtils.d(TAG, "取消下载失败: " + e.getMessage());
        }
    }

    /**
     * 检查并拦截下载
     */
    private void checkAndInterceptDownload(long downloadId) {
        try {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            // Filtering by one id yields at most one row. A download that was already removed
            // yields none, and nothing happens.
            Cursor cursor = downloadManager.query(query);

            if (cursor != null && cursor.moveToFirst()) {
                int uriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_URI);
                int titleIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TITLE);
                int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);

                // A missing column gives index -1, making getString throw; the outer catch logs
                // it.
                String uriString = cursor.getString(uriIndex);
                String title = cursor.getString(titleIndex);
                int status = cursor.getInt(statusIndex);

                // Closed before any dialog work, since the values have already been copied out.
                cursor.close();

                // 使用GlobalAdInterceptor的广告下载链接检查
                if (GlobalAdInterceptor.isAdDownloadUrl(uriString)) {
                    LogUtils.d(TAG, "拦截广告下载: downloadId=" + downloadId + ", uri=" + uriString);

                    // 如果下载已完成，显示确认对话框
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        showDownloadConfirmDialog(uriString, title, downloadId);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "检查下载失败: " + e.getMessage());
        }
    }

    /**
     * 检查下载点击行为
     */
    private void checkAndInterceptDownloadClick(long downloadId) {
        try {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);

            if (cursor != null && cursor.moveToFirst()) {
                int uriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_URI);
                int titleIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TITLE);

                String uriString = cursor.getString(uriIndex);
                String title = cursor.getString(titleIndex);

                cursor.close();

                // Unlike the completion path, no status is checked, so clicking an ad download's
                // notification always prompts.
                if (GlobalAdInterceptor.isAdDownloadUrl(uriString)) {
                    LogUtils.d(TAG, "拦截下载通知点击: downloadId=" + downloadId);
                    showDownloadConfirmDialog(uriString, title, downloadId);
                }
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "检查下载点击失败: " + e.getMessage());
        }
    }

    /**
     * 显示下载确认弹窗
     */
    private void showDownloadPrompt(Activity activity, String appName, String url, long downloadId) {
        // Allow leaves the finished download in place. Cancel removes it and its file through
        // cancelAndRemoveDownload.
        try {
            new AlertDialog.Builder(activity)
                    .setTitle("广告下载确认")
                    .setMessage(String.format(
                            "检测到后台下载操作：\n文件：%s\n\n是否允许下载？",
                            appName
                    ))
                    .setPositiveButton("允许", (dialog, which) -> {
                        dialog.dismiss();
                        LogUtils.d(TAG, "用户允许下载: " + url);
                        // 用户允许下载，不做处理
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        cancelAndRemoveDownload(downloadId, dialog, which);
                    })
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            LogUtils.d(TAG, "显示下载对话框失败: " + e.getMessage());
        }
    }

    /**
     * 初始化单例
     */
    public static void init(@NonNull Context context) {
        // Only the first call creates the instance. Later calls with other contexts are ignored.
        if (instance == null) {
            synchronized (AdDownloadInterceptor.class) {
                if (instance == null) {
                    instance = new AdDownloadInterceptor(context);
                }
            }
        }
    }

    /**
     * 初始化下载广播接收器
     */
    private void initDownloadReceiver() {
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    // -1 is the default when the extra is absent, and such broadcasts are ignored.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (downloadId != -1) {
                        checkAndInterceptDownload(downloadId);
                    }
                } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
                    // One click can carry several ids. Each is checked separately, so each ad
                    // download among them gets its own dialog.
                    long[] clickedIds = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
                    if (clickedIds != null && clickedIds.length > 0) {
                        for (long clickedId : clickedIds) {
                            checkAndInterceptDownloadClick(clickedId);
                        }
                    }
                }
            }
        };

        // 注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);

        context.registerReceiver(downloadReceiver, filter);
    }

    /**
     * 拦截enqueue方法（静态工具方法）
     */
    public static long interceptEnqueue(Context context, DownloadManager.Request request) {
        if (request == null) {
            return -1;
        }

        try {
            // 使用反射获取mUri字段
            Field mUriField = DownloadManager.Request.class.getDeclaredField("mUri");
            mUriField.setAccessible(true);
            android.net.Uri uri = (android.net.Uri) mUriField.get(request);

            if (uri != null) {
                String url = uri.toString();

                // 检查是否是广告APK
                if (GlobalAdInterceptor.isAdDownloadUrl(url)) {
                    LogUtils.d(TAG, "拦截广告下载请求: " + url);

                    // 显示确认对话框
                    showEnqueueConfirmDialog(context, url, request);

                    // 返回一个不存在的下载ID，阻止实际下载
                    return -1;
                }
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "拦截下载请求失败: " + e.getMessage());
        }

        // Not an ad: the download starts as asked.
        return ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /**
     * 显示下载确认对话框
     */
    private void showDownloadConfirmDialog(String uriString, String title, long downloadId) {
        // With no usable Activity the prompt is skipped, and the completed download simply stays
        // in place.
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            LogUtils.d(TAG, "无法显示下载对话框，没有可用的Activity");
            return;
        }

        // Falls back to a fixed label when the download has no title.
        String appName = TextUtils.isEmpty(title) ? "未知文件" : title;

        // Posting to the main looper lets the dialog be built regardless of the caller's thread.
        // The try/catch in showDownloadPrompt absorbs failures if the captured Activity has
        // finished by the time the post runs.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            showDownloadPrompt(activity, appName, uriString, downloadId);
        });
    }

    /**
     * 显示下载确认对话框（静态方法）
     */
    private static void showEnqueueConfirmDialog(Context context, String url, DownloadManager.Request request) {
        // 获取当前Activity
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        // With no usable Activity the request is dropped. The caller has already received -1, and
        // nothing is enqueued.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            LogUtils.d(TAG, "无法显示下载对话框，没有可用的Activity");
            return;
        }

        // 在Activity中显示对话框
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            try {
                new AlertDialog.Builder(activity)
                        .setTitle("广告下载确认")
                        .setMessage(String.format(
                                "检测到后台下载请求：\n%s\n\n是否允许下载？",
                                url
                        ))
                        .setPositiveButton("允许", (dialog, which) -> {
                            dialog.dismiss();

                            // 用户允许下载，执行真正的下载
                            try {
                                // Enqueues directly rather than through interceptEnqueue, so
                                // allowing does not trigger a second check.
                                DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                                dm.enqueue(request);
                                LogUtils.d(TAG, "用户允许下载: " + url);
                            } catch (Exception e) {
                                LogUtils.d(TAG, "执行下载失败: " + e.getMessage());
                                ToastUtil.showToast("下载失败，请重试");
                            }
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                            LogUtils.d(TAG, "用户取消下载");
                        })
                        .setCancelable(true)
                        .show();
            } catch (Exception e) {
                LogUtils.d(TAG, "显示下载对话框失败: " + e.getMessage());
            }
        });
    }

    /**
     * 注销下载广播接收器
     */
    public void destroy() {
        // The static instance stays set after this, so a later init call does not register the
        // receiver again.
        if (downloadReceiver != null && context != null) {
            try {
                context.unregisterReceiver(downloadReceiver);
            } catch (Exception e) {
                LogUtils.d(TAG, "注销下载监听器失败: " + e.getMessage());
            }
        }
    }
}
