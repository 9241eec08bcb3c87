/*
 * Extends the Tencent player view with its own control bar inflated on top, and routes the bar's
 * buttons and two player events to the one MyTCVodControllerLargeCallback the screen sets. Playing
 * from a position is playWithMode followed by a seek. The full-screen button keeps its own on/off
 * state, updates its label, notifies mSuperPlayEvt and then the callback. Until a callback is set,
 * every button is ignored.
 */
package com.video.lizhi.utils.views.tencentview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.video.lizhi.R;

/**
 * The app's player: plays a model from a start position, reports its progress and its end to the controller
 * callback, and has the control bar (favourite, download, share, next, full screen) that fires its events; full screen
 * also sends 2807 (entered) or 2808 (left) to the SuperPlayEvt.
 */
public class MySuperPlayerView extends SuperPlayerView implements View.OnClickListener {
    private MyTCVodControllerLargeCallback controllerCallback;
    private final TextView tv_collect, tv_full_screen;
    private boolean isFullScreen;

    public MySuperPlayerView(Context context) {
        this(context, null);
    }

    public MySuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view itself, so the ids below are found among its
        // children.
        inflate(context, R.layout.player_controller, this);
        tv_collect = findViewById(R.id.tv_collect);
        tv_full_screen = findViewById(R.id.tv_full_screen);
        tv_collect.setOnClickListener(this);
        findViewById(R.id.tv_dowload).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        tv_full_screen.setOnClickListener(this);
    }

    public void setMyTCVodControllerLargeCallback(MyTCVodControllerLargeCallback callback) {
        controllerCallback = callback;
    }

    /**
     * Plays the model from startMs.
     */
    public void playWithMode(SuperPlayerModel model, long startMs) {
        playWithMode(model);
        // The player seeks in seconds: 90500 ms becomes 90.5.
        mVodPlayer.seek(startMs / 1000f);
    }

    /**
     * Shows whether the video is a favourite.
     */
    public void setCollect(boolean isCollect) {
        tv_collect.setText(isCollect ? "已收藏" : "收藏");
    }

    @Override
    public void onClick(View v) {
        // Without a callback nothing happens, not even the full-screen toggle, so the state and
        // label stay in step with what the screen was told.
        if (controllerCallback == null) return;
        switch (v.getId()) {
            case R.id.tv_collect:
                controllerCallback.collect();
                break;
            case R.id.tv_dowload:
                controllerCallback.dowload();
                break;
            case R.id.tv_share:
                controllerCallback.share();
                break;
            case R.id.tv_next:
                controllerCallback.NextPlAY();
                break;
            case R.id.tv_full_screen:
                // The flag flips first so that the label, the event code and the callback all see
                // the new state.
                isFullScreen = !isFullScreen;
                tv_full_screen.setText(isFullScreen ? "退出全屏" : "全屏");
                if (mSuperPlayEvt != null) {
                    mSuperPlayEvt.playChangger(isFullScreen ? 2807 : 2808);
                }
                controllerCallback.fullScreen(isFullScreen);
                break;
        }
    }

    public void release() {
        resetPlayer();
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // Event 2005 passes the millisecond progress and duration read from its bundle; event 2006
        // calls NextPlAY, the same as the next button.
        if (event == 2005 && controllerCallback != null) {
            controllerCallback.setUpSchedule(param.getInt("EVT_PLAY_PROGRESS_MS"), param.getInt("EVT_PLAY_DURATION_MS"));
        } else if (event == 2006 && controllerCallback != null) {
            controllerCallback.NextPlAY();
        }
    }

    /**
     * Used by CustomShareUtils: FZ copies the link, QQ shares to QQ and WX to WeChat.
     */
    public enum shareType {
        WX, QQ, FZ
    }

    /**
     * The controller's events; a screen overrides those it follows.
     */
    public interface MyTCVodControllerLargeCallback {
        default void clickErrorPlay(boolean isErrorLive) {}
        default void collect() {}
        default void feedback() {}
        default void setUpSchedule(long startSchedule, long duration) {}
        default void share() {}
        default void clickShare(shareType mShareType) {}
        default void hide() {}
        default void setIsSlewing(boolean isSlewing) {}
        default void setCalculateSeek(int progress) {}
        default void NextPlAY() {}
        default void clickGoPlay() {}
        default void selectDefinition(String definition) {}
        default void dowload() {}
        default void selectVideo(int position, boolean isClick) {}
        default void fullScreen(boolean isFullScreen) {}
        default void upError() {}
        default void onPause() {}
        default void projectionScreen() {}
    }
}
