/*
 * Builds the app's AlertDialogs from one builder helper. confirm adds the positive button, and the
 * negative one when no is non-null, then shows the dialog and returns it so callers can still
 * reach its views. Most public methods are fixed titles and texts passed to confirm. The
 * speed-test dialogs derive a percentage and a rank from a top speed.
 */
package com.video.lizhi.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.server.entry.WangsuInfo;

/**
 * The app's confirm and notice dialogs. Each shows at once; its buttons close it and then call back.
 */
public class DialogUtils {

    public interface PrivacyBtCallBack {
        void cancel();

        void confirm();
    }

    public interface SerctionCallBack {
        void confirm(boolean isNeverHint);

        void cancel();
    }

    public interface SelectCallBack {
        void confirm(Double baifenbi);
    }

    private static AlertDialog.Builder builder(Context context, boolean cancelable, String title, String msg) {
        return new AlertDialog.Builder(context).setCancelable(cancelable).setTitle(title).setMessage(msg);
    }

    private static Dialog confirm(Activity activity, boolean cancelable, String title, String msg, String no, String yes, PrivacyBtCallBack callBack) {
        AlertDialog.Builder b = builder(activity, cancelable, title, msg)
                .setPositiveButton(yes, (d, w) -> {
                    // A null callBack is allowed; the button then only closes the dialog.
                    if (callBack != null) callBack.confirm();
                });
        // FLowDialog passes null here, so it shows a single 知道了 button.
        if (no != null) {
            b.setNegativeButton(no, (d, w) -> {
                if (callBack != null) callBack.cancel();
            });
        }
        return b.show();
    }

    public static void privacyDialog(Activity activity, boolean cancelable, PrivacyBtCallBack callBack) {
        // The short form supplies the withdraw-consent text.
        privacyDialog(activity, cancelable, callBack, "撤回对《用户协议》和《隐私政策》的同意后，将回到启动页重新确认。是否撤回？");
    }

    public static void privacyDialog(Activity activity, boolean cancelable, PrivacyBtCallBack callBack, String msg) {
        confirm(activity, cancelable, "温馨提示", msg, "取消", "确定", callBack);
    }

    public static void privacyLeftDialog(Activity activity, boolean cancelable, PrivacyBtCallBack callBack, String msg) {
        Dialog dialog = confirm(activity, cancelable, "温馨提示", msg, "取消", "确定", callBack);
        ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.START);
    }

    public static void networkDowloadDialog(Activity activity, boolean cancelable, PrivacyBtCallBack callBack) {
        confirm(activity, cancelable, "流量提醒", "当前为移动网络，继续下载将消耗流量，是否继续？", "取消", "继续下载", callBack);
    }

    public static void localVideoRecordDelete(Activity activity, boolean cancelable, PrivacyBtCallBack callBack) {
        confirm(activity, cancelable, "删除记录", "确定删除这条本地视频记录吗？", "取消", "删除", callBack);
    }

    /**
     * A notice shown while a system request runs; the caller closes it.
     */
    public static Dialog toastDialogMain(Context context, boolean cancelable, String title, String msg) {
        Dialog dialog = builder(context, cancelable, title, msg).create();
        // TOP pins the notice's window to the top of the screen.
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.show();
        return dialog;
    }

    public static void qitaoDialog(Activity activity, SerctionCallBack callBack) {
        // The box is read when 观看 is tapped and passed on as isNeverHint; 取消 ignores it.
        CheckBox neverHint = new CheckBox(activity);
        neverHint.setText("不再提示");
        // The dialog is not cancelable, so only the two buttons close it. callBack is called
        // without a null check, so it must be given.
        builder(activity, false, "观看视频", "观看一段视频广告，继续享受免费内容？").setView(neverHint)
                .setPositiveButton("观看", (d, w) -> callBack.confirm(neverHint.isChecked()))
                .setNegativeButton("取消", (d, w) -> callBack.cancel()).show();
    }

    public static void FLowDialog(Activity activity, int type, PrivacyBtCallBack callBack) {
        confirm(activity, true, "温馨提示", "感谢您的支持，更多精彩内容请持续关注。", null, "知道了", callBack);
    }

    /**
     * Ends the speed test: the share of users a top speed beats, 0 to 99 percent with two decimals.
     */
    public static void ceshidialog(Activity activity, double maxSpeed, SelectCallBack callBack) {
        // Rounding 9900·s/(s+1) and dividing by 100 rises toward 99 without reaching it: s = 1
        // gives 4950, so 49.5; s = 3 gives 7425, so 74.25; s = 0 gives 0.
        double baifenbi = Math.round(9900 * maxSpeed / (maxSpeed + 1)) / 100.0;
        builder(activity, false, "测速完成", "最高下载 " + maxSpeed + "/ms，超过了" + baifenbi + "%的用户")
                .setPositiveButton("确定", (d, w) -> callBack.confirm(baifenbi)).show();
    }

    /**
     * "Continue watching": the last watched video's title and time; confirm resumes it.
     */
    public static void showHomCenterDialog(Activity activity, VideoModel model, String title, String time, PrivacyBtCallBack callBack) {
        confirm(activity, true, title, time, "取消", "继续观看", callBack);
    }

    /**
     * The user's place among 852888 testers from the last saved result, or a hint to test first.
     */
    public static void paimingDialog(Activity activity, WangsuInfo info) {
        // The rank is 852888 minus that share of it, cast to int: a 50% share gives 852888 −
        // 426444 = 426444.
        builder(activity, true, "测速排行榜", info == null ? "暂无测速记录，请先完成一次测速"
                : "最高下载 " + info.getMaxdown() + "/ms，超过了" + info.getBaifenbi() + "%的用户\n我的排名：" + (int) (852888 - 852888 * info.getBaifenbi() / 100))
                .setPositiveButton("确定", null).show();
    }
}
