/*
 * Downloads an APK once into the app's download directory and opens the system installer for it.
 * Callers get the shared instance from startDowload, call setDowload to fix the target path and
 * downloader, then call downLoad; both downLoad and setIsClickButton depend on the fields
 * setDowload fills. A persisted isDownAPK flag marks a finished download across restarts.
 * setIsClickButton marks that the user asked to install, so installation starts either right away
 * for a large enough finished file or when the pending download finishes.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.nextjoy.library.util.DownloadFileUtil;
import com.nextjoy.library.util.StorageUtil;
import com.video.lizhi.common.sp.SpHelper;

import java.io.File;

public class DownLoadAPKUtils {

    private String localPath;
    private DownloadFileUtil dowloadFileUtils;
    private Context context;
    private Boolean isClickAPKDowload = false;
    static DownLoadAPKUtils mDownLoadAPKUtils;

    /**
     * Returns the shared instance without starting anything; setDowload must run before downLoad.
     */
    public static DownLoadAPKUtils startDowload() {
        if (mDownLoadAPKUtils == null) {
            mDownLoadAPKUtils = new DownLoadAPKUtils();
        }

        return mDownLoadAPKUtils;
    }

    /**
     * Static, so the guard covers all instances. It is reset only in onError, so after a success
     * it stays true and the persisted flag takes over.
     */
    static boolean isLoad = false;// 防止重复下载

    public void downLoad(String downUrl) {

        // The persisted flag blocks downloads after a completed one, even across restarts. isLoad
        // blocks a second start while one is running.
        if (SpHelper.getInstance().getBoolean("isDownAPK", false) || isLoad) {
            return;
        }
        isLoad = true;
        // localPath is split at its last slash. For example, "/dl/a.apk" gives the directory "/dl"
        // and the name "/a.apk", with the slash kept on the name.
        dowloadFileUtils.download(downUrl,
                localPath.substring(0, localPath.lastIndexOf("/")),
                localPath.substring(localPath.lastIndexOf("/"), localPath.length()),
                null, new DownloadFileUtil.DownloadCallback() {

                    @Override
                    public void onFinish(int size) {
                        // Installs automatically only if the user has already pressed the button
                        // through setIsClickButton.
                        if (isClickAPKDowload) {
                            startInstallActivity(context);
                        }
                        SpHelper.getInstance().putBoolean("isDownAPK", true);
                        SpHelper.getInstance().commit();


                    }

                    @Override
                    public void onError() {
                        // A failed attempt does not block the next one.
                        isLoad = false;
                    }

                    @Override
                    public void onProgress(float progress) {

                    }
                });
    }

    public void setDowload(Context context, String downUrl) {
        // Appends the URL's last path segment, slash included, to the download directory. A URL
        // ending in "/a.apk" therefore becomes dir + "/a.apk".
        localPath = StorageUtil.getDownloadDir(context).getPath()
                + downUrl.substring(downUrl.lastIndexOf("/"), downUrl.length());
        dowloadFileUtils = new DownloadFileUtil();

        this.context = context;
    }

    public boolean setIsClickButton() {
        try {
            isClickAPKDowload = true;
            File file = new File(localPath);
            // 1024 * 1024 * 40 is 41,943,040 bytes. A finished file at or below that size is not
            // opened for install.
            if (SpHelper.getInstance().getBoolean("isDownAPK", false) && file.exists() && file.length() > 1024 * 1024 * 40) {
                startInstallActivity(context);
            }
            // Reports the persisted flag. Any exception, such as a null localPath before
            // setDowload, yields true instead.
            return SpHelper.getInstance().getBoolean("isDownAPK", false);
        }catch (Exception e){

        }
        return true;
    }

    /**
     * 启动安装页面
     */
    public void startInstallActivity(final Context context) {
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(localPath));
        } else {
            uri = Uri.fromFile(new File(localPath));
        }
        mIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(mIntent);

    }
}
