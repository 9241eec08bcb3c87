/*
 * Shows itself from the constructor, so creating one is enough. The positive button passes the
 * context to Utils.LocalIntent, and the AlertDialog closes on either button.
 */
package com.video.lizhi.utils.views.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.video.lizhi.utils.Utils;

/**
 * Shows at once: tells that storage and other rights are set in the system settings, and opens the app's page there.
 */
public class SettingDialog extends AlertDialog {
    public SettingDialog(Context context) {
        super(context);
        setTitle("权限设置");
        setMessage("存储、通知等权限可在系统设置中开启或关闭");
        setButton(BUTTON_POSITIVE, "去设置", (dialog, which) -> Utils.LocalIntent(context));
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
        show();
    }
}
