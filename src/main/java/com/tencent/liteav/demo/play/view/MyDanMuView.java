/*
 * Shows time-stamped scrolling comments over video using the DanmakuFlameMaster view. Every
 * constructor runs init, which configures a shared DanmakuContext, registers a callback that
 * starts drawing once preparation ends, installs the click handler, and prepares with an empty
 * parser. Comments then arrive through danmuStart, which replaces the screen with a whole list, or
 * through sendDanmu, which adds one at the current time. Each added comment's index links it back
 * to danmu_list_data, which the click handler reads to find a jump target. The style setters
 * change mContext for later drawing.
 */
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nextjoy.library.log.LogUtils;
import com.tencent.liteav.demo.play.danmu.DanmukuBean;
import com.tencent.liteav.demo.play.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.AlphaValue;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class MyDanMuView extends DanmakuView {

    private DanmakuContext mContext;
    /**
     * Holds the last comment built by addDanmaku or addDanmakugf; callers read it right after the
     * add to set its index. It becomes null when the factory returns null.
     */
    private BaseDanmaku danmaku;
    /**
     * Replaced by danmuStart. Position i here matches the index given to the comment built from
     * entry i.
     */
    private List<DanmukuBean> danmu_list_data=new ArrayList<>();
    /**
     * Yields an empty set, so preparation loads no comments and every comment comes through
     * addDanmaku.
     */
    private BaseDanmakuParser parser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };
    public MyDanMuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    public MyDanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public MyDanMuView(Context context) {
        super(context);
        init(context);
    }
    /**
     * Adds one right-to-left comment at startTime, in ms. A size or colour that does not parse is
     * swallowed and keeps the factory default. The colour is a decimal number cast to int, so
     * "4294967295" becomes -1, i.e. 0xFFFFFFFF.
     */
    private void addDanmaku(String content, long startTime,String color,String textsize) {
        // Each call makes a new right-to-left scrolling comment and stores it in the danmaku
        // field.
        danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null) {
            return;
        }
        danmaku.text = content;
        danmaku.padding = 10;
        try {
            danmaku.textSize = DensityUtil.sp2px(getContext(),Float.parseFloat(textsize));
        }catch (Exception e){

        }
        try {
            danmaku.textColor = (int) Long.parseLong(color);
        }catch (Exception e){

        }
        // Scales this comment's duration by the scroll speed factor in force when it is added,
        // which is the value last set by setTextSpeed.
        danmaku.duration.setFactor(mContext.scrollSpeedFactor);
        danmaku.setTime(startTime);
        addDanmaku(danmaku);

    }

    /**
     *  描述：发送高级弹幕
     */
    private void addDanmakugf(String content, long startTime,String color,String textsize) {
        // Runs the same steps as addDanmaku, line for line; danmuStart sends here every entry
        // whose type is not "1".
        danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null) {
            return;
        }
        danmaku.text = content;
        danmaku.padding = 10;
        try {
            danmaku.textSize = DensityUtil.sp2px(getContext(),Float.parseFloat(textsize));
        }catch (Exception e){

        }
        try {
            danmaku.textColor = (int) Long.parseLong(color);
        }catch (Exception e){

        }
        danmaku.duration.setFactor(mContext.scrollSpeedFactor);
        danmaku.setTime(startTime);
        addDanmaku(danmaku);

    }

    /**
     * 描述：初始化弹幕
     * @param context
     */
    private void init(Context context) {
        mContext = DanmakuContext.create();
        mContext.setDuplicateMergingEnabled(true);
        // Comments scroll at 2.0 until setTextSpeed picks another speed.
        mContext.setScrollSpeedFactor(2.0f);


        // Allows at most 5 lines of scrolling comments, the same limit as setTextLine(0).
        HashMap<Integer, Integer> maxLines = new HashMap<>();
        maxLines.put(BaseDanmaku.TYPE_SCROLL_RL, 5);
        mContext.setMaximumLines(maxLines);
        setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void prepared() {
                // Drawing starts only once prepare has finished, through this callback.
                start();

            }
        });
        setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public  boolean onDanmakuClick(IDanmakus danmakus) {
                LogUtils.d("DFM", "onDanmakuClick: danmakus size:" + danmakus.size());
                // When several comments lie under the touch, only the last one in the set is acted
                // on.
                BaseDanmaku latest = danmakus.last();
                if (null != latest) {
                    LogUtils.d("DFM", "onDanmakuClick: text of latest danmaku:" + latest.text);

                    try {
                        // An index outside the list, such as -1 from sendDanmu, makes get throw,
                        // and the catch drops the jump.
                        if (danmu_list_data!=null&&danmu_list_data.size()>0&&danmu_list_data.get(latest.index).getJump_type().equals("1")&&!TextUtils.isEmpty(danmu_list_data.get(latest.index).getJump_url())) {
                            com.nextjoy.library.event.dispatch.EventManager.getInstance().sendEvent(615539, 0, 0,danmu_list_data.get(latest.index).getJump_url());
                        }
                    }catch (Exception e){

                    }

                    // Returning true consumes the click once a comment was hit, even when no jump
                    // was sent.
                    return true;
                }
                return false;
            }

            public boolean onDanmakuLongClick(IDanmakus danmakus) {
                return false;
            }

            @Override
            public boolean onViewClick(IDanmakuView view) {
                return false;
            }
        });
        mContext.setTypeface(Typeface.DEFAULT_BOLD);
        // Runs after the context is configured. With the empty parser, preparation ends with no
        // comments and then triggers prepared().
        prepare(parser, mContext);
        enableDanmakuDrawingCache(true);



    }
    /**
     * Passing true hides the comment layer and false shows it, despite the method's name.
     */
    public void Show(boolean hide){
       if (hide){
           hide();
       }else {
           show();
       }



    }


    /**
     * Clears the screen and stores dalist, even when it is null. Progress is in seconds, so "12.5"
     * starts at 12500 ms. Type "1" goes to addDanmaku and every other type to addDanmakugf. An
     * entry that does not parse is skipped, and the others are still added.
     */
    public void danmuStart(List<DanmukuBean> dalist){

        try {
            removeAllDanmakus(true);
            this.danmu_list_data=dalist;
            if (dalist != null && dalist.size() > 0) {
                for (int i = 0; i < dalist.size(); i++) {
                    try {
                        Float seconds= Float.parseFloat(dalist.get(i).getProgress());
                        if (dalist.get(i).getType().equals("1")){
                            addDanmaku(dalist.get(i).getContent(), (long) (seconds*1000), dalist.get(i).getColor(),dalist.get(i).getFontsize());
                        }else {
                            addDanmakugf(dalist.get(i).getContent(), (long) (seconds*1000), dalist.get(i).getColor(),dalist.get(i).getFontsize());
                        }
                        // A click looks this comment up in danmu_list_data by its index.
                        danmaku.index = i;
                    }catch (Exception e){

                    }
                }
            }
        }catch (Exception e){

        }


    }
    /**
     * Moves the comment timeline to ms milliseconds; the int widens to long without loss.
     */
    public void seekto(int ms){
        LogUtils.d("弹幕拖动进度："+ms);
        seekTo((long) ms);

    }

    //弹幕样式方法
    public void setTextSize(int i) {
        // Index 0 to 4 picks a scale of 0.8, 1.0, 1.2, 1.5 or 1.8, and any other index keeps 1.0.
        // Example: 3 draws text 1.5 times its size.
        float textsize = 1.0f;
        switch (i) {
            case 0:
                textsize = 0.8f;
                break;
            case 1:
                textsize = 1.0f;
                break;
            case 2:
                textsize = 1.2f;
                break;
            case 3:
                textsize = 1.5f;
                break;
            case 4:
                textsize = 1.8f;
                break;
        }
        mContext.setScaleTextSize(textsize);
    }

    public void setTextSpeed(int i) {
        // Index 0 to 4 maps to a factor of 5.0, 2.5, 2.2, 1.6 or 1.0. Because the factor scales
        // each comment's duration, a higher index gives a shorter, faster scroll. Any other index
        // gives 2.2, not the 2.0 set in init.
        float textSpeed = 2.2f;
        switch (i) {
            case 0:
                textSpeed = 5.0f;
                break;
            case 1:
                textSpeed = 2.5f;
                break;
            case 2:
                textSpeed = 2.2f;
                break;
            case 3:
                textSpeed = 1.6f;
                break;
            case 4:
                textSpeed = 1.0f;
                break;
        }
        mContext.setScrollSpeedFactor(textSpeed);
    }

    public void setTouMing(int transparency) {
        //透明度
        mContext.setDanmakuTransparency((float) (255 - transparency * 2) / AlphaValue.MAX);

    }

    //弹幕数量
    public void setTextLine(int line) {
        //行数
        int textLine_;
        // Index 0 to 4 allows 5, 6, 7, 10 or 14 lines, and any other index falls back to 5, the
        // value init sets.
        switch (line) {
            case 0:
                textLine_ = 5;
                break;
            case 1:
                textLine_ = 6;
                break;
            case 2:
                textLine_ = 7;
                break;
            case 3:
                textLine_ = 10;
                break;
            case 4:
                textLine_ = 14;
                break;
            default:
                textLine_ = 5;
                break;
        }

        // A fresh map replaces the previous line limit for right-to-left comments.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, textLine_);
        mContext.setMaximumLines(maxLinesPair);
    }

    /**
     * 功能描述 : 发评论弹幕
     */
    public void sendDanmu(String text,String color) {
        // Sent at the current playback time with size 20 sp. 'color' is parsed as the colour
        // number.
        addDanmaku(text,getCurrentTime(),color,"20");
        // A sent comment has no entry in danmu_list_data, so a click on it jumps nowhere.
        danmaku.index = -1;
    }

    /**
     * Feeds a synthetic press and release at (x, y), 1000 ms apart, straight into onTouchEvent so
     * that the view's own touch handling sees them. Both events are recycled once handled and must
     * not be used afterward.
     */
    public void setSimulateClick(float x, float y) {
        long downTime = SystemClock.uptimeMillis();
        MotionEvent downEvent =
                MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent upEvent =
                MotionEvent.obtain(downTime + 1000, downTime + 1000, MotionEvent.ACTION_UP, x, y, 0);
        onTouchEvent(downEvent);
        onTouchEvent(upEvent);
        downEvent.recycle();
        upEvent.recycle();
    }
}
