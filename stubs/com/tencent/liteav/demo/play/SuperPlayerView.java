// Stand-in for the LiteAV player kit's view, a renderer: plays SuperPlayerModel.videoURL on a TXVodPlayer.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class SuperPlayerView extends FrameLayout implements ITXLivePlayListener {
    public interface SuperPlayEvt {
        void playChangger(int change);
    }

    protected final TXVodPlayer mVodPlayer;
    protected SuperPlayEvt mSuperPlayEvt;

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TXCloudVideoView videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mVodPlayer = new TXVodPlayer(context);
        mVodPlayer.setPlayerView(videoView);
        mVodPlayer.setPlayListener(this);
    }

    public void setSuperPlayEvt(SuperPlayEvt evt) {
        mSuperPlayEvt = evt;
    }

    public void playWithMode(SuperPlayerModel model) {
        mVodPlayer.startVodPlay(model.videoURL);
    }

    public void onPause() {
        mVodPlayer.pause();
    }

    public void onResume() {
        mVodPlayer.resume();
    }

    public void resetPlayer() {
        mVodPlayer.stopPlay(true);
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
    }

    @Override
    public void onNetStatus(Bundle status) {
    }
}
