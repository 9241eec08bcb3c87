package com.video.lizhi.utils.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.video.lizhi.server.entry.DisparkInfo;

/**
 * The activity popup of the settings: its title, a close button (positive) and a join button (negative).
 */
public class ActiveDialog extends Dialog {
    private final TextView titleView;
    private final Button closeButton, joinButton;
    private DialogButtonOnClickListener listener;

    public interface DialogButtonOnClickListener {
        void onClick(boolean isPositive);
    }

    public ActiveDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(40, 40, 40, 40);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        joinButton = new Button(context);
        joinButton.setText("立即参与");
        closeButton = new Button(context);
        closeButton.setText("关闭");
        root.addView(titleView);
        root.addView(joinButton);
        root.addView(closeButton);
        setContentView(root);
        joinButton.setOnClickListener(v -> click(false));
        closeButton.setOnClickListener(v -> click(true));
    }

    private void click(boolean isPositive) {
        dismiss();
        if (listener != null) {
            listener.onClick(isPositive);
        }
    }

    public void setData(DisparkInfo.PopupData data) {
        titleView.setText(data.getTitle());
    }

    public void setButton(DialogButtonOnClickListener listener) {
        this.listener = listener;
    }
}
