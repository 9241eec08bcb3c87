// Stand-in for the LiteAV VOD player, a renderer: reports play events over the video's duration, decoding nothing.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private int durationMs;
    private int progressMs;
    private boolean playing;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            progressMs = Math.min(progressMs + 1000, durationMs);
            // a video whose duration can't be read plays on without an end
            if (durationMs > 0 && progressMs >= durationMs) {
                playing = false;
                report(2006);
            } else {
                report(2005);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    /**
     * Rotates the whole view rather than only the rendered picture, as the SDK does.
     */
    public void setRenderRotation(int rotation) {
        if (view != null) {
            view.setRotation(rotation);
        }
    }

    public int startVodPlay(String url) {
        stopPlay(true);
        durationMs = duration(url);
        playing = true;
        handler.post(() -> {
            report(2013);
            report(2004);
            report(2005);
            if (playing) {
                handler.postDelayed(tick, 1000);
            }
        });
        return 0;
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (!playing && (durationMs == 0 || progressMs < durationMs)) {
            playing = true;
            handler.postDelayed(tick, 1000);
        }
    }

    /**
     * Clamps to the duration read at start, so when that is 0 every seek lands at 0, unlike the
     * SDK, which seeks within the stream.
     */
    public void seek(float seconds) {
        progressMs = Math.max(0, Math.min((int) (seconds * 1000), durationMs));
        report(2005);
    }

    public void stopPlay(boolean clearLastFrame) {
        pause();
        handler.removeCallbacksAndMessages(null);
        progressMs = 0;
    }

    private void report(int event) {
        if (listener == null) {
            return;
        }
        Bundle param = new Bundle();
        param.putInt("EVT_PLAY_PROGRESS_MS", progressMs);
        param.putInt("EVT_PLAY_DURATION_MS", durationMs);
        listener.onPlayEvent(event, param);
    }

    private static int duration(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url);
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
