package com.video.lizhi.utils.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.server.entry.LaterInfo;

/**
 * A letter (站内信): its image or an ad, title and text; tapping the text opens the letter's link, the button closes.
 */
public class LaterDialog extends Dialog {
    private final ImageView znxView;
    private final FrameLayout adGroup;
    private final TextView titleView, descView;
    private DialogButtonOnClickListener listener;

    public interface DialogButtonOnClickListener {
        void onClick();
    }

    public LaterDialog(Context context, LaterInfo info) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(40, 40, 40, 40);
        znxView = new ImageView(context);
        root.addView(znxView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        adGroup = new FrameLayout(context);
        root.addView(adGroup);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        root.addView(titleView);
        descView = new TextView(context);
        descView.setTextColor(Color.DKGRAY);
        root.addView(descView);
        Button button = new Button(context);
        button.setText("我知道了");
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
        });
        root.addView(button);
        setContentView(root);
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
        if (!TextUtils.isEmpty(url)) {
            descView.setOnClickListener(v -> GeneralWebActivity.start(getContext(), title, url));
        }
    }
}
