/*
 * Loads and shows a rewarded video through the WindMill SDK, working through an ordered list of ad
 * slots until one starts playing or the list runs out. LoadJLVideo fetches the "fullAD" slot list
 * from API_AD when none is given. It then wraps the caller's ADShowChanger in an
 * ADRecursionCallHelper whose showError moves on to the next slot through loadAdList. loadAdList
 * takes the head slot, records its code id, posts a 5-second timing message and calls tobid, which
 * arms its own 5-second timeout and loads the ad. A single shared instance holds the per-load
 * state (adType, loadStrat, tobidload, mHandler), so overlapping loads would share those fields.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.log.LogUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.video.lizhi.AdSwitchConfig;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADRecursionCallHelper;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.UMUpLog;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class ADJLUserGetVideoUtils extends ADBaseUtils{

    private Activity mActivity;
    /**
     * Created by ins() on first call, with no locking.
     */
    private static ADJLUserGetVideoUtils utils;
    private String adType,code_id;
    /**
     * The what code of the delayed timing message that mHandler turns into a type-3 load-time
     * report.
     */
    private final int LOAD_TIME_LANG = 1;
    /**
     * Set just before tobid in loadAdList; upLoadADLoadTime reports nothing while it is still 0.
     */
    private long loadStrat = 0;
    /**
     * Holds code ids that loadAdList has started; showError checks membership to choose between
     * its two branches.
     */
    private ArrayList<String> error_ad_id = new ArrayList<>();
    private ADTVJLVideoLanzUtils mADTVJLVideoLanzUtils= new ADTVJLVideoLanzUtils();
    public static ADJLUserGetVideoUtils ins() {
        if (utils == null) {
            utils = new ADJLUserGetVideoUtils();
        }
        return utils;
    }


    private RewardVideoAD rewardVideoAD;
    private WMRewardAd rewardVideoAd;

    /**
     * 加载JL广告位
     */

    public void LoadJLVideo(Activity mContext, ArrayList<NewAdSubstituteAll> code_list, int adShowType, ImageView iv_jl_ad_ico, ADShowChanger AdListener){
        // With no slot list, fetch the "fullAD" config and re-enter with its list; the listener
        // gets an error if the status is not 200, or the body does not parse or has no slots.
        if(code_list==null||code_list.size()==0) {
            // Re-enters LoadJLVideo only with a non-empty list, so this fetch runs at most once
            // per call chain.
            API_AD.ins().getAD_API("fullAD",adShowType, new StringResponseCallback() {
                @Override
                public boolean onStringResponse(String json, int status, String info, int next, boolean isCache) {
                    if(status==200){
                        ADData adData = GsonUtils.json2Bean(json, ADData.class);
                        if(adData!=null&&adData.getCode_list()!=null&&adData.getCode_list().size()>0){
                            LoadJLVideo(mContext,adData.getCode_list(),adShowType,iv_jl_ad_ico,AdListener);
                        }else{
                            AdListener.showError("接口为空");
                        }
                    }else{
                        AdListener.showError("接口为空");
                    }
                    return false;
                }
            });
            return;
        }
        loadAdList(mContext,adShowType,iv_jl_ad_ico,AdListener, new ADRecursionCallHelper(AdListener,code_list) {
            @Override
            public void showError(String error_num, String error_msg, NewAdSubstituteAll ad_bean, ArrayList<NewAdSubstituteAll> tpAdList) {
                super.showError(error_num, error_msg,ad_bean,tpAdList);
                LogUtils.log("logADs----激励视频失败位置："+error_msg+" 代码位:"+ad_bean.getCode_id()+" 原因:"+error_num);
                // Cancels the pending 5-second timing message so a failed slot is not also
                // reported as type 3.
                mHandler.removeMessages(LOAD_TIME_LANG);
                // loadAdList has already added this code id, so the usual path is the else branch:
                // drop the id, report the failure time as type 2, then try the next slot. The
                // first branch runs only when the id is already gone and retrySwitch is 1.
                if(!error_ad_id.contains(ad_bean.getCode_id()) && AdSwitchConfig.retrySwitch==1) {
                    if(AppConfig2.isDebug){
                        loadAdList(mContext,adShowType,iv_jl_ad_ico,AdListener,this,tpAdList);
                    }else {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("adtype", "激励" + ad_bean.getAd_company_id());
                        map.put("error_code", ad_bean.getCode_id());
                        map.put("error_msg", error_num);
                        UMUpLog.upLog(mContext, "ad_error_rety", map
                        );
                        LogUtils.log("logADs----激励视频失败后异常 多次调用");
                    }
                }else{
                    error_ad_id.remove(ad_bean.getCode_id());
                    upLoadADLoadTime(2,ad_bean.getAd_company_id());
                    loadAdList(mContext,adShowType,iv_jl_ad_ico,AdListener,this,tpAdList);
                }
            }

            @Override
            public void showErrorEnd() {
                super.showErrorEnd();
                AdListener.showError("广告循环完毕");
            }

            @Override
            public void showSucceed(NewAdSubstituteAll ad_bean, ArrayList<NewAdSubstituteAll> tpAdList) {
                super.showSucceed(ad_bean,tpAdList);
                mHandler.removeMessages(LOAD_TIME_LANG);
                upLoadADLoadTime(1,ad_bean.getAd_company_id());
            }
        },code_list);
    }



    /**
     * Loads one slot with WMRewardAd and shows it once it is ready. tobidOut fails the slot with
     * code 500 after 5000 ms unless a load callback has set tobidload first. A callback arriving
     * after 5000 ms returns early, because the timeout has already moved the chain on. For
     * example, a success at 6200 ms is not shown.
     */
    private void tobid(Activity mContext, int adShowType, NewAdSubstituteAll ad_bean, ArrayList<NewAdSubstituteAll> tpAdList, ADRecursionCallHelper adCallHelper) {
        long startTimes = System.currentTimeMillis();
        // Reset so this slot's timeout fires unless one of this slot's load callbacks answers in
        // time.
        tobidload=false;
        Runnable tobidOut = new Runnable() {
            @Override
            public void run() {
                if (!tobidload) {
                    adCallHelper.showError("500", "请求超时 超过3S自动中断", ad_bean, tpAdList);
                }
            }

        };
        mHandler.postDelayed(tobidOut, 5000);

        LogUtils.log("sigmob激励视频加载");

        WMRewardAdRequest rewardAdRequest = new WMRewardAdRequest(ad_bean.getCode_id(),null,null);
        rewardVideoAd = new WMRewardAd(mContext,rewardAdRequest);
        rewardVideoAd.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                LogUtils.log("激励视频加载成功"+placementId);

                // Same 5000 ms limit as tobidOut, so a late load is dropped rather than shown over
                // the next slot.
                if(System.currentTimeMillis()-startTimes>5000){
                     tobidload=false;
                    return ;
                }
                 tobidload=true;
                mHandler.removeCallbacks(tobidOut);
                // Shows only when the SDK reports the ad ready.
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    rewardVideoAd.show(mContext,null);
                }
             }

            @Override
            public void onVideoAdClosed(AdInfo info) {
                // Closing the ad ends the whole chain rather than trying another slot.
                adCallHelper.showErrorEnd();
            }

            @Override
            public void onVideoAdLoadError(WindMillError error,String placementId) {
                LogUtils.log("sigmob激励视频加载失败"+placementId+"--"+error.toString());

                if(System.currentTimeMillis()-startTimes>5000){
                    tobidload=false;
                    return ;
                }
                tobidload=true;
                // This slot has answered, so its timeout must not fail it again later.
                mHandler.removeCallbacks(tobidOut);

                adCallHelper.showError("" + error.getErrorCode(), error.getMessage(), ad_bean, tpAdList);
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo info) {
                // Play end, play error and reward all go to adCallHelper.timerOut.
                adCallHelper.timerOut();
            }

            @Override
            public void onVideoAdPlayError(WindMillError error,String placementId) {
                adCallHelper.timerOut();
            }

            @Override
            public void onVideoAdPlayStart(AdInfo info) {
                 // Playback starting is what counts as success for the chain.
                 adCallHelper.showSucceed(ad_bean, tpAdList);
             }

            @Override
            public void onVideoAdClicked(AdInfo info) {
            }

            @Override
            public void onVideoRewarded(AdInfo info,WMRewardInfo wmRewardInfo) {
                adCallHelper.timerOut();
            }
        });


        // The listener is attached before loadAd, so every load callback reaches it.
        if (rewardVideoAd != null)
            rewardVideoAd.loadAd();
    }

    /**
     * Shared across slots; set by the first load callback that arrives within 5 s, and read by
     * tobidOut.
     */
    private boolean tobidload=false;

    /**
     * clickType is 1 on success, 2 on failure and 3 from the 5-second handler message. The type is
     * reported to adUploadTime and UMUpLog when the load took over 3000 ms, or always for type 3.
     * Any exception during the upload is swallowed.
     */
    private void upLoadADLoadTime(int clickType,String adType_sub) {
        long loadEnd = System.currentTimeMillis();
        // Falls back to the current slot's adType when no company id is passed.
        String tempAdtype =TextUtils.isEmpty(adType_sub)?adType:adType_sub;
        if(loadStrat>0) {
            long logTime = loadEnd - loadStrat;
            LogUtils.log("打印激励视频最终加载时间"+tempAdtype+":"+logTime);
            if(logTime>3000L||clickType==3) {
                try {
                    API_AD.ins().adUploadTime(tempAdtype, String.valueOf(logTime), String.valueOf(clickType), "激励视频");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("adtype", "激励" + adType_sub);
                    // Buckets are checked from the largest down, so 12000 ms lands only in the
                    // "over 10S" bucket.
                    if (logTime > 15000L) {
                        map.put("time", adType_sub + "--拉取时长大于15S");
                        map.put("timeAll", "拉取时长大于15S");
                    } else if (logTime > 10000L) {
                        map.put("time", adType_sub + "--拉取时长大于10S");
                        map.put("timeAll", "拉取时长大于10S");
                    } else if (logTime > 5000L) {
                        map.put("time", adType_sub + "--拉取时长大于5S");
                        map.put("timeAll", "拉取时长大于5S");
                    } else if (logTime > 3000L) {
                        map.put("time", adType_sub + "--拉取时长大于3S");
                        map.put("timeAll", "拉取时长大于3S");
                    }

                    UMUpLog.upLog(
                            mActivity
                            , "ad_time_out",
                            map
                    );

                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * Built with no Looper argument, so it runs on the looper of the thread that constructs the
     * instance.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOAD_TIME_LANG) {
                upLoadADLoadTime(3,(String) msg.obj);
            }
        }
    };


    public ADTVJLVideoLanzUtils getLanzUtils(){
        return mADTVJLVideoLanzUtils;
     }

    /**
     * 加载激励广告
     * @param mContext
     * @param adShowType
     * @param iv_jl_ad_ico
     * @param mTTrewardSplashAdListener
     */
    public void loadJLADVideo(Activity mContext, int adShowType, ImageView iv_jl_ad_ico, ADShowChanger mTTrewardSplashAdListener) {
        // Passes on any parsed list, even an empty one, in which case LoadJLVideo requests
        // "fullAD" again.
        API_AD.ins().getAD_API("fullAD",adShowType, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String json, int status, String info, int next, boolean isCache) {

                if(status==200){
                    ADData adData = GsonUtils.json2Bean(json, ADData.class);
                    if(adData!=null){
                        LoadJLVideo(mContext,adData.getCode_list(),adShowType,iv_jl_ad_ico,mTTrewardSplashAdListener);
                    }else{
                        mTTrewardSplashAdListener.showError("接口为空");
                    }
                }else{
                    mTTrewardSplashAdListener.showError("网络失败");
                }
                return false;
            }
        });
    }

    /**
     * Consumes tpAdList: each call removes the head slot and hands the remaining list to the
     * helper, which calls back here on failure. An empty list ends the chain and logs
     * AD_ALL_ERROR.
     */
    public void loadAdList(Activity mContext, int adShowType, ImageView iv_jl_ad_ico, ADShowChanger mTTrewardSplashAdListener,ADRecursionCallHelper adCallHelper, ArrayList<NewAdSubstituteAll> tpAdList) {
        mActivity = mContext;
        LogUtils.e("logADs-------------分割线-----------------");
        if(tpAdList==null||tpAdList.size()==0){
            if(adCallHelper!=null){
                adCallHelper.showErrorEnd();
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("ad_name", "激励");
            UMUpLog.upLog(
                    mContext
                    , "AD_ALL_ERROR",
                    map
            );
            return ;
        }
        NewAdSubstituteAll ad_bean = tpAdList.get(0);
        // Removing the head before loading means each retry sees only the untried slots.
        tpAdList.remove(ad_bean);

        adType= ad_bean.getAd_company_id();
        code_id=ad_bean.getCode_id();
        error_ad_id.add(code_id);

        // Debug-only override driven by the test_ad preference. With reviewState 0 it forces the
        // ad type and clears the code id, except for type "19". Otherwise it skips, by recursion,
        // every slot whose company id differs from test_ad.
        if(AppConfig2.isDebug){
            int test_ad = PreferenceHelper.ins().getIntShareData("test_ad", 0);
            boolean shenhe_test = AdSwitchConfig.reviewState==0?true:false ;
            if(shenhe_test){
                if(test_ad>0) {
                    adType = String.valueOf(test_ad);
                    if(!TextUtils.equals(adType,"19")){
                        ad_bean.setCode_id(null);
                    }
                    LogUtils.log("logADs----当前设置为强制类型广告" + adType);
                }
            }else{
                if(test_ad>0){

                    if(test_ad!=Integer.parseInt(adType)){
                        loadAdList(mContext,adShowType,iv_jl_ad_ico,mTTrewardSplashAdListener,adCallHelper,tpAdList);
                        return ;
                    }
                    LogUtils.log("logADs----当前设置为强制类型广告" + adType);
                }
            }
        }

        // The clean_AD preference stops all loading through showErrorEnd.
        if(PreferenceHelper.ins().getBooleanShareData("clean_AD",false)){
            adCallHelper.showErrorEnd();
            return;
        }

        LogUtils.log("logADs----加载激励广告" + AdSwitchConfig.getAdType(adType)+"---"+ad_bean.getCode_id());
        if(!AdSwitchConfig.isAdSupported(ad_bean.getAd_company_id())){
            // An unsupported company id fails this slot with -400, which makes the helper move on
            // to the next one.
            adCallHelper.showError("-400","版本过低",ad_bean,tpAdList);
            return;
        }
        loadStrat=System.currentTimeMillis();

        LogUtils.log("打印激励视频开始加载"+adType);

        ///五秒运营商不下发 自动执行
        Message message=new Message();
        message.what=LOAD_TIME_LANG;
        // Carries adType so that the handler's type-3 report names the slot; showError and
        // showSucceed remove the message before it fires.
        message.obj=adType;
        mHandler.sendMessageDelayed(message,5000L);


        AdSwitchConfig.setAdIcon(adType,iv_jl_ad_ico);



        // Every slot that reaches this point is loaded through tobid, whatever its company id.
        tobid(mContext,adShowType,ad_bean,tpAdList,adCallHelper);
    }
}
