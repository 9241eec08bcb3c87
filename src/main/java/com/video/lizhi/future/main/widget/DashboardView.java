/*
 * setSpeed stores the value and invalidates. onDraw then redraws the track, the filled part and
 * the label from the view's current size.
 */
package com.video.lizhi.future.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The speed test's gauge: a 270° arc filled in proportion to the speed (full at 100 Mbps), with the figure in the middle.
 */
public class DashboardView extends View {
    private static final double MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private double speed;

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSpeed(double speed) {
        this.speed = speed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()), stroke = size / 12;
        // The oval fits a square of the shorter side, centred across, aligned to the top and inset
        // by the stroke. A 600×400 view gives size 400, a stroke of about 33, and an oval from 133
        // to 467 across and 33 to 367 down.
        oval.set((getWidth() - size) / 2 + stroke, stroke, (getWidth() + size) / 2 - stroke, size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#DDE5FA"));
        // Android angles run clockwise from three o'clock, so sweeping 270° from 135° leaves the
        // gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(Color.parseColor("#567CE7"));
        // Speeds above MAX fill the whole arc: 25 gives 67.5°, and 150 gives 270°.
        canvas.drawArc(oval, 135, (float) (270 * Math.min(speed, MAX) / MAX), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(size / 6);
        // The label shows the unclamped speed with two decimals in the default locale. Its
        // baseline sits one stroke width below the middle of the square.
        canvas.drawText(String.format("%.2f Mbps", speed), getWidth() / 2f, size / 2 + size / 12, paint);
    }
}
