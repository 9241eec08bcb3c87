/*
 * Runs fade and slide property animations on Android views. Every method first makes the view
 * VISIBLE, builds ObjectAnimators on alpha, translationX or translationY, and plays them through
 * an AnimatorSet. When the animation heads to rest (a target alpha of exactly 0, or a slide
 * starting at offset 0), an end listener hides or resets the view. The methods share no state,
 * since each call builds fresh animators. AnimationEndCallBack lets a caller learn when a
 * slide-out has finished.
 */
package com.tencent.liteav.demo.play.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.nextjoy.library.log.LogUtils;

public class AnimatorUtis {

    /**
     * Fades v from 'from' to 'to' over 350 ms. Only a target of exactly 0 counts as a fade-out,
     * after which the view is set GONE so it stops taking layout space.
     */
    public static void showAlphaAnimation(final View v, float from, float to) {
        v.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha",from,to);
        animator.setDuration(350);
        animator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(animator);


        set.start();
        if (to == 0) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    v.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Fades a white background in or out. When from is 0, the background must be a ColorDrawable
     * or the cast throws. If it is already opaque white, the method returns with the view made
     * VISIBLE but runs no animation.
     */
    public static void showAlphaColor(final View v, float from, float to) {
        v.setVisibility(View.VISIBLE);
        if (from==0){
            int color = ((ColorDrawable)v.getBackground()).getColor();
            LogUtils.d("打印颜色"+color+"--"+Color.parseColor("#ffffff"));
            if (color == Color.parseColor("#ffffff")) {
                return;
            } else {
                // Turns the background opaque white so that the fade-in from alpha 0 has something
                // to show.
                v.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha",from,to);
        animator.setDuration(350);
        animator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(animator);


        set.start();
        if (to == 0) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // A fade-out ends with a fully transparent white background and alpha back at
                    // 1, so the view stays VISIBLE and its children draw at full opacity.
                    v.setBackgroundColor(Color.parseColor("#00ffffff"));
                    v.setAlpha(1);
                }
            });
        }
    }
    public static void showAlphaOrScrollAnimation(final View v, float from, float to, int scroll,
                                                  boolean isSwipeGrid) {
        // Skips calls that would repeat the current state: showing a view that is already VISIBLE,
        // or hiding one that is already GONE. A from of, say, 0.5 passes this check whatever the
        // visibility.
        if (v==null||((from==0&&v.getVisibility()==View.VISIBLE)||(from==1&&v.getVisibility()==View.GONE))){
            return;
        }
        v.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha",from,to);




        ObjectAnimator animator2 =null;
        // With isSwipeGrid, an appearing view slides in from 50 px left of rest (-50 to 0) and a
        // disappearing one drifts 20 px right. Without it, both directions are mirrored.
        if(isSwipeGrid){
            if (from==0){//出现时
                animator2 = ObjectAnimator.ofFloat(v, "translationX", -50,0);
            }else {//消失时
                animator2 = ObjectAnimator.ofFloat(v, "translationX", 0,20);
            }
        }else {
            if (from==0){//出现时
                animator2 = ObjectAnimator.ofFloat(v, "translationX", 50,0);
            }else {//消失时
                animator2 = ObjectAnimator.ofFloat(v, "translationX", 0,-20);
            }
        }



        animator.setDuration(500L);
        animator.setDuration(500L);
        animator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(animator).with(animator2);
        set.start();
        if (to == 0) {
            // After a fade-out the view is GONE with alpha restored to 1. Its translation stays at
            // the end offset, which the next appear animator overwrites because it starts from its
            // own offset.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    v.setAlpha(1);
                    v.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * Works like showAlphaOrScrollAnimation but slides vertically, and the isSwipeGrid test is
     * inverted. Without it, the view drops in from 20 px above rest and leaves 10 px downward;
     * with it, the view rises from 20 px below and leaves 10 px upward.
     */
    public static void showAlphaOrScrollTopOrBomAnimation(final View v, float from, float to, int scroll,
                                                  boolean isSwipeGrid) {
        if (v==null||((from==0&&v.getVisibility()==View.VISIBLE)||(from==1&&v.getVisibility()==View.GONE))){
            return;
        }
        v.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha",from,to);

        ObjectAnimator animator2 =null;
        if(!isSwipeGrid){
            if (from==0){//出现时
                animator2 = ObjectAnimator.ofFloat(v, "translationY", -20,0);
            }else {//消失时
                animator2 = ObjectAnimator.ofFloat(v, "translationY", 0,10);
            }
        }else {
            if (from==0){//出现时
                animator2 = ObjectAnimator.ofFloat(v, "translationY", 20,0);
            }else {//消失时
                animator2 = ObjectAnimator.ofFloat(v, "translationY", 0,-10);
            }
        }
        animator.setDuration(500L);
        animator.setDuration(500L);
        animator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(animator).with(animator2);
        set.start();
        if (to == 0) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    v.setAlpha(1);
                    v.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Fades over a duration in ms chosen by the caller, and ignores a null view. A fade to 0 ends
     * INVISIBLE rather than GONE, so the view keeps its layout space, and alpha is reset to 1 for
     * the next show.
     */
    public static void showAlphaAnimation(final View v, float from, float to, int duration) {
        if (v==null){
            return;
        }
        v.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha",from,to);

        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(animator);


        set.start();
        if (to == 0) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    v.setAlpha(1);
                    v.setVisibility(View.INVISIBLE);
                }
            });
        }
    }


   /**
    * Slides v vertically from 'scroll' to 'endscroll' px over 200 ms. A start of 0 means leaving
    * the rest position: the slide accelerates and the view is set GONE at the end. Example: (v, 0,
    * 300) speeds up 300 px downward, then hides.
    */
   public static void showScrollAnimation(final View v, int scroll, int endscroll) {
       v.setVisibility(View.VISIBLE);
       ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "translationY",scroll,endscroll);
       animator2.setDuration(200);
       if (scroll==0){
           //遮挡
           animator2.setInterpolator(new AccelerateInterpolator());

       }else {
           //显示
           animator2.setInterpolator(new DecelerateInterpolator());
       }
        AnimatorSet set2 = new AnimatorSet();
        set2.play(animator2);

        set2.start();
       if (scroll == 0) {
           animator2.addListener(new AnimatorListenerAdapter() {
               @Override
               public void onAnimationEnd(Animator animation) {
                   super.onAnimationEnd(animation);
                   v.setVisibility(View.GONE);
               }
           });
       }
    }


    /**
     * Works like the three-argument version. callBack, which may be null, runs after the view is
     * set GONE and only when scroll is 0, so slide-ins never report their end.
     */
    public static void showScrollAnimation(final View v, int scroll, int endscroll, final AnimationEndCallBack callBack) {
        v.setVisibility(View.VISIBLE);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "translationY", scroll, endscroll);
        animator2.setDuration(200);
        if (scroll == 0) {
            //遮挡
            animator2.setInterpolator(new AccelerateInterpolator());

        } else {
            //显示
            animator2.setInterpolator(new DecelerateInterpolator());
        }
        AnimatorSet set2 = new AnimatorSet();
        set2.play(animator2);

        set2.start();
        if (scroll == 0) {
            animator2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    v.setVisibility(View.GONE);
                    if (null != callBack) {
                        callBack.onEndCallBack();
                    }
                }
            });
        }
    }

    /**
     * Notified when a slide-out that started at offset 0 has finished and the view is GONE.
     */
    public interface AnimationEndCallBack {
        void onEndCallBack();
    }
}
