/*
 * Confirms leaving the app with a two-button alert; the exit button calls the query() callback and
 * cancel only closes.
 */
package com.video.lizhi.utils.views.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Asks whether to leave the app; confirming calls query().
 */
public class ExitAppDialogFragment extends DialogFragment {
    private CallBackExitApp callBack;

    public interface CallBackExitApp {
        void query();
    }

    public static ExitAppDialogFragment newInstance(CallBackExitApp callBack) {
        ExitAppDialogFragment fragment = new ExitAppDialogFragment();
        // The callback lives in a field, not in the arguments, so a fragment the system recreates
        // has none and confirming then does nothing; hence the null check below.
        fragment.callBack = callBack;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("确定要退出应用吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出", (dialog, which) -> {
                    if (callBack != null) {
                        callBack.query();
                    }
                })
                .create();
    }
}
