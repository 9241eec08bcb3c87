/*
 * Base dialog whose content is one vertical white LinearLayout. Subclasses call addText and
 * addButton, which append to it, so the order of the calls is the order on screen.
 */
package com.video.lizhi.utils.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog on a white column that the subclass fills with texts and buttons.
 */
public class PanelDialog extends Dialog {
    protected final LinearLayout root;

    public PanelDialog(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The padding is 40 raw pixels, so it looks smaller on denser screens.
        root.setPadding(40, 40, 40, 40);
        setContentView(root);
    }

    /**
     * Text views get only a colour; size and text are set by the caller on the returned view.
     */
    protected TextView addText(int color) {
        TextView text = new TextView(getContext());
        text.setTextColor(color);
        root.addView(text);
        return text;
    }

    protected Button addButton(String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        root.addView(button);
        return button;
    }
}
