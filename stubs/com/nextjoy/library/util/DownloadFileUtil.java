// Stand-in for the nextjoy library (the maker's own, not served): downloads a URL to a file.
package com.nextjoy.library.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFileUtil {
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface DownloadCallback {
        void onFinish(int size);

        void onError();

        void onProgress(float progress);
    }

    public void download(String url, String dir, String fileName, Object tag, DownloadCallback callback) {
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                int total = conn.getContentLength();
                File file = new File(dir, fileName);
                file.getParentFile().mkdirs();
                int size = 0;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        size += n;
                        if (total > 0) {
                            float p = size * 1f / total;
                            main.post(() -> callback.onProgress(p));
                        }
                    }
                }
                int done = size;
                main.post(() -> callback.onFinish(done));
            } catch (Exception e) {
                main.post(callback::onError);
            }
        }).start();
    }
}
