/*
 * Shows a title and two buttons on a PanelDialog; either button closes the dialog and then tells
 * the listener which one was pressed.
 */
package com.video.lizhi.utils.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.video.lizhi.server.entry.DisparkInfo;

/**
 * The activity popup of the settings: its title, a close button (positive) and a join button (negative).
 */
public class ActiveDialog extends PanelDialog {
    private final TextView titleView;
    private DialogButtonOnClickListener listener;

    public interface DialogButtonOnClickListener {
        void onClick(boolean isPositive);
    }

    public ActiveDialog(Context context) {
        super(context);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = addText(Color.BLACK);
        titleView.setTextSize(18);
        // The join button reports false and the close button true, in the order they appear from
        // top to bottom.
        addButton("立即参与", v -> click(false));
        addButton("关闭", v -> click(true));
    }

    private void click(boolean isPositive) {
        // The dialog is dismissed before the listener runs, so it is already gone when the
        // listener acts.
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
