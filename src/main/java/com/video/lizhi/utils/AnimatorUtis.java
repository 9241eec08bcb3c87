/*
 * Static helpers that build and start property animations on Views: fades, slides, scale pulses,
 * rotation wiggles and a number badge that flies toward the bottom centre of the screen. Each call
 * creates its own animators, so calls share no state apart from the preferences read by
 * showDouDong. Most fade-out variants hide the view in an end listener and reset alpha to 1, so a
 * later show starts opaque. Looping effects either restart the same set through
 * RestartUntilCanceled, which the caller stops by cancelling the returned set, or call the method
 * again from the end listener.
 */
package com.video.lizhi.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nextjoy.library.log.LogUtils;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;

public class AnimatorUtis {
    /**
     * 点击弹性缩放动画
     */
    public static void clickAnimation(View view) {
        // The scale starts at 1.6x and settles at 1x. The spring interpolator makes it overshoot
        // and swing around 1 before it stops.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.6f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.6f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        // With factor 0.4 the sine period is 0.4 of the progress, which is 400 ms of the 1000 ms
        // run.
        animatorSet.setInterpolator(new SpringScaleInterpolator(0.4f));
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

    /**
     * view显示 淡入动画
     */
    public static void showAlphaAnimation(final View view, float fromA, float toA) {
        // The view is made visible first, so a fade-in from 0 is actually drawn.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator alpha = ObjectAnimator
                .ofFloat(view, "alpha", fromA, toA);
        alpha.setDuration(350);
        alpha.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha);
        animatorSet.start();
        // The view is hidden only when the fade targets exactly 0. Alpha is then reset to 1, so
        // the GONE view is opaque when it is next shown some other way.
        if (toA == 0) {
            alpha.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    view.setAlpha(1);
                    view.setVisibility(View.GONE);
                }
            });
        }
    }
    /**
     * view显示  颜色闪烁
     */
    public static AnimatorSet showAlphaColor(final View view) {
        // Returns null for a null view, so a caller that cancels the result must check it first.
        if (view == null) {
            return null;
        }
        view.setVisibility(View.VISIBLE);
        // The returned set restarts itself at each 15 s end until the caller cancels it.
        ObjectAnimator alpha = ObjectAnimator
                .ofFloat(view, "alpha", 0, 1f,0);
        //旋转
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0.5f, 0,60, 80);
        // The four rotation keyframes (0.5, 0, 60, 80 degrees) form three 5 s segments of
        // interpolated progress. The three alpha keyframes peak at 7.5 s and return to 0 at 15 s.
        rotation.setDuration(15000);
        alpha.setDuration(15000);
        rotation.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha).with(rotation);
        animatorSet.start();
        animatorSet.addListener(new RestartUntilCanceled());
        return animatorSet;
    }
    /**
     * Starts its set again at each end, until the set is cancelled.
     */
    private static class RestartUntilCanceled extends AnimatorListenerAdapter {
        /**
         * The flag is set by cancel and never cleared, so each set needs its own instance, and a
         * cancelled set does not loop again.
         */
        private boolean canceled;

        @Override
        public void onAnimationCancel(Animator animator) {
            // AnimatorSet.cancel() calls onAnimationCancel before onAnimationEnd, so the flag is
            // already set when the end check runs.
            canceled = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            super.onAnimationEnd(animator);
            if (!canceled) {
                // Restarting from the end callback replays the same set with this listener still
                // attached, which makes the loop.
                animator.start();
            }
        }
    }

    /**
     * view显示 淡入动画
     */
    public static void showAlphaOrScrollAnimation(final View view, float fromA, float toA, int time) {
        // A fade-in (fromA 0) on a view that is already VISIBLE, or a fade-out (fromA 1) on a view
        // that is already GONE, returns at once, so repeated calls for the same state do not
        // replay. Any other fromA always animates.
        if (view == null || (fromA == 0 && view.getVisibility() == View.VISIBLE) || (fromA == 1 && view.getVisibility() == View.GONE)) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        ObjectAnimator alpha = ObjectAnimator
                .ofFloat(view, "alpha", fromA, toA);
        //平移
        ObjectAnimator scrollX;
        // A fade-in slides from 50 px right to rest. Every other fromA slides from rest to 50 px
        // left, for example fromA 0.5.
        if (fromA == 0) {
            scrollX = ObjectAnimator.ofFloat(view, "translationX", 50, 0);
        } else {
            scrollX = ObjectAnimator.ofFloat(view, "translationX", 0, -50);
        }
        alpha.setDuration(time);
        scrollX.setDuration(time);
        alpha.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha).with(scrollX);
        animatorSet.start();
        if (toA == 0) {
            alpha.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    view.setAlpha(1);
                    view.setVisibility(View.GONE);
                }
            });
        }
    }
    /**
     * view显示 淡入动画
     */
    public static void showAlphaOrScrollAnimationVisible(final View view, float fromA, float toA, int start, int end, int time) {
        // Same guard as showAlphaOrScrollAnimation: skips a fade-in on a VISIBLE view and a
        // fade-out on a GONE view.
        if (view == null || (fromA == 0 && view.getVisibility() == View.VISIBLE) || (fromA == 1 && view.getVisibility() == View.GONE)) {
            return ;
        }
        view.setVisibility(View.VISIBLE);
        ObjectAnimator alpha = ObjectAnimator
                .ofFloat(view, "alpha", fromA, toA);
        //平移
        ObjectAnimator scrollY=ObjectAnimator.ofFloat(view,"translationY",start,end);
        alpha.setDuration(time);
        scrollY.setDuration(time);
        alpha.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha).with(scrollY);
        animatorSet.start();
        if (toA == 0) {
            // Unlike the other fade-outs, this listener leaves the view VISIBLE at alpha 1 with
            // translationY left at end. A later fade-in call with fromA 0 on this view therefore
            // meets the guard and returns.
            alpha.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    view.setAlpha(1);
                    view.setVisibility(View.VISIBLE);
                    animatorSet.end();
                    animatorSet.cancel();
                }
            });
        }
    }

    /**
     * view显示 抖动动画，未点击时循环执行
     */
    public static AnimatorSet showDouDong(final View view,final View hideview) {
        // Returns null for a null view. hideview is dereferenced without a check when the loop
        // stops, so it must be non-null.
        if (view == null) {
            return null;
        }
        view.setVisibility(View.VISIBLE);
        //旋转
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0, 0,0.5f, 0.5f,0,30,-30,0,0);
        //缩放
        ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleY", 1,1, 0.9f,1.1f,1,1),
                PropertyValuesHolder.ofFloat("scaleX",1,1, 0.9f, 1.1f,1,1));

        // The nine rotation keyframes form eight segments of 375 ms of interpolated progress, so
        // the 30 and -30 degree swings come late in each cycle. The set's 3000 ms duration also
        // applies to the scale animator.
        rotation.setDuration(3000);
        rotation.setInterpolator(new AnticipateOvershootInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(rotation).with(scale);
        animatorSet.setDuration(3000);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // While link_click reads 0, each end starts a brand-new call with new animators.
                // The set returned by the first call therefore covers only one cycle, and
                // cancelling it does not stop the later ones. Once the value is non-zero, the loop
                // ends and hideview is hidden.
                if(PreferenceHelper.ins().getIntShareData("link_click", 0)==0){
                    showDouDong(view,hideview);
                }else {
                    hideview.setVisibility(View.GONE);
                }
            }
        });
        return animatorSet;
    }
    /**
     * 循环缩放闪烁动画
     */
    public static AnimatorSet showRotationSanGuangColor(final View view) {
        // No null check here: view must be non-null. Alpha runs 25 s over six segments of about
        // 4.2 s each. Both scales reach 1.4 at 10 s and hold until the set ends at 25 s. The
        // restart then snaps the scale back to 1.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha",0f,1f,.5f,1.0f,0.2f,1f,0f);
        ObjectAnimator scaleX=ObjectAnimator.ofFloat(view,"scaleX",1,1.1f,1.3f,1.4f);
        ObjectAnimator scaleY=ObjectAnimator.ofFloat(view,"scaleY",1,1.2f,1.3f,1.4f);
        scaleX.setDuration(10000);

        anim.setDuration(25000);

        scaleY.setDuration(10000);

        AnimatorSet set = new AnimatorSet();
        set.play(anim).with(scaleX).with(scaleY);
        set.start();
        set.addListener(new RestartUntilCanceled());
        return set;
    }


    /**
     * 三光闪烁，循环执行
     */
    public static void showSanGuangColor(final View view) {
        // Returns no handle and has no stop condition: every end calls the method again. "x" and
        // "y" are the view's positions in its parent, not translations. The longest animator,
        // moveX, ends at 12 s, while alpha has already faded to 0 at 8 s. So the view is invisible
        // for the last 4 s of each cycle.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f, 1f,1f , 0f);
        ObjectAnimator moveY = ObjectAnimator.ofFloat(view, "y", 0, 100, 0);
        ObjectAnimator moveX = ObjectAnimator.ofFloat(view, "x", 0, 100, 0);
        moveY.setDuration(8000);
        moveX.setDuration(12000);
        anim.setDuration(8000);
        AnimatorSet set = new AnimatorSet();
        set.play(anim).with(moveY).with(moveX);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                showSanGuangColor(view);
            }
        });
    }

    /**
     * A caller's listener replaces the default one. Without a listener, only a slide that starts
     * at 0 hides the view, and INVISIBLE keeps its layout space.
     */
    public static void showScrollAnimation(final View view, int start, int end, AnimatorListenerAdapter listener) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator scrollY = ObjectAnimator.ofFloat(view, "translationY", start, end);
        scrollY.setDuration(350);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scrollY);
        animatorSet.start();
        if (listener != null) {
            scrollY.addListener(listener);
        } else if (start == 0) {
            scrollY.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    view.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    public static void showViewSuofang(final View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleY", 1, 0.95f, 1f, 0.95f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1, 0.95f, 1f, 0.95f, 1f));
        // Five keyframes over 2 s give four 500 ms segments: 95% at 0.5 s and 1.5 s, full size at
        // 1 s and 2 s.
        anim.setDuration(2 * 1000);
        anim.start();
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Stops once the view has left its closed screen.
                if (view.isAttachedToWindow()) {
                    showViewSuofang(view);
                }
            }
        });
    }

    /**
     * 类似于加入购物车动画
     *
     * @param addView  起始位置     eg:加入购物车view
     * @param context  上下文
     * @param RootView 根布局 eg:播放器进度框
     * @param number   要加入数字
     */
    public static void slectVideoAnnimantion(View addView, Context context, View RootView, int number) {
        /*获取起始view在屏幕上的位置*/
        int[] at_home_beginLocation = new int[2];
        // Screen coordinates from getLocationOnScreen are used directly as translations of the
        // badge inside RootView.
        addView.getLocationOnScreen(at_home_beginLocation);
        int mHeight = addView.getHeight();
        //起始坐标
        int startX = at_home_beginLocation[0];
        // Integer division rounds down first. For example, with y 1000 and height 80: 80/4*3 = 60,
        // so startY is 940. A height of 10 gives 10/4*3 = 6, not 7.5.
        int startY = at_home_beginLocation[1] - mHeight / 4 * 3;//起始高度上移view高度的四分之三

        // RootView must be a RelativeLayout, since it is cast for both addView and removeView.
        // Each call inflates its own badge and removes it in the end listener.
        final View buylayout = View.inflate(context, R.layout.popup_select_item, null);
        ((TextView) buylayout.findViewById(R.id.tv_number)).setText(number + "");

        ((RelativeLayout) RootView).addView(buylayout);//添加到起始位置，成为根view的子view
        //起始位置移动结束位置
        ObjectAnimator translationY = ObjectAnimator.ofFloat(buylayout, "translationY", startY, AppConfig2.getScreenHeight() - mHeight);

        //起始位置移动结束位置
        ObjectAnimator translationX = ObjectAnimator.ofFloat(buylayout, "translationX", startX, AppConfig2.getScreenWidth() / 2 - addView.getWidth() / 2);
        // translationY moves vertically, with an anticipating pull-back, to screen height minus
        // addView's height. translationX moves horizontally to screen width/2 minus addView
        // width/2, e.g. 1080/2 - 200/2 = 440.
        translationY.setDuration(800);
        translationX.setDuration(800);
        translationY.setInterpolator(new AnticipateInterpolator());
        //把动画组合
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationY).with(translationX);//两个动画同步进行
        //动画完成时所触发的事件
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                super.onAnimationEnd(animation);
                // AnimatorSet also fires onAnimationEnd after a cancel, so a cancelled flight
                // still removes its badge.
                buylayout.setVisibility(View.GONE);
                ((RelativeLayout) RootView).removeView(buylayout);
            }
        });
        //开始动画
        animatorSet.start();
    }


    /**
     * 类似于加入购物车动画
     *
     * @param addView  起始位置     eg:加入购物车view
     * @param context  上下文
     * @param RootView 根布局 eg:播放器进度框
     * @param number   要加入数字
     */
    public static void slectVideoAnnimantionNew(View addView, Context context, View RootView, String number) {
        /*获取起始view在屏幕上的位置*/
        int[] at_home_beginLocation = new int[2];
        // Same flight as slectVideoAnnimantion, but with a String label and the
        // popup_var_select_item layout. number + "" turns a null String into the text "null".
        addView.getLocationOnScreen(at_home_beginLocation);
        int mHeight = addView.getHeight();
        //起始坐标
        int startX = at_home_beginLocation[0];
        int startY = at_home_beginLocation[1] - mHeight / 4 * 3;//起始高度上移view高度的四分之三

        final View buylayout = View.inflate(context, R.layout.popup_var_select_item, null);
        ((TextView) buylayout.findViewById(R.id.tv_number)).setText(number + "");

        ((RelativeLayout) RootView).addView(buylayout);//添加到起始位置，成为根view的子view
        //起始位置移动结束位置
        ObjectAnimator translationY = ObjectAnimator.ofFloat(buylayout, "translationY", startY, AppConfig2.getScreenHeight() - mHeight);

        //起始位置移动结束位置
        ObjectAnimator translationX = ObjectAnimator.ofFloat(buylayout, "translationX", startX, AppConfig2.getScreenWidth() / 2 - addView.getWidth() / 2);
        translationY.setDuration(800);
        translationX.setDuration(800);
        // AnticipateInterpolator with its default tension first pulls the badge slightly against
        // its vertical path, then lets it travel to the end.
        translationY.setInterpolator(new AnticipateInterpolator());
        //把动画组合
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationY).with(translationX);//两个动画同步进行
        //动画完成时所触发的事件
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                super.onAnimationEnd(animation);
                buylayout.setVisibility(View.GONE);
                ((RelativeLayout) RootView).removeView(buylayout);
            }
        });
        //开始动画
        animatorSet.start();
    }


    /*自定义的差值器，弹簧效果*/
    public static class SpringScaleInterpolator implements Interpolator {
        //弹性因子，决定振荡周期
        private float factor;

        public SpringScaleInterpolator(float factor) {
            this.factor = factor;
        }

        @Override
        public float getInterpolation(float input) {
            // f(t) = 2^(-10t) * sin((t - factor/4) * 2pi / factor) + 1. With factor 0.4: at t=0,
            // sin(-pi/2) = -1, so f = 0. At t=1, 2^-10 * sin(4.5pi) + 1 is about 1.001. The swings
            // shrink as the exponential decays.
            double pow = Math.pow(2, -10 * input);
            pow = (float) (pow * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
            return (float) pow;
        }
    }

    /*view多段透明度动画，结束值为0时隐藏*/
    public static void showAlphaAnimation(final View view, float av0, float av1, float av2, float av3, float av4) {
        // Five keyframes over 1 s give four 250 ms segments. Only a final value of 0 hides the
        // view at the end.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator alpha = ObjectAnimator
                .ofFloat(view, "alpha", av0, av1, av2, av3, av4);
        alpha.setDuration(1 * 1000);
        alpha.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha);
        animatorSet.start();
        if (av4 == 0) {
            alpha.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    view.setAlpha(1);
                    view.setVisibility(View.GONE);
                }
            });
        }
    }


    /*view显示
   颜色闪烁*/
    public static void showAlphaColor(final View view, float a1, float a2) {
        view.setVisibility(View.VISIBLE);
        if (a1 == 0) {
           // The background must be a ColorDrawable, or the cast throws. On a fade-in from 0 where
           // the background is already white, the method returns with the view made VISIBLE and no
           // animation run.
           int color = ((ColorDrawable) view.getBackground()).getColor();
            LogUtils.d("打印颜色"+color+"--"+Color.parseColor("#ffffff"));
            //判断是否为白色
            if(color==Color.parseColor("#ffffff")){
                return;
            }
            view.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        ObjectAnimator alpha = ObjectAnimator
                .ofFloat(view, "alpha", a1, a2);
        alpha.setDuration(350);
        alpha.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha);
        animatorSet.start();
        // After a fade-out to 0 the view stays VISIBLE, with a transparent background and alpha
        // back at 1. This does not hide it the way the other variants do.
        if (a2 == 0) {
            alpha.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    view.setBackgroundColor(Color.parseColor("#00ffffff"));
                    view.setAlpha(1);
                }
            });

        }
    }
    /**
     * view显示 淡入动画
     */
    public static void showAlphaOrScrollAnimation(final View view, float fromA, float toA, int start, int end, int time) {
        // Same skip rule as the other scroll variants. Unlike the "Visible" variant, a fade-out to
        // 0 ends with the view GONE.
        if (view == null || (fromA == 0 && view.getVisibility() == View.VISIBLE) || (fromA == 1 && view.getVisibility() == View.GONE)) {
            return ;
        }
        view.setVisibility(View.VISIBLE);
        ObjectAnimator alpha = ObjectAnimator
                .ofFloat(view, "alpha", fromA, toA);
        //平移
        ObjectAnimator scrollY=ObjectAnimator.ofFloat(view,"translationY",start,end);
        alpha.setDuration(time);
        scrollY.setDuration(time);
        alpha.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha).with(scrollY);
        animatorSet.start();
        if (toA == 0) {
            alpha.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // Hidden with alpha and scaleY back at 1, so a later show is drawn whole.
                    view.setAlpha(1);
                    view.setVisibility(View.GONE);
                    animatorSet.end();
                    animatorSet.cancel();
                    view.setScaleY(1);
                }
            });
        }
    }


    /**
     * 多段透明度闪烁，结束后隐藏
     */
    public static void showAlphaAnimation(final View view, float av0, float av1, float av2, float av3, float av4, float av5, float av6, float av7) {
        // The view is hidden whatever the last value is. Eight keyframes over 1500 ms give seven
        // segments of about 214 ms.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator alpha = ObjectAnimator
                .ofFloat(view, "alpha", av0, av1, av2, av3, av4, av5, av6, av7);
        alpha.setDuration(3 * 500);
        alpha.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha);
        animatorSet.start();

        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                view.setAlpha(1);
                view.setVisibility(View.GONE);
            }
        });

    }


    /*view显示 淡入动画*/
    public static void showAlphaAnimation(final View view, float av0, float av1, int time) {
        // Same as the 350 ms fade, but with a caller-chosen duration in milliseconds.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator alpha = ObjectAnimator
                .ofFloat(view, "alpha", av0, av1);
        alpha.setDuration(time);
        alpha.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.play(alpha);
        animatorSet.start();
        if (av1 == 0) {
            alpha.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    view.setAlpha(1);
                    view.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * view显示 淡入动画
     */
    public static void showAlphaColor(final View view, boolean isshow) {
        // Showing shrinks the view from 5x to 1x while it fades in. Hiding grows it to 5x while it
        // fades out, then makes it GONE. Alpha 0 and scale 5 remain after hiding, and the show
        // branch overwrites them from its own start values.
        view.setVisibility(View.VISIBLE);
        PropertyValuesHolder alpha;
        PropertyValuesHolder scaleX;
        PropertyValuesHolder scaleY;
        if (isshow) {
            alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
            scaleY = PropertyValuesHolder.ofFloat("scaleY", 5f, 1f);
            scaleX = PropertyValuesHolder.ofFloat("scaleX", 5f, 1f);
        } else {
            alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 5f);
            scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 5f);
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleY, scaleX);
        animator.setDuration(300);
        animator.start();
        if (isshow) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    view.setVisibility(View.VISIBLE);
                }
            });
        } else {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    view.setVisibility(View.GONE);
                }
            });
        }
    }
}
