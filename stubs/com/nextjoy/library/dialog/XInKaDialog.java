// Stand-in for the nextjoy library (the maker's own, not served): the upgrade dialog.
package com.nextjoy.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XInKaDialog extends Dialog {
    private final Activity activity;
    private final boolean force;
    private final TextView titleView;
    private final TextView descView;
    private final Button button1;
    private final Button button2;

    public interface OnButtonClickListener {
        /** True when the click is handled; false lets the dialog close. */
        boolean onClick();
    }

    public XInKaDialog(Activity activity, String btnText, boolean force) {
        super(activity);
        this.activity = activity;
        this.force = force;
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(activity);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        descView = new TextView(activity);
        descView.setTextColor(Color.DKGRAY);
        descView.setPadding(0, pad, 0, pad);
        button1 = new Button(activity);
        button1.setText(btnText == null || btnText.isEmpty() ? "立即升级" : btnText);
        button2 = new Button(activity);
        root.addView(titleView);
        root.addView(descView);
        root.addView(button1);
        root.addView(button2);
        setContentView(root);
    }

    public void setTextDes(String desc, String title) {
        descView.setText(desc);
        titleView.setText(title);
    }

    public void setButton1(OnButtonClickListener listener) {
        button1.setOnClickListener(v -> {
            if (!listener.onClick()) {
                dismiss();
            }
        });
    }

    public void setButton2(boolean force, OnButtonClickListener listener) {
        button2.setText(force ? "退出应用" : "以后再说");
        button2.setOnClickListener(v -> {
            if (!listener.onClick()) {
                dismiss();
            }
        });
    }

    public void updata() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ignored) {
        }
        if (!force) {
            dismiss();
        }
    }
}
