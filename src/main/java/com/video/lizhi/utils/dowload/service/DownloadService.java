/*
 * Downloads one file into a folder and, when it completes, reports its path and starts the install
 * screen for it. A client binds with bindService, which packs the url, folder, file name and full
 * path into the intent, and onBind copies them into fields. The client then sets a
 * ProgressCallBack through the binder's service and calls download(). The static isDownload flag
 * is shared by every instance, so only one transfer runs at a time across the process.
 */
package com.video.lizhi.utils.dowload.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.nextjoy.library.util.DownloadFileUtil;
import com.video.lizhi.utils.Utils;

import java.io.File;

/**
 * A bound service that downloads one file (an APK) and opens its install screen when done. One download at a time.
 */
public class DownloadService extends Service {
    /**
     * Set when a transfer starts and cleared in both onFinish and onError; a download() call while
     * it is set returns without any callback.
     */
    public static boolean isDownload;
    private String url, dir, fileName, filePath;
    private ServiceConnection connection;
    private ProgressCallBack callBack;

    public interface ProgressCallBack {
        void onProgress(float progress);

        void onFinish(String path);

        void onError();
    }

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    public static void bindService(Context context, String url, String dir, String fileName, String filePath, String md5, SimpleServiceConnection connection) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("dir", dir);
        intent.putExtra("fileName", fileName);
        intent.putExtra("filePath", filePath);
        intent.putExtra("md5", md5);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // download() reads these fields, so it has to be called after binding.
        url = intent.getStringExtra("url");
        dir = intent.getStringExtra("dir");
        fileName = intent.getStringExtra("fileName");
        filePath = intent.getStringExtra("filePath");
        return new DownloadBinder();
    }

    public void setConnection(ServiceConnection connection) {
        this.connection = connection;
    }

    public ServiceConnection getConnection() {
        return connection;
    }

    public void setDownloadCallBack(ProgressCallBack callBack) {
        this.callBack = callBack;
    }

    public void download() {
        if (isDownload) {
            return;
        }
        isDownload = true;
        new DownloadFileUtil().download(url, dir, fileName, null, new DownloadFileUtil.DownloadCallback() {
            @Override
            public void onProgress(float progress) {
                if (callBack != null) {
                    // The util reports a fraction and the callback gets a percentage: 0.25 becomes
                    // 25.
                    callBack.onProgress(progress * 100);
                }
            }

            @Override
            public void onFinish(int size) {
                isDownload = false;
                if (callBack != null) {
                    // The finished file is reported and installed from filePath, not from dir and
                    // fileName, so the caller has to pass a path that names the same file.
                    callBack.onFinish(filePath);
                }
                Utils.startInstallActivity(getApplicationContext(), new File(filePath));
            }

            @Override
            public void onError() {
                isDownload = false;
                if (callBack != null) {
                    callBack.onError();
                }
            }
        });
    }
}
