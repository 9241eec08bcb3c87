/*
 * Shows custom toasts, mostly by posting a message to a handler on the main looper, which builds
 * or reuses one toast view, fills in text and an optional icon, shows it, and may play a
 * spring-scale animation on a coin image. The public show methods only check their input and post
 * CENTER_SHOW or CENTER_TOP_SHOW, so callers on any thread end up touching views on the main
 * thread. Both center cases share the lazily built mToast. The two specialised methods instead
 * build toast1 directly on the calling thread.
 */
package com.video.lizhi.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nextjoy.library.log.LogUtils;
import com.nextjoy.library.util.StringUtil;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;

public class ToastUtil {

    /**
     * Message codes for the handler. Only CENTER_SHOW and CENTER_TOP_SHOW build and show a toast;
     * the other three cases just break.
     */
    private static final int AUTO_SHOW = 0;
    private static final int BOTTOM_SHOW = 1;
    private static final int CENTER_SHOW = 2;
    private static final int CENTER_TOP_SHOW = 3;
    private static final int TOP_SHOW = 4;
    /**
     * Created on the first center message of either kind, with the layout of the case that created
     * it, then reused with only its text, icon and gravity changed.
     */
    private static Toast mToast;
    private static Toast toast;
    /**
     * Shared by showToastForJiuBi and showToastForYy. Whichever runs first inflates its layout
     * into toast1 and keeps tv1, and later calls of either method only replace the text.
     */
    private static Toast toast1;
    private static TextView tv;
    private static TextView tv1;

    /**
     * Built when the class loads, so AppConfig2.getContext() must already return a context by
     * then. Using the main looper keeps every toast operation on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    static Handler handler = new Handler(AppConfig2.getContext().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //自动判断显示
                case AUTO_SHOW:
                    break;
                case BOTTOM_SHOW:
                    //底部显示
                    break;
                case TOP_SHOW:
                    //顶部显示
                    break;
                // Any exception in building, filling or animating is caught and dropped, so a bad
                // message leaves the app running and just shows nothing further.
                case CENTER_SHOW:
                    try {
                        if (mToast == null) {
                            mToast = new Toast(AppConfig2.getContext());
                            mToast.setDuration(Toast.LENGTH_SHORT);
                            mToast.setGravity(Gravity.CENTER, 0, 0);
                            View view = LayoutInflater.from(AppConfig2.getContext()).inflate(R.layout.get_gold_view_toast, null);
                            mToast.setView(view);
                        }
                        // A String payload hides the tip icon. Any other payload is cast to
                        // Bundle, whose "text" and "icon" entries set the label and the visible
                        // icon resource.
                        if(msg.obj!=null) {
                            LogUtils.d("toast","msg:"+msg.obj.toString());

                            if(msg.obj instanceof String) {
                                View view = mToast.getView();
                                TextView tv = view.findViewById(R.id.toast);
                                tv.setText((String) msg.obj);
                                ImageView icon = view.findViewById(R.id.icon_tip);
                                icon.setVisibility(View.GONE);
                                // An empty string still overwrites the label, but no toast is
                                // shown.
                                if(!StringUtil.isEmpty(msg.obj.toString())) {
                                    mToast.setGravity(Gravity.CENTER, 0, 0);
                                    mToast.show();
                                }
                            }else {
                                Bundle bundle = (Bundle) msg.obj;
                                String str = bundle.getString("text");
                                int iconRes = bundle.getInt("icon");
                                View view = mToast.getView();
                                TextView tv = view.findViewById(R.id.toast);
                                tv.setText(str);
                                ImageView icon = view.findViewById(R.id.icon_tip);
                                icon.setVisibility(View.VISIBLE);
                                icon.setImageResource(iconRes);
                                if(!StringUtil.isEmpty(msg.obj.toString())) {
                                    mToast.setGravity(Gravity.CENTER, 0, 0);
                                    mToast.show();
                                }
                            }
                        }
                        // Runs after show and reads toast_ico from the current view. Whether the
                        // coin pops in or is hidden depends only on the message text.
                        View toastView = mToast.getView();
                        if(toastView!=null){
                            View imageView = toastView.findViewById(R.id.toast_ico);
                            onScaleAnimationBySpringWayThree(imageView,msg.obj.toString());
                        }
                    }catch (Exception e){
                    }

                    break;
                // Same flow as CENTER_SHOW, but a toast first created here inflates
                // get_center_top_toast instead.
                case CENTER_TOP_SHOW:
                    try {
                        if (mToast == null) {
                            mToast = new Toast(AppConfig2.getContext());
                            mToast.setDuration(Toast.LENGTH_SHORT);
                            mToast.setGravity(Gravity.CENTER, 0, 0);
                            View view = LayoutInflater.from(AppConfig2.getContext()).inflate(R.layout.get_center_top_toast, null);
                            mToast.setView(view);
                        }
                        if(msg.obj!=null) {
                            LogUtils.d("toast","msg:"+msg.obj.toString());
                            if(msg.obj instanceof String) {
                                View view = mToast.getView();
                                TextView tv = view.findViewById(R.id.toast);
                                tv.setText((String) msg.obj);
                                ImageView icon = view.findViewById(R.id.icon_tip);
                                icon.setVisibility(View.GONE);
                                if(!StringUtil.isEmpty(msg.obj.toString())) {
                                    mToast.setGravity(Gravity.CENTER, 0, 0);
                                    mToast.show();
                                }
                            }else {
                                Bundle bundle = (Bundle) msg.obj;
                                String str = bundle.getString("text");
                                int iconRes = bundle.getInt("icon");
                                View view = mToast.getView();
                                TextView tv = view.findViewById(R.id.toast);
                                tv.setText(str);
                                ImageView icon = view.findViewById(R.id.icon_tip);
                                icon.setVisibility(View.VISIBLE);
                                icon.setImageResource(iconRes);
                                if(!StringUtil.isEmpty(msg.obj.toString())) {
                                    mToast.setGravity(Gravity.CENTER, 0, 0);
                                    mToast.show();
                                }
                            }
                        }
                        View toastView = mToast.getView();
                        if(toastView!=null) {
                            View imageView = toastView.findViewById(R.id.toast_ico);
                            onScaleAnimationBySpringWayThree(imageView,msg.obj.toString());
                        }
                    }catch (Exception e){
                    }

                    break;

            }
        }
    };

    /**
     * Shows a center toast only while AppConfig2.isDebug is set, and is silent in other builds.
     */
    public static void debugToast(String msg){
        if (AppConfig2.isDebug){
            showCenterToast(msg);
        }
    }

    // Pops the coin icon in with a spring scale when the message announces gained coins
    private static void onScaleAnimationBySpringWayThree(View icon_ico,String msg) {
        if(icon_ico==null){
            return;
        }
        // The text must contain both a "+" and the coin word. For example, "+10金币" makes the image
        // visible and scales it from 0 to 1 on both axes, while "签到成功" hides it.
        if(msg.indexOf("+")!=-1&&msg.indexOf("金币")!=-1) {
            icon_ico.setVisibility(View.VISIBLE);
            ObjectAnimator oa = ObjectAnimator.ofFloat(icon_ico, "scaleX", 0.0f, 1);
            ObjectAnimator ob = ObjectAnimator.ofFloat(icon_ico, "scaleY", 0.0f, 1);
            AnimatorSet as = new AnimatorSet();
            // Both axes animate together over 2000 ms, and the spring interpolator with factor 0.4
            // lets the scale overshoot before it settles.
            as.setDuration(2000);
            as.setInterpolator(new AnimatorUtis.SpringScaleInterpolator(0.4f));
            as.playTogether(oa, ob);
            as.start();
        }else {
            icon_ico.setVisibility(View.GONE);
        }
    }

    /**
     * The bottom position has no separate handling, so it shares the center toast.
     */
    public static void showBottomToast(String msg) {
        showCenterToast(msg);
    }

    public static void showCenterToast(String msg) {
        try {
            // A null message or a missing context means nothing is posted. The message text
            // travels as msg.obj to the CENTER_SHOW case.
            if(msg!=null&& AppConfig2.getContext()!=null) {
                handler.obtainMessage(CENTER_SHOW, msg).sendToTarget();
            }
        }catch (Exception e){

        }
    }

    /**
     * Unlike showCenterToast, this has no try/catch around posting.
     */
    public static void showCenterTopToast(String msg) {
        if (msg != null && AppConfig2.getContext() != null) {
            handler.obtainMessage(CENTER_TOP_SHOW, msg).sendToTarget();
        }
    }

    public static void showToast(String msg) {
        showCenterToast(msg);
    }

    /**
     * Builds and shows on the caller's thread with the given context, bypassing the handler.
     */
    public static void showToastForJiuBi(Context context,String msg){
        if (toast1 == null ) {
            toast1 = new Toast(context);
            toast1.setDuration(Toast.LENGTH_SHORT);
            View view = View.inflate(context, R.layout.view_toast_jiubi, null);
            tv1 = view.findViewById(R.id.toast);
            toast1.setView(view);
        }
        tv1.setText(msg);
        toast1.show();
    }

    /**
     * The context parameter is ignored here: the toast and its view are built from
     * AppConfig2.getContext().
     */
    public static void showToastForYy(Context context,String msg){
        if (toast1 == null ) {
            toast1 = new Toast(AppConfig2.getContext());
            toast1.setDuration(Toast.LENGTH_SHORT);
            View view = View.inflate(AppConfig2.getContext(), R.layout.view_toast_yuyue, null);
            tv1 = view.findViewById(R.id.toast);
            toast1.setView(view);
        }
        tv1.setText(msg);
        toast1.show();
    }

    /**
     * Posts CENTER_TOP_SHOW, so it behaves exactly like showCenterTopToast, and the TOP_SHOW case
     * is not reached from here.
     */
    public static void showTopToast(String msg) {
        if (msg != null && AppConfig2.getContext() != null) {
            handler.obtainMessage(CENTER_TOP_SHOW, msg).sendToTarget();
        }
    }
}
