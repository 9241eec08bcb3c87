package com.video.lizhi.utils.views.tencentview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * The app's player: plays a model from a start position and reports its progress to the controller callback.
 */
public class MySuperPlayerView extends SuperPlayerView {
    private MyTCVodControllerLargeCallback controllerCallback;

    public MySuperPlayerView(Context context) {
        super(context);
    }

    public MySuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyTCVodControllerLargeCallback(MyTCVodControllerLargeCallback callback) {
        controllerCallback = callback;
    }

    /**
     * Plays the model from startMs.
     */
    public void playWithMode(SuperPlayerModel model, long startMs) {
        playWithMode(model);
        mVodPlayer.seek(startMs / 1000f);
    }

    public void release() {
        resetPlayer();
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event == 2005 && controllerCallback != null) {
            controllerCallback.setUpSchedule(param.getInt("EVT_PLAY_PROGRESS_MS"), param.getInt("EVT_PLAY_DURATION_MS"));
        }
    }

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
