// Stand-in for the nextjoy library (the maker's own, not served): a loading/empty/error cover over a view.
package com.nextjoy.library.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StatusView extends FrameLayout {
    private final View target;
    private final ProgressBar loading;
    private final LinearLayout message;
    private final ImageView image;
    private final TextView text;
    private int emptyImage;
    private String emptyText = "暂无内容";
    private OnClickListener retryListener;

    public StatusView(Activity activity, View target) {
        super(activity);
        this.target = target;
        loading = new ProgressBar(activity);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        message = new LinearLayout(activity);
        message.setOrientation(LinearLayout.VERTICAL);
        message.setGravity(Gravity.CENTER_HORIZONTAL);
        image = new ImageView(activity);
        text = new TextView(activity);
        text.setTextColor(Color.GRAY);
        message.addView(image);
        message.addView(text);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> target.post(this::place));
    }

    private void place() {
        ViewParent host = target.getParent();
        int x = target.getLeft(), y = target.getTop();
        while (host instanceof View && !(host instanceof FrameLayout)) {
            x += ((View) host).getLeft() - ((View) host).getScrollX();
            y += ((View) host).getTop() - ((View) host).getScrollY();
            host = host.getParent();
        }
        if (!(host instanceof FrameLayout)) {
            return;
        }
        LayoutParams lp = new LayoutParams(target.getWidth(), target.getHeight());
        lp.leftMargin = x;
        lp.topMargin = y;
        ViewGroup.LayoutParams old = getLayoutParams();
        if (getParent() == host && old instanceof LayoutParams && old.width == lp.width && old.height == lp.height
                && ((LayoutParams) old).leftMargin == x && ((LayoutParams) old).topMargin == y) {
            return;
        }
        if (getParent() != host) {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            ((FrameLayout) host).addView(this, lp);
        } else {
            setLayoutParams(lp);
        }
    }

    private void show(boolean isLoading, int imageRes, String msg, boolean retry) {
        setVisibility(VISIBLE);
        loading.setVisibility(isLoading ? VISIBLE : GONE);
        message.setVisibility(isLoading ? GONE : VISIBLE);
        image.setImageResource(imageRes);
        text.setText(msg);
        setOnClickListener(retry ? retryListener : null);
        setClickable(true);
    }

    public void showLoading() {
        show(true, 0, "", false);
    }

    public void showEmpty() {
        show(false, emptyImage, emptyText, false);
    }

    public void showError() {
        show(false, emptyImage, "加载失败，点击重试", true);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void setEmptyImage(int resId) {
        emptyImage = resId;
    }

    public void setEmptyText(String text) {
        emptyText = text;
    }
}
