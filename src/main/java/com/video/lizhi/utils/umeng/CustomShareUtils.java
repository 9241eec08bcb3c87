/*
 * Builds a share of one web link and sends it on the main thread. The copy type puts the link on
 * the clipboard, QQ goes to Umeng's QQ share, and any other type goes to WeChat. Umeng's outcome
 * comes back through result(), which passes the platform, a success flag and a message to the
 * optional ShareListener; the copy path never calls it.
 */
package com.video.lizhi.utils.umeng;

import android.app.Activity;
import android.text.TextUtils;

import com.nextjoy.library.util.ClipboardUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;

/**
 * Shares a link to WeChat or QQ through Umeng, or copies it. An empty link falls back to the app's share link.
 * Runs on the main thread whatever thread calls it.
 */
public class CustomShareUtils {
    private final Activity activity;
    private final String title, content, url;
    private ShareListener shareListener;

    public interface ShareListener {
        void onResult(SHARE_MEDIA share_media, boolean result, String msg);
    }

    public CustomShareUtils(Activity activity, String title, String content, String url, String shareLink) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        // TextUtils.isEmpty treats null and an empty string alike, so either one picks shareLink.
        this.url = TextUtils.isEmpty(url) ? shareLink : url;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void shares(MySuperPlayerView.shareType type) {
        activity.runOnUiThread(() -> {
            if (type == MySuperPlayerView.shareType.FZ) {
                ClipboardUtil.copyText(activity, url);
                ToastUtil.showBottomToast("链接已复制");
                return;
            }
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(content);
            // WX and anything but QQ map to WEIXIN; the title and description ride on the UMWeb
            // card.
            new ShareAction(activity).setPlatform(type == MySuperPlayerView.shareType.QQ ? SHARE_MEDIA.QQ : SHARE_MEDIA.WEIXIN)
                    .withMedia(web).setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            result(platform, true, "分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            // The message is whatever the throwable carries, which can be null.
                            result(platform, false, t.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            result(platform, false, "取消分享");
                        }
                    }).share();
        });
    }

    private void result(SHARE_MEDIA platform, boolean result, String msg) {
        // With no listener set, results are dropped.
        if (shareListener != null) {
            shareListener.onResult(platform, result, msg);
        }
    }
}
