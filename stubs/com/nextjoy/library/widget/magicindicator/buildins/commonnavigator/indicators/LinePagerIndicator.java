// Stand-in for the nextjoy library (the maker's own, not served): a line under the selected title.
package com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final float lineHeight;
    private int mode;
    private float yOffset;
    private float roundRadius;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(int color) {
        paint.setColor(color);
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    private float left(View v) {
        return mode == 0 ? v.getLeft() : v.getLeft() + v.getPaddingLeft();
    }

    private float right(View v) {
        return mode == 0 ? v.getRight() : v.getRight() - v.getPaddingRight();
    }

    @Override
    public void onPageScrolled(List<View> titles, int position, float offset) {
        View cur = titles.get(position);
        View next = titles.get(Math.min(position + 1, titles.size() - 1));
        float bottom = getHeight() - yOffset;
        line.set(left(cur) + (left(next) - left(cur)) * offset, bottom - lineHeight,
                right(cur) + (right(next) - right(cur)) * offset, bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
