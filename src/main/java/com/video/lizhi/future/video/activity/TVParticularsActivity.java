/*
 * Reads the video id, episode index and start position from string extras, then initData requests
 * the detail and the recommendation list. The detail reply is parsed into Detail and starts
 * playback. Until it arrives detail is null and most actions return early. play is the only path
 * that changes episode: it applies the VIP lock, updates pl_id and current, and restarts the
 * player and danmaku at the given position. The player callback keeps current and total up to
 * date, and onPause stores them with pl_id in local history so the history list can reopen at that
 * point.
 */
package com.video.lizhi.future.video.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.nextjoy.library.net.StringResponseCallback;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.danmu.DanmukuBean;
import com.tencent.liteav.demo.play.view.MyDanMuView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.future.user.activity.HistoryActivity;
import com.video.lizhi.future.video.adapter.VideoRecommendStyleAdapter;
import com.video.lizhi.rest.adapter.SelectVideoAdapter;
import com.video.lizhi.server.api.API_GameVideo;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.umeng.CustomShareUtils;
import com.video.lizhi.utils.views.popup.TVSelectVideoPopup;
import com.video.lizhi.utils.views.popup.VerDanmuEditTextViewPopup;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;

import java.util.ArrayList;

/**
 * 影视详情: plays a video's episode from a position, with the episode picker, danmaku and recommendations, and
 * the player's favourite, download, share, next and full screen controls; an episode played to its end is followed
 * by the next. On leaving, the video heads the local history.
 */
public class TVParticularsActivity extends BaseActivity {
    private static final String TAG = "TVParticularsActivity";
    private MySuperPlayerView superVodPlayerView;
    private MyDanMuView danmu_view;
    private TextView tv_title, tv_episode, tv_select;
    private RecyclerView rv_recommend;
    private String news_id;
    /**
     * Zero-based index into detail.play_list of the episode now playing.
     */
    private int pl_id;
    /**
     * Position and length as last reported by the player through setUpSchedule. current is in
     * milliseconds.
     */
    private long current, total;
    /**
     * Null until the first successful detail reply.
     */
    private Detail detail;
    private VerDanmuEditTextViewPopup danmuPopup;

    public static void instens(Context context, String news_id) {
        // Opens the first episode from its start.
        instens(context, news_id, "0", "0");
    }

    /**
     * pl_id is the 0-based episode and current the position in ms to start from.
     */
    public static void instens(Context context, String news_id, String pl_id, String current) {
        Intent intent = new Intent(context, TVParticularsActivity.class);
        intent.putExtra("news_id", news_id);
        intent.putExtra("pl_id", pl_id);
        intent.putExtra("current", current);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tv_particulars;
    }

    @Override
    public void initView() {
        news_id = getIntent().getStringExtra("news_id");
        // Both extras must be decimal strings, because they are parsed as numbers here.
        pl_id = Integer.parseInt(getIntent().getStringExtra("pl_id"));
        current = Long.parseLong(getIntent().getStringExtra("current"));
        superVodPlayerView = findViewById(R.id.superVodPlayerView);
        danmu_view = findViewById(R.id.danmu_view);
        tv_title = findViewById(R.id.tv_title);
        tv_episode = findViewById(R.id.tv_episode);
        tv_select = findViewById(R.id.tv_select);
        rv_recommend = findViewById(R.id.rv_recommend);
        rv_recommend.setLayoutManager(new LinearLayoutManager(this));
        tv_select.setOnClickListener(this);
        findViewById(R.id.tv_danmu).setOnClickListener(this);
        superVodPlayerView.setMyTCVodControllerLargeCallback(new MySuperPlayerView.MyTCVodControllerLargeCallback() {
            @Override
            public void setUpSchedule(long startSchedule, long duration) {
                // Keeps the latest position and length for history, favourites and the danmaku
                // popup.
                current = startSchedule;
                total = duration;
            }

            @Override
            public void collect() {
                if (detail == null) return;
                // Acts as a toggle: a video not yet favourited is added, and one already
                // favourited is removed.
                boolean isCollect = !HistoryActivity.checkCollect(news_id);
                if (isCollect) {
                    // Saved with the current episode and position, so opening it from favourites
                    // resumes there.
                    HistoryActivity.addCollectModle(news_id, detail.title, detail.play_list.get(pl_id).play_url, detail.ver_pic,
                            detail.news_type, String.valueOf(pl_id), String.valueOf(current));
                } else {
                    HistoryActivity.deleteCollect(news_id);
                }
                // The player's button is set to match the new state, then the server is told 1 for
                // added or 0 for removed, with no callback.
                superVodPlayerView.setCollect(isCollect);
                API_GameVideo.ins().getGameVideoCollect(TAG, news_id, isCollect ? 1 : 0, null);
            }

            @Override
            public void dowload() {
                // A locked episode gives the VIP toast instead of starting a download.
                if (detail != null && !locked(pl_id)) {
                    MainActivity.dowloadSectionUtils.dowload(news_id, detail.title, pl_id);
                }
            }

            @Override
            public void share() {
                // The plain share button always uses shareType.WX.
                clickShare(MySuperPlayerView.shareType.WX);
            }

            @Override
            public void clickShare(MySuperPlayerView.shareType mShareType) {
                if (detail == null) return;
                // The share text is the video title and the episode label currently on screen.
                CustomShareUtils shareUtils = new CustomShareUtils(TVParticularsActivity.this, detail.title, tv_episode.getText().toString(), "", AppConfig2.shareConfig);
                shareUtils.setShareListener(new CustomShareUtils.ShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media, boolean result, String msg) {
                        ToastUtil.showCenterToast(result ? msg : "分享失败~");
                    }
                });
                shareUtils.shares(mShareType);
            }

            @Override
            public void NextPlAY() {
                // Does nothing on the last episode. For example, with 10 episodes at pl_id 9, the
                // check 10 < 10 fails.
                if (detail != null && pl_id + 1 < detail.play_list.size()) {
                    play(pl_id + 1, 0);
                }
            }

            @Override
            public void selectVideo(int position, boolean isClick) {
                play(position, 0);
            }

            @Override
            public void fullScreen(boolean isFullScreen) {
                ViewGroup.LayoutParams params = ((View) superVodPlayerView.getParent()).getLayoutParams();
                // Full screen makes the player's parent fill the screen and hides the info area.
                // Leaving full screen restores the fixed detail_player_height.
                params.height = isFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : getResources().getDimensionPixelSize(R.dimen.detail_player_height);
                ((View) superVodPlayerView.getParent()).setLayoutParams(params);
                findViewById(R.id.ll_info).setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        API_GameVideo.ins().getGameVideoDetail(TAG, news_id, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String data, int code, String msg, int next, boolean isCache) {
                // Replies after the activity is finishing are ignored. A failed reply leaves
                // detail null, so the controls stay inert.
                if (code != 200 || TextUtils.isEmpty(data) || isFinishing()) return false;
                detail = GsonUtils.json2Bean(data, Detail.class);
                tv_title.setText(detail.title);
                tv_select.setText("选集 · 全" + detail.play_list.size() + "集");
                // The danmaku for the whole video starts once here, and play seeks it for each
                // episode.
                danmu_view.danmuStart(detail.danmu_list);
                superVodPlayerView.setCollect(HistoryActivity.checkCollect(news_id));
                // Starts at the episode and position taken from the intent.
                play(pl_id, current);
                return false;
            }
        });
        API_TV.ins().getGuessYouLike(TAG, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String data, int code, String msg, int next, boolean isCache) {
                if (code != 200 || TextUtils.isEmpty(data) || isFinishing()) return false;
                // The reply is an object whose "list" member holds the array of recommendation
                // cards.
                ArrayList<VideoThmeStyleModel> items = GsonUtils.jsonToList(JsonParser.parseString(data).getAsJsonObject().get("list").toString(), VideoThmeStyleModel.class);
                rv_recommend.setAdapter(new VideoRecommendStyleAdapter(TVParticularsActivity.this, items, 0, new ItemClickCallback() {
                    @Override
                    public void onItemClick(int position) {
                        // Opens another detail screen for the tapped video at its first episode.
                        instens(TVParticularsActivity.this, items.get(position).getNews_id());
                    }
                }));
                return false;
            }
        });
    }

    /**
     * The last vip_count episodes are for VIP users: for others this tells so and answers true.
     */
    private boolean locked(int index) {
        // For example, with 12 episodes and vip_count 2, indexes 10 and 11 are locked for non-VIP
        // users because 10 >= 12 - 2. With vip_count 0 nothing is locked.
        if (!UserManager.ins().isVip() && index >= detail.play_list.size() - detail.vip_count) {
            ToastUtil.showToast("开通VIP后观看");
            return true;
        }
        return false;
    }

    private void play(int index, long startMs) {
        // A locked episode leaves pl_id, current and the player unchanged.
        if (locked(index)) return;
        pl_id = index;
        // Updated before playback starts, so history, favourites and the danmaku popup refer to
        // the new episode even before the first progress callback.
        current = startMs;
        Episode episode = detail.play_list.get(index);
        tv_episode.setText(episode.title);
        SuperPlayerModel model = new SuperPlayerModel();
        model.videoURL = episode.play_url;
        superVodPlayerView.playWithMode(model, startMs);
        // The danmaku seek takes an int, so the long position is narrowed.
        danmu_view.seekto((int) startMs);
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored until the detail has loaded.
        if (detail == null) return;
        switch (v.getId()) {
            case R.id.tv_select:
                // The picker receives the episode count, the current index and vip_count. A choice
                // goes through play, so the lock applies there as well.
                new TVSelectVideoPopup(this, detail.play_list.size(), pl_id, 0, new SelectVideoAdapter.SelectVideoCallback() {
                    @Override
                    public void select(int position) {
                        play(position, 0);
                    }
                }, detail.vip_count, null).show(findViewById(R.id.ll_info));
                break;
            case R.id.tv_danmu:
                // The popup gets the position in whole seconds, for example 83500 ms becomes 83.
                danmuPopup = new VerDanmuEditTextViewPopup(this, news_id, String.valueOf(pl_id), (int) (current / 1000));
                danmuPopup.show(v, new VerDanmuEditTextViewPopup.EditTextCallback() {
                    @Override
                    public void sendTextReply(String trim, String color) {
                        // Sent text appears in the local danmaku view right away.
                        danmu_view.sendDanmu(trim, color);
                    }

                    @Override
                    public void dismiss() {
                        danmuPopup.dismiss();
                    }

                    @Override
                    public void changeEditText(String trim) {
                    }
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        superVodPlayerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player pauses with the activity and resumes in onResume.
        superVodPlayerView.onPause();
        if (detail != null) {
            // Every pause rewrites this video's history entry with the latest episode, position
            // and length. Nothing is written if the detail never loaded.
            HistoryActivity.addHisModle(news_id, detail.title, detail.play_list.get(pl_id).play_url, detail.ver_pic, detail.news_type,
                    String.valueOf(pl_id), String.valueOf(current), String.valueOf(total));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released when the screen is destroyed.
        superVodPlayerView.release();
    }

    /**
     * Given to the recommendation adapter. The position indexes the card list the adapter was
     * built with.
     */
    public interface ItemClickCallback {
        void onItemClick(int position);
    }

    /**
     * The detail answer: play_list holds the episodes in order; the last vip_count are for VIP users only.
     */
    private static class Detail {
        String title, ver_pic, news_type;
        int vip_count;
        ArrayList<Episode> play_list;
        ArrayList<DanmukuBean> danmu_list;
    }

    /**
     * One episode. play_url is what play hands to the player.
     */
    private static class Episode {
        String title, play_url;
    }
}
