/*
 * A panel dialog that starts downloading an APK as soon as it is built. It shows itself with a
 * progress line and saves the file under StorageUtil's download directory. On success it dismisses
 * and hands that same file to Utils.startInstallActivity.
 */
package com.video.lizhi.utils;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.nextjoy.library.util.DownloadFileUtil;
import com.nextjoy.library.util.StorageUtil;
import com.video.lizhi.utils.views.dialog.PanelDialog;

import java.io.File;

/**
 * Shows the progress of an APK download and opens the installer when it is done.
 */
public class DowloadAPPDataDialog extends PanelDialog {
    public DowloadAPPDataDialog(Activity activity, String url) {
        super(activity);
        TextView text = addText(Color.BLACK);
        text.setText("正在下载 0%");
        show();
        String dir = StorageUtil.getDownloadDir(activity).getPath();
        // The file name is the url after its last slash: ".../app/v2.apk" gives "v2.apk", and a
        // url with no slash is used whole.
        String name = url.substring(url.lastIndexOf("/") + 1);
        new DownloadFileUtil().download(url, dir, name, null, new DownloadFileUtil.DownloadCallback() {
            @Override
            public void onFinish(int size) {
                clean();
                Utils.startInstallActivity(activity, new File(dir, name));
            }

            @Override
            public void onError() {
                clean();
                ToastUtil.showBottomToast("下载失败");
            }

            @Override
            public void onProgress(float progress) {
                // progress is taken as a fraction and cast down: 0.456 shows 45%.
                text.setText("正在下载 " + (int) (progress * 100) + "%");
            }
        });
    }

    public void clean() {
        if (isShowing()) {
            dismiss();
        }
    }
}
