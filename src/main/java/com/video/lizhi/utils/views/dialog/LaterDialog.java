/*
 * Lays out a message panel from top to bottom: a fixed-height image, an empty frame for an ad
 * view, a title, a text and one button. Callers fill the image and the frame through the two
 * getters and the texts through setTextDes.
 */
package com.video.lizhi.utils.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.server.entry.LaterInfo;

/**
 * A letter (站内信): its image or an ad, title and text; tapping the text opens the letter's link, the button closes.
 */
public class LaterDialog extends PanelDialog {
    private final ImageView znxView;
    private final FrameLayout adGroup;
    private final TextView titleView, descView;
    private DialogButtonOnClickListener listener;

    public interface DialogButtonOnClickListener {
        void onClick();
    }

    public LaterDialog(Context context, LaterInfo info) {
        super(context);
        znxView = new ImageView(context);
        // The height is 300 raw pixels, not dp, so its size on screen varies with density.
        root.addView(znxView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        adGroup = new FrameLayout(context);
        root.addView(adGroup);
        titleView = addText(Color.BLACK);
        titleView.setTextSize(18);
        descView = addText(Color.DKGRAY);
        // The button only calls the listener; the dialog stays open unless the listener dismisses
        // it.
        addButton("我知道了", v -> {
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    public void setButton1(DialogButtonOnClickListener listener) {
        this.listener = listener;
    }

    public ImageView getZnxView() {
        return znxView;
    }

    public ViewGroup getViewGroup() {
        return adGroup;
    }

    public void setTextDes(String title, String desc, String url) {
        titleView.setText(title);
        descView.setText(desc);
        // With no url the text stays plain; with one, tapping it opens the page under the same
        // title.
        if (!TextUtils.isEmpty(url)) {
            descView.setOnClickListener(v -> GeneralWebActivity.start(getContext(), title, url));
        }
    }
}
