/*
 * Trims a local video file: a Tencent TXVodPlayer shows the clip while a horizontal strip holds
 * one entry per second of it, padded with "-1" entries. The player and the strip drive each other:
 * progress events scroll the strip, and scrolling the strip while paused seeks the player, with
 * isPlay (1 playing, 2 paused) deciding which way. The start and end buttons record the first
 * visible strip index as seconds. The trim button then runs FFmpeg on a worker thread with stream
 * copy and, on success, puts the output path at the front of the saved local video list.
 */
package com.video.lizhi.utils.majia;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.google.gson.Gson;
import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.log.LogUtils;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.common.sp.SpHelper;
import com.video.lizhi.future.main.acitivity.FragmentContainerActivityNew;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.adapter.CoverAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CaijianFragment extends BaseFragment implements View.OnClickListener {


    private View rootView;
    private Context mContext;
    private String videoPath;
    LinearLayoutManager linearLayoutManager;
    protected TXVodPlayer mLivePlayer;
    private TXCloudVideoView mTXCloudVideoView;
    private ImageView iv_play_btn;
    /**
     * Play state: 1 while playing, 2 while paused. It starts at 2 because init pauses the player
     * right after starting it, and both the event handler and the scroll handler branch on it.
     */
    private int isPlay = 2;
    WrapRecyclerView wl_cover;
    CoverAdapter coverAdapter;
    ScrollView sl_root;
    int firstVisibleItemPosition = 0;
    /**
     * Second labels shared with CoverAdapter, so what the progress handler adds shows in the
     * strip. The list is filled once, from the first progress event that reports a duration.
     */
    ArrayList<String> times;
    View cv_start,cv_yulan, rl_progress;
    /**
     * Cut points in seconds, set from the strip's first visible index. Both start at zero, so the
     * trim button refuses until an end after the start is marked.
     */
    int start;
    int end = 0;
    /**
     * Last index sent to the player's seek, so scroll callbacks that land on the same first item
     * do not seek again.
     */
    int seek = 0;
    TextView tv_start_content, tv_end_content, tv_lujing, tv_out;


    public CaijianFragment(String videoPath) {
        this.videoPath = videoPath;

    }

    /**
     * Reads the argument as seconds, turns it into milliseconds and formats only minutes and
     * seconds, so 75 gives 75000 ms and prints 01:15; whole hours do not appear in the text.
     */
    public static String getCustonFormatTime(long millSeconds) {
        if (millSeconds == 0) {
            return "00:00";
        }
        millSeconds = millSeconds * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        Date date = new Date();
        date.setTime(millSeconds);
        return sdf.format(date);
    }


    /**
     * Runs once from onCreateView after rootView is inflated, since every view lookup here reads
     * rootView.
     */
    public void init() {
        mLivePlayer = new TXVodPlayer(getActivity());
        mLivePlayer.setRenderRotation(0);
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                // On this event the player is paused again unless the user has pressed play, and
                // the strip returns to its first entry.
                if (event == 2013) {
                    if (isPlay == 2) {
                        mLivePlayer.pause();
                    }
                    scrollToPosition(0);
                } else if (event == 2006) {
                    // Played to the end: paused again, so the strip seeks and play starts anew.
                    isPlay = 2;
                    iv_play_btn.setImageResource(R.drawable.ic_vod_play_normal);
                } else if (event == 2005) {
                    // The strip trails the playhead by a fixed five entries: at 12000 ms it
                    // scrolls to index 17.
                    int progress = bundle.getInt("EVT_PLAY_PROGRESS_MS");//获取进度条进度
                    int durationMs = bundle.getInt("EVT_PLAY_DURATION_MS");//获取进度条时间
                    LogUtils.d("打印播放进度" + progress + "---" + durationMs);
                    scrollToPosition(progress / 1000 + 5);
                    // Builds the labels only while the list is empty, so later progress events
                    // leave it as it is. With a duration of 10500 ms, size is 10, giving "0" to
                    // "9", then one "-1" at the front and six at the back, 17 entries in all.
                    if (durationMs > 0 && (times == null || times.size() == 0)) {
                        int size = durationMs / 1000;
                        for (int j = 0; j < size; j++) {
                            times.add("" + j);
                            coverAdapter.notifyDataSetChanged();
                        }
                        times.add(0, "-1");
                        times.add("-1");
                        times.add("-1");
                        times.add("-1");
                        times.add("-1");
                        times.add("-1");
                        times.add("-1");
                    }
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
        // The marker line is one seventh of the screen wide, so 154 px on a 1080 px screen.
        rootView.findViewById(R.id.v_line).getLayoutParams().width = AppConfig2.getScreenWidth() / 7;
        sl_root = rootView.findViewById(R.id.sl_root);
        mTXCloudVideoView = rootView.findViewById(R.id.cloud_video_view);
        mLivePlayer.setPlayerView(mTXCloudVideoView);
        iv_play_btn = rootView.findViewById(R.id.iv_play_btn);
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        iv_play_btn.setOnClickListener(this);
        tv_lujing = rootView.findViewById(R.id.tv_lujing);
        cv_yulan = rootView.findViewById(R.id.cv_yulan);
        // Starting and at once pausing loads the clip and shows it without playing, which matches
        // the initial isPlay of 2.
        mLivePlayer.startVodPlay(videoPath);
        mLivePlayer.pause();

        wl_cover = rootView.findViewById(R.id.wl_cover);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        wl_cover.setItemAnimator(itemAnimator);
        wl_cover.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Touching the strip pauses playback first, so the scroll handler, which only seeks while
        // paused, takes over.
        wl_cover.setOnScrollYListener(new WrapRecyclerView.OnScrollYListener() {
            @Override
            public void onTouch() {
                LogUtils.d("打印当前进度--开始触摸");
                if (isPlay == 1) {
                    isPlay = 2;
                    mLivePlayer.pause();
                    iv_play_btn.setImageResource(R.drawable.ic_vod_play_normal);
                }
            }

            @Override
            public void scrollY(int scrollY) {
                // While paused, the first visible index passes straight to the player's seek
                // whenever it changes.
                firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (isPlay == 2 && seek != firstVisibleItemPosition) {
                    seek = firstVisibleItemPosition;
                    mLivePlayer.seek(firstVisibleItemPosition);
                    LogUtils.d("打印当前seek--" + seek);

                }
            }
        });
        // The same list object goes to the adapter, so entries the progress handler adds later
        // show up in the strip.
        times = new ArrayList<>();
        coverAdapter = new CoverAdapter(getActivity(), videoPath, times);
        wl_cover.setAdapter(coverAdapter);
        TextView tv_start = rootView.findViewById(R.id.tv_start);
        TextView tv_end = rootView.findViewById(R.id.tv_end);
        tv_start_content = rootView.findViewById(R.id.tv_start_content);
        tv_end_content = rootView.findViewById(R.id.tv_end_content);
        cv_start = rootView.findViewById(R.id.cv_start);
        rl_progress = rootView.findViewById(R.id.rl_progress);
        tv_out = rootView.findViewById(R.id.tv_out);
        cv_start.setOnClickListener(this);

        tv_start.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        cv_yulan.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_start:
                //start、end 单位 秒
                if (start >= end) {
                    ToastUtil.showBottomToast("截止时间需要大于开始时间");
                    return;
                }
                //输出路径
                String output = AppConfig2.VIDEO_DIR + System.currentTimeMillis() + ".mp4";

                File file = new File(AppConfig2.VIDEO_DIR);
                // Creates the output folder when it is missing, before FFmpeg writes into it.
                if (!file.exists() && !file.isDirectory()) {
                    //如果文件夹不存在，创建文件夹
                    file.mkdirs();
                    System.out.println("创建文件夹");
                }
                // Seeks to start and keeps end minus start seconds, copying both streams without
                // re-encoding: start 5 and end 20 give -ss 5 -t 15.
                String[] cmds = new String[]{"-i", videoPath, "-ss", String.valueOf(start), "-t", String.valueOf(end - start), "-c:v", "copy", "-c:a", "copy", output};
                // FFmpeg.execute blocks until the command ends, so it runs on a new thread, and
                // the follow-up work is posted back to the main thread through tv_lujing.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //返回为0则为执行成功
                        int result = FFmpeg.execute(cmds);
                        // Any result other than zero ends here with no message.
                        if (result == 0) {
                            tv_lujing.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 裁剪结果记入本地视频列表(LocalVideoPlayActivity)
                                    ArrayList<String> paths = GsonUtils.jsonToList(SpHelper.getInstance().getString("local_video_path", ""), String.class);
                                    paths.add(0, output);
                                    SpHelper.getInstance().putString("local_video_path", new Gson().toJson(paths));
                                    SpHelper.getInstance().commit();
                                    FragmentContainerActivityNew.instens(mContext,0,"1");
                                    ToastUtil.showBottomToast("任务已完成");
                                }
                            });

                        }
                    }
                }).start();
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_play_btn:
                // Toggles between the two play states, swapping the button icon to match.
                if (isPlay == 1) {
                    isPlay = 2;
                    mLivePlayer.pause();
                    iv_play_btn.setImageResource(R.drawable.ic_vod_play_normal);
                } else if (isPlay == 2) {
                    isPlay = 1;
                    mLivePlayer.resume();
                    iv_play_btn.setImageResource(R.drawable.ic_play_zanting_ap);
                }
                break;
            case R.id.cv_yulan:
                // Opens the same screen a finished trim opens, without cutting anything.
                FragmentContainerActivityNew.instens(mContext,0,"1");
                break;
            case R.id.tv_start:
                // The first visible strip index becomes the start second, shown as mm:ss. The
                // adapter gets -1 for the end argument here, while the end case passes -1 for the
                // start.
                start = linearLayoutManager.findFirstVisibleItemPosition();
                // Marking either point reveals the content area and the trim button.
                rootView.findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
                cv_start.setVisibility(View.VISIBLE);
                tv_start_content.setText("开始：" + getCustonFormatTime(start));
                coverAdapter.setttposition(start, -1);
                break;
            case R.id.tv_end:
                end = linearLayoutManager.findFirstVisibleItemPosition();
                rootView.findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
                cv_start.setVisibility(View.VISIBLE);
                tv_end_content.setText("结束：" + getCustonFormatTime(end));
                coverAdapter.setttposition(-1, end);

                break;

        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused, so init, with its player and listeners, runs only
        // the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.caijian_fragment, null);
            mContext = getActivity();
            init();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback so the player does not keep running after the fragment is destroyed.
        mLivePlayer.stopPlay(true);
    }


    /**
     * Posts the scroll to the strip's queue and checks the index again when it runs, so an index
     * past the end, such as 17 in a 17-entry list, is dropped.
     */
    public void scrollToPosition( final int position) {
        if (times != null & times.size() > 0 && wl_cover != null) {
            wl_cover.post(new Runnable() {
                @Override
                public void run() {
                    if (position >= 0 && position < times.size()){
                        wl_cover.scrollToPosition(position);
                    }
                }
            });


        }
    }

}
