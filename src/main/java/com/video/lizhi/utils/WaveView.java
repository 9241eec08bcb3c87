/*
 * Draws one full sine period across the width, centred at half the height with a quarter-height
 * swing, filled down to the bottom edge. While the window has focus, each frame moves the phase
 * and asks for the next frame; losing focus stops the loop after one more draw.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled sine wave that rolls while its window has focus.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase;
    private boolean running;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(String color) {
        paint.setColor(Color.parseColor(color));
        invalidate();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        running = hasWindowFocus;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A width of at least 1 keeps the division below away from zero.
        int w = Math.max(getWidth(), 1), h = getHeight();
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, (float) (h / 2f + h / 4f * Math.sin(2 * Math.PI * x / w + phase)));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
        if (running) {
            // At 0.08 rad per frame, the wave comes round once in about 79 frames.
            phase += 0.08f;
            postInvalidateOnAnimation();
        }
    }
}
