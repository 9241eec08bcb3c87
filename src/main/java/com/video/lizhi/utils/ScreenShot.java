/*
 * Registers itself on the external images URI, descendants included, as soon as it is built, and
 * stays registered until unregister() is called; changes arrive on the main thread. Each change
 * reads only the newest image row, and last holds the path already sent, so repeated notifications
 * for one image send it once.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.nextjoy.library.event.dispatch.EventManager;
import com.nextjoy.library.log.LogUtils;

/**
 * The screenshot watcher of the main screen: a new image in the media store whose path names a screenshot is sent
 * as event 2401 with its path.
 */
public class ScreenShot extends ContentObserver {
    private final Context context;
    /**
     * Seconds, to match DATE_ADDED, which the media store keeps in seconds.
     */
    private final long since = System.currentTimeMillis() / 1000;
    private String last;

    public ScreenShot(Context context) {
        super(new Handler(Looper.getMainLooper()));
        this.context = context.getApplicationContext();
        this.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this);
    }

    @Override
    public void onChange(boolean selfChange) {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        // Only the newest row matters, so the query sorts by date added, newest first.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            // 只报本次启动后新增的截图, 同一张只报一次
            if (path != null && cursor.getLong(1) >= since && path.toLowerCase().contains("screenshot") && !path.equals(last)) {
                last = path;
                EventManager.getInstance().sendEvent(2401, 0, 0, path);
            }
        } catch (SecurityException e) {
            // Without read permission on images the query throws; the change is then only logged.
            LogUtils.d("截屏监听无存储权限");
        }
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }
}
