// Stand-in for DanmakuFlameMaster's view: draws comments scrolling right to left; hands taps to its listener.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {
    private final Danmakus danmakus = new Danmakus();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DanmakuContext config = DanmakuContext.create();
    /**
     * Only prepared() is ever called on this callback in this stub; DanmakuFlameMaster also
     * reports updateTimer, danmakuShown and drawingFinished through it.
     */
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private long startUptime;
    private boolean started;
    private boolean shown = true;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        clickListener = listener;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        IDanmakus parsed = parser.getDanmakus();
        if (parsed instanceof Danmakus) {
            for (BaseDanmaku d : (Danmakus) parsed) {
                addDanmaku(d);
            }
        }
        post(() -> {
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    /**
     * Does nothing in this stub; in DanmakuFlameMaster it switches the view's drawing cache on or
     * off.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void start() {
        startUptime = SystemClock.uptimeMillis();
        started = true;
        invalidate();
    }

    public void show() {
        shown = true;
        invalidate();
    }

    public void hide() {
        shown = false;
        invalidate();
    }

    public void seekTo(long ms) {
        startUptime = SystemClock.uptimeMillis() - ms;
        invalidate();
    }

    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startUptime : 0;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        danmakus.add(danmaku);
        invalidate();
    }

    /**
     * The flag is ignored here; the library also clears its drawing cache when it is true.
     */
    public void removeAllDanmakus(boolean clearDrawingCache) {
        danmakus.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || !shown) {
            return;
        }
        long now = getCurrentTime();
        boolean pending = false;
        paint.setTypeface(config.typeface);
        int line = 0;
        for (BaseDanmaku d : danmakus) {
            int row = line++;
            long duration = d.duration.value();
            d.bounds.setEmpty();
            if (now < d.getTime()) {
                pending = true;
                continue;
            }
            if (now >= d.getTime() + duration || d.text == null) {
                continue;
            }
            pending = true;
            paint.setTextSize(d.textSize * config.scaleTextSize);
            paint.setColor(d.textColor);
            paint.setAlpha((int) (255 * Math.max(0f, Math.min(1f, config.transparency))));
            String text = d.text.toString();
            float width = paint.measureText(text) + 2 * d.padding;
            float lineHeight = paint.getFontSpacing() + 2 * d.padding;
            float left = getWidth() - (getWidth() + width) * (now - d.getTime()) / duration;
            // The row comes from the comment's list position modulo maxLines, so comments can
            // overlap; the library lays comments out to avoid collisions.
            float top = lineHeight * (row % Math.max(1, config.maxLines));
            d.bounds.set(left, top, left + width, top + lineHeight);
            canvas.drawText(text, left + d.padding, top + d.padding - paint.ascent(), paint);
        }
        if (pending) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null) {
            return super.onTouchEvent(event);
        }
        // Long presses never reach onDanmakuLongClick in this stub, unlike the library.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Danmakus hits = new Danmakus();
            for (BaseDanmaku d : danmakus) {
                if (d.bounds.contains(event.getX(), event.getY())) {
                    hits.add(d);
                }
            }
            if (hits.isEmpty() || !clickListener.onDanmakuClick(hits)) {
                clickListener.onViewClick(this);
            }
        }
        return true;
    }
}
