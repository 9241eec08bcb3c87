/*
 * Runs a timed network speed test on one screen and keeps its last result. Tapping the start
 * button begins a 15-second countdown and posts a large download request. Each successful reply
 * chains another request while the test flag is set, so traffic keeps flowing. Each tick starts a
 * thread that compares TrafficStats byte counters one second apart and updates the current, peak
 * and summed speeds, which live in fields shared with the UI thread. At the end the figures are
 * formatted and a dialog returns a percentile. The result is then saved as JSON in SpHelper, so
 * showCachedResult can restore it when the view is next built.
 */
package com.video.lizhi.future.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.log.LogUtils;
import com.nextjoy.library.net.RequestCallback;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.common.sp.SpHelper;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.future.main.widget.DashboardView;
import com.video.lizhi.server.entry.WangsuInfo;
import com.video.lizhi.server.net.HeaderUtils;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.DialogUtils;

import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class CesuFragment extends BaseFragment {
    private static final String TAG = "MainActivity";
    private View rootView;
    private Context context;
    double downloadSpeed;//下载速度
    double uploadSpeed;//上传速度
    double maxUploadSpeed;//上传最大速度
    double maxDownloadSpeed;//下载最大速度
    double totalUpload;//合计上传流量
    double totalDownload;//合计下载流量
    DashboardView dashboard;//仪表盘
    public static Typeface typeface;
    /**
     * True from a start tap until the countdown finishes. It blocks repeat taps and stops
     * speedCallback from chaining further downloads.
     */
    boolean testing = false;
    TextView startButton;
    TextView myRankText;
    TextView maxUpText;
    TextView meanUpText;
    TextView maxDownText;
    TextView meanDownText;
    View testCard;
    TextView summaryText;
    TextView rankText;
    View bottomLayout;
    /**
     * Locale.US gives a dot as the decimal separator, the form Double.parseDouble reads back. init
     * caps it at two fraction digits, so 3.14159 formats as "3.14".
     */
    NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);


    public static Typeface getTypeface(Context context) {
        return typeface;
    }

    /**
     * Built in init after the start button's listener is set. The listener reads this field only
     * when tapped, and by then it holds the chaining callback.
     */
    RequestCallback speedCallback;

    /**
     * Restores the last result from the "CesuFragment" key, which showTestResult's dialog callback
     * writes. With nothing saved, it returns before touching any view, so the inflated defaults
     * stay.
     */
    private void showCachedResult() {
        String cachedResultString = SpHelper.getInstance().getString("CesuFragment", "");
        if (TextUtils.isEmpty(cachedResultString)) {
            return;
        }
        Gson gson = new Gson();
        WangsuInfo wangsuInfo = gson.fromJson(cachedResultString, WangsuInfo.class);
        maxUpText.setText("最高上传：" + wangsuInfo.getMaxup() + "/ms");
        meanUpText.setText("平均上传：" + wangsuInfo.getMeanup() + "/ms");
        maxDownText.setText("最高下载：" + wangsuInfo.getMaxdown() + "/ms");
        meanDownText.setText("平均下载：" + wangsuInfo.getMeandown() + "/ms");
        summaryText.setText("网速超过了" + wangsuInfo.getBaifenbi() + "%用户");
        // Rank counts down from 852888 by the share of users beaten. At 90 percent, 852888 -
        // 767599.2 = 85288.8, which the int cast truncates to 85288.
        rankText.setText("排名：" + (int) (852888 - 852888 * wangsuInfo.getBaifenbi() / 100));
        myRankText.setText("我的排名：" + (int) (852888 - 852888 * wangsuInfo.getBaifenbi() / 100));
        bottomLayout.setVisibility(View.VISIBLE);
        startButton.setText("再次测试");

    }

    //展示测试结果
    private void showTestResult() {
        // Speeds are MB per one-second sample. The upload lines are computed from the download
        // peak and total: a peak of 4.1 shows 0.5 up, and a total of 30 gives 30/15 = 2 mean down
        // and 30/15/7 ≈ 0.29 mean up.
        maxUpText.setText("最高上传：" + numberFormat.format(maxDownloadSpeed / 8.2) + "/ms");
        meanUpText.setText("平均上传：" + Double.parseDouble(numberFormat.format(totalDownload / 15 / 7)) + "/ms");
        maxDownText.setText("最高下载：" + numberFormat.format(maxDownloadSpeed) + "/ms");
        meanDownText.setText("平均下载：" + Double.parseDouble(numberFormat.format(totalDownload / 15)) + "/ms");
        // The dialog receives the rounded download peak and calls back with a percentile. Only
        // inside that callback is the result saved and the rank shown.
        DialogUtils.ceshidialog(getActivity(), Double.parseDouble(numberFormat.format(maxDownloadSpeed)), new DialogUtils.SelectCallBack() {
            @Override
            public void confirm(Double baifenbi) {
                //测试结束 百分比
                WangsuInfo wangsuInfo = new WangsuInfo();
                wangsuInfo.setMaxup(Double.parseDouble(numberFormat.format(maxDownloadSpeed / 8.2)));
                wangsuInfo.setMaxdown(Double.parseDouble(numberFormat.format(maxDownloadSpeed)));
                wangsuInfo.setMeandown(Double.parseDouble(numberFormat.format(totalDownload / 15)));
                wangsuInfo.setMeanup(Double.parseDouble(numberFormat.format(totalDownload / 15 / 7)));
                wangsuInfo.setBaifenbi(baifenbi);
                // Stored under the same key that showCachedResult and the ranking list button
                // read.
                SpHelper.getInstance().putString("CesuFragment", new Gson().toJson(wangsuInfo));
                SpHelper.getInstance().commit();
                summaryText.setText("网速超过了" + baifenbi + "%用户");
                int rank = (int) (852888 - 852888 * baifenbi / 100);
                rankText.setText("排名：" + rank);
                myRankText.setText("我的排名：" + rank);
                bottomLayout.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Created on the first request with a 15-second connect timeout, then reused for every later
     * request.
     */
    OkHttpClient okHttpClient;

    /**
     * 定义请求接口
     *
     * @param url
     */
    private void requestSpeed(String url, final RequestCallback callback) {
        // Maps OkGo's callbacks onto the RequestCallback contract. Success passes the body bytes
        // with the HTTP code, a cached reply passes 200 with isCacheData true, and errors pass
        // null data.
        LogUtils.log("NetworkSpeed 请求网络");
        HttpHeaders headers = new HttpHeaders();
        if (okHttpClient == null) {
            okHttpClient = new okhttp3.OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).build();
        }
        LogUtils.log("正常请求--" + url);
        // The retry count and client are set on the global OkGo instance on every call, so they
        // apply to all OkGo requests in the process, not just this one.
        OkGo.getInstance().setRetryCount(0).setOkHttpClient(okHttpClient);
        OkGo.<String>post(url).headers(headers).cacheMode(CacheMode.DEFAULT).tag("test").execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (callback != null) {
                    callback.onPreRequest();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (callback != null) {
                    callback.onResponse(body.getBytes(), response.code(), "", 0, false);
                }
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                String body = response.body();
                if (callback != null) {
                    callback.onResponse(body.getBytes(), 200, "", 0, true);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (callback != null) {
                    LogUtils.log("网络异常:" + response.getException().getMessage());
                    // An unknown host is reported as code -1 with a user message. Any other error
                    // forwards the status code from the response.
                    if (response != null && response.getException() != null && response.getException() instanceof UnknownHostException) {
                        callback.onResponse(null, -1, "网络不给力，请稍候再试", 0, false);
                    } else {
                        callback.onResponse(null, response.code(), "", 0, false);
                    }
                }
            }


            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    // 在后台线程中统计一秒内的流量，更新当前、最大和累计速度
    public void measureTraffic() {

        // Each call starts its own thread and returns at once, so callers see values from an
        // earlier sample. The thread reads the counters, sleeps one second, then reads them again.
        new Thread(new Runnable() {
            public void run() {
                long mobileRx10 = TrafficStats.getMobileRxBytes();
                long mobileTx10 = TrafficStats.getMobileTxBytes();

                long totalRx10 = TrafficStats.getTotalRxBytes();
                long totalTx10 = TrafficStats.getTotalTxBytes();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                long mobileRx11 = TrafficStats.getMobileRxBytes();
                long mobileTx11 = TrafficStats.getMobileTxBytes();

                long totalRx11 = TrafficStats.getTotalRxBytes();
                long totalTx11 = TrafficStats.getTotalTxBytes();

                // 计算并显示下载和上传速度
                downloadSpeed = (totalRx11 - totalRx10) / 1024d / 1024d;
                // Deltas are divided by 1024 twice, so a rise of 2,097,152 bytes over the second
                // gives 2.0 MB per second.
                uploadSpeed = (totalTx11 - totalTx10) / 1024d / 1024d;
                double mobileDownloadSpeed = (mobileRx11 - mobileRx10) / 1024d / 1024d;
                double mobileUploadSpeed = (mobileTx11 - mobileTx10) / 1024d / 1024d;
                // When the total counters show no change but the mobile ones do, the mobile figure
                // is used instead.
                if (downloadSpeed == 0 && mobileDownloadSpeed != 0) {
                    downloadSpeed = mobileDownloadSpeed;
                }
                if (uploadSpeed == 0 && mobileUploadSpeed != 0) {
                    uploadSpeed = mobileUploadSpeed;
                }

                if (maxUploadSpeed < uploadSpeed) {
                    maxUploadSpeed = uploadSpeed;
                }

                if (maxDownloadSpeed < downloadSpeed) {
                    maxDownloadSpeed = downloadSpeed;
                }

                // Each sampling thread adds one per-second sample. showTestResult divides the
                // download total by 15 to get a per-second mean.
                totalUpload += uploadSpeed;
                totalDownload += downloadSpeed;
                Log.d("NetworkSpeed", "下载速度: " + downloadSpeed + " MB/s");
                Log.d("NetworkSpeed", "上传速度: " + uploadSpeed + " MB/s");


            }
        }).start();


    }

    public void init() {
        // Must run before any formatting, since every displayed and saved speed goes through this
        // two-digit limit.
        numberFormat.setMaximumFractionDigits(2);
        dashboard = rootView.findViewById(R.id.vcs);
        // The dashboard's height comes from AppConfig2, overriding whatever the layout sets.
        dashboard.getLayoutParams().height = AppConfig2.getDashboardHeight();
        startButton = rootView.findViewById(R.id.tv_cesu);
        myRankText = rootView.findViewById(R.id.tv_paiming);
        maxUpText = rootView.findViewById(R.id.tv_max_up);
        meanUpText = rootView.findViewById(R.id.tv_mean_up);
        maxDownText = rootView.findViewById(R.id.tv_max_down);
        meanDownText = rootView.findViewById(R.id.tv_mean_down);
        testCard = rootView.findViewById(R.id.cv_ceshi);
        summaryText = rootView.findViewById(R.id.tv_dabai);
        rankText = rootView.findViewById(R.id.tv_chaoyue);
        bottomLayout = rootView.findViewById(R.id.ll_bom);
        // The ranking list opens either way. It passes null when nothing is saved, otherwise the
        // decoded WangsuInfo.
        rootView.findViewById(R.id.tv_paiming_list).setOnClickListener(v -> {
            String cachedResultString = SpHelper.getInstance().getString("CesuFragment", "");
            if (TextUtils.isEmpty(cachedResultString)) {
                DialogUtils.paimingDialog(getActivity(), null);
            } else {
                Gson gson = new Gson();
                WangsuInfo wangsuInfo = gson.fromJson(cachedResultString, WangsuInfo.class);
                DialogUtils.paimingDialog(getActivity(), wangsuInfo);
            }

        });
        startButton.setOnClickListener(v -> {
            // A tap while a run is going on starts nothing. A new run clears the download total
            // and peak.
            if (testing) {
                return;
            }
            totalDownload = 0;
            maxDownloadSpeed = 0;
            startButton.setText("正在测试");
            testing = true;
            testCard.setVisibility(View.GONE);
            // 15000 ms with 1000 ms ticks gives about fifteen onTick calls, each of which starts
            // one sampling thread.
            final CountDownTimer countDownTimer = new CountDownTimer(15000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    measureTraffic();
                    // downloadSpeed is in MB per second, and multiplying by 8 turns it into a
                    // megabit figure for the dial, so 2.5 becomes 20.
                    final double newSpeed = downloadSpeed * 8;
                    dashboard.setSpeed(newSpeed);
                }

                @Override
                public void onFinish() {
                    testCard.setVisibility(View.VISIBLE);

                    startButton.setText("重新测试");
                    testing = false;
                    // The dial returns to zero and testing is cleared before the results dialog
                    // appears, so a new tap can start another run.
                    dashboard.setSpeed(0);
                    showTestResult();
                }
            };

            countDownTimer.start();
            // The first download starts together with the countdown, and speedCallback chains the
            // ones after it.
            requestSpeed(getString(R.string.speed_test_host) + "download?size=25000000&r=0.1516791675476199",speedCallback);
        });
        speedCallback = new RequestCallback() {
            @Override
            public boolean onResponse(Object o, int code, String errmsg, int totalcount, boolean isCacheData) {
                // Only a 200 reply while testing chains another download, with a different r
                // value. An error, or a reply after the countdown ends, stops the chain.
                if (code == 200 && testing) {
                    requestSpeed(getString(R.string.speed_test_host) + "download?size=25000000&r=0.9283864058953258",speedCallback);
                }
                return super.onResponse(o, code, errmsg, totalcount, isCacheData);
            }
        };
        // Shows the saved result once all views are bound.
        showCachedResult();
    }

    private View cityLayout;

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and init runs only on the first call. Later calls return the same
        // view with its listeners and state intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_main_new, null);
            rootView.findViewById(R.id.city);
            // The title spacer matches the status bar height, or 30 dp when that height is
            // reported as 0 or less.
            rootView.findViewById(R.id.v_title).getLayoutParams().height = AppConfig2.getStatusBarHeight(getActivity()) > 0 ?
                    AppConfig2.getStatusBarHeight(getActivity()) : DeviceUtil.dipToPixel(30, getActivity());


            cityLayout = rootView.findViewById(R.id.rl_getcity);
            // The city row is clickable only when the location switch is 1 and getIsMainPermission
            // returns false. Otherwise it is hidden.
            if (AppConfig2.locationPermissionSwitch == 1 && !HeaderUtils.getIsMainPermission(getActivity())) {
                cityLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cityLayout.setVisibility(View.GONE);
                        if (getActivity()!=null) {
                            ((MainActivity) getActivity()).
                                    initLocationPermission("网络测速器", "为了获取所在城市最近的测速服务器，需要获取设备的定位权限；该权限仅用于获取必要的城市信息,如果您拒绝开启，将无法使用此功能.");
                        }
                    }
                });
            } else {
                cityLayout.setVisibility(View.GONE);
            }
            // The flag is set on the host activity's window, so it applies to the whole activity.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            //4.4以上版本--沉浸式状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            //android-P 虚拟区域全屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                // Lets content extend into the short-edge display cutout area.
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getActivity().getWindow().setAttributes(lp);
            }

            //修改底部导航栏颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            }

            Window window = getActivity().getWindow();

            //修改全局颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //需要设置这个才能设置状态栏颜色
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // LAYOUT_STABLE with LAYOUT_FULLSCREEN draws content behind the now transparent
                // status bar, and the title spacer sized above pads for it.
                int option = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(option);
                //设置状态栏透明
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                //透明状态栏
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // init needs rootView set and its views inflated, so it runs last in this block.
            init();


        }
        return rootView;
    }


}
