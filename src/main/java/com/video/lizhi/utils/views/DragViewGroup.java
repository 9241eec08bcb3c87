/*
 * Lets the user move this group inside its parent by dragging. onInterceptTouchEvent watches a
 * gesture and takes it over once the finger passes the touch slop; after that, onTouchEvent shifts
 * the view on each move, using the down point the two methods share.
 */
package com.video.lizhi.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A group the user can drag around its parent; a touch that does not move stays a click on its child.
 */
public class DragViewGroup extends RelativeLayout {
    private float downX, downY;
    private boolean dragging;

    public DragViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Below the slop, events go on to the child, so a short tap still clicks it.
            dragging = Math.abs(ev.getRawX() - downX) > slop || Math.abs(ev.getRawY() - downY) > slop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            View parent = (View) getParent();
            // Moves by the change since the last event and clamps to the parent: with a 1080 px
            // parent and a 200 px group, x stays between 0 and 880.
            setX(Math.max(0, Math.min(getX() + ev.getRawX() - downX, parent.getWidth() - getWidth())));
            setY(Math.max(0, Math.min(getY() + ev.getRawY() - downY, parent.getHeight() - getHeight())));
            // Resetting the reference point makes each move add only its own delta.
            downX = ev.getRawX();
            downY = ev.getRawY();
        }
        return true;
    }
}
