package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.AdNewSubstituteBean;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.GsonUtils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.ArrayList;

/**
 * The full-screen (splash) ad: tries the slots of its ad type one after another. Every path ends in one call to
 * the listener: succeed, showError when the slots run out, or timerOut after 5 s without an answer.
 */
public class ADQPVideoUtils {
    private static final long TIME_OUT = 5000;
    private static ADQPVideoUtils utils;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ADQPVideoUtils ins() {
        if (utils == null) {
            utils = new ADQPVideoUtils();
        }
        return utils;
    }

    public void LoadQPVideo(Activity activity, ArrayList<NewAdSubstituteAll> code_list, int adShowType, ImageView iv_ad_ico, ViewGroup container, ADShowChanger listener) {
        final boolean[] ended = {false};
        ADShowChanger once = new ADShowChanger() {
            @Override
            public void succeed(String adtype, String ids, boolean isPlay) {
                if (end()) listener.succeed(adtype, ids, isPlay);
            }

            @Override
            public void showError(String messges) {
                if (end()) listener.showError(messges);
            }

            @Override
            public void timerOut() {
                if (end()) listener.timerOut();
            }

            private boolean end() {
                handler.removeCallbacksAndMessages(ended);
                boolean first = !ended[0];
                ended[0] = true;
                return first;
            }
        };
        handler.postAtTime(once::timerOut, ended, android.os.SystemClock.uptimeMillis() + TIME_OUT);
        if (code_list != null && code_list.size() > 0) {
            load(activity, new ArrayList<>(code_list), once);
            return;
        }
        API_AD.ins().getAD_API("qpAD", adShowType, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String json, int status, String msg, int next, boolean isCache) {
                AdNewSubstituteBean bean = status == 200 ? GsonUtils.json2Bean(json, AdNewSubstituteBean.class) : null;
                load(activity, bean == null || bean.getList() == null ? new ArrayList<>() : bean.getList(), once);
                return false;
            }
        });
    }

    private void load(Activity activity, ArrayList<NewAdSubstituteAll> slots, ADShowChanger listener) {
        if (slots.isEmpty()) {
            listener.showError("广告循环完毕");
            return;
        }
        NewAdSubstituteAll slot = slots.remove(0);
        WMRewardAd ad = new WMRewardAd(activity, new WMRewardAdRequest(slot.getCode_id(), null, null));
        ad.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                ad.show(activity, null);
            }

            @Override
            public void onVideoAdLoadError(WindMillError error, String placementId) {
                load(activity, slots, listener);
            }

            @Override
            public void onVideoAdPlayStart(AdInfo info) {
                listener.succeed(slot.getAd_company_id(), slot.getCode_id(), true);
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo info) {
            }

            @Override
            public void onVideoAdClicked(AdInfo info) {
            }

            @Override
            public void onVideoAdClosed(AdInfo info) {
            }

            @Override
            public void onVideoAdPlayError(WindMillError error, String placementId) {
                load(activity, slots, listener);
            }

            @Override
            public void onVideoRewarded(AdInfo info, WMRewardInfo rewardInfo) {
            }
        });
        ad.loadAd();
    }
}
