/*
 * Binds a section of video cards in which every row uses the one style passed to the constructor.
 * onCreateViewHolder inflates that style's layout. onBindViewHolder lets VideoThmeStyleHolder.bind
 * fill the card, then sets margins and widths by position and sends cover taps to ClickUtils. For
 * the subscription style, subscribed content ids are read from the MAKE_LIVE preference at
 * construction and read again after each successful subscribe, which redraws the whole section.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.util.DisplayUtil;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.holder.VideoThmeStyleHolder;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.ClickUtils;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.LiveMakeUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//视频推荐
public class VideoThmeStyleAdapter extends RecyclerView.Adapter {
    private static final String TAG = "VideoThmeStyleAdapter";

    public static final int TYPE_JOINT = 102;
    public static final int TYPE_SLIDE = 101;
    public static final int TYPE_FOUR_FIGURE = 103;//四分类型
    public static final int TYPE_SLIDE_LONG = 104;//长视频
    /**
     * Cards of this style show a subscribe button and turn invisible when start_time is empty.
     */
    public static final int TYPE_SUBSCRIPTION = 1012;//订阅视频

    private List<VideoThmeStyleModel> items = null;
    private Context context = null;
    /**
     * Fixed for the adapter's life; getItemViewType returns it for every position.
     */
    private int viewType = -1;
    private String clickSource,channelName;

    public VideoThmeStyleAdapter(Context context, List<VideoThmeStyleModel> items, int viewType, String clickSource, String channelName) {
        this.items = items;
        this.context = context;
        this.viewType = viewType;
        this.clickSource = clickSource;
        this.channelName = channelName;

        // MAKE_LIVE holds a JSON array of subscribed content ids; it is read here and again after
        // each successful subscribe.
        String jsonArr = PreferenceHelper.ins().getStringShareData("MAKE_LIVE", "");
        subscribedIds = GsonUtils.jsonToList(jsonArr, String.class);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoThmeStyleHolder videoHolder = (VideoThmeStyleHolder) holder;
        // In the 猜你喜欢 channel the list's own model object is marked with interposition type 1
        // before the holder binds it.
        if(TextUtils.equals("猜你喜欢",channelName)){
            items.get(position).setInterpositionType(1);
        }
        videoHolder.bind(context, viewType, items.get(position), position);
        videoHolder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the item at click time through the position captured in this bind.
                ClickUtils.cliCkModelItem(clickSource, items.get(position), context, viewType, channelName);
                if (TextUtils.equals("猜你喜欢", channelName)) {
                    HashMap<String, String> map = new HashMap<>();
                    // Positions are reported 1-based, so position 0 becomes 第1个位置播放量.
                    map.put("title", "第"+(position+1)+"个位置播放量");
                    map.put("column", "猜你喜欢所有播放量");
                    map.put("column_channel", "首页播放量");
                    map.put("title_home", "第"+(position+1)+"个位置播放量");
                    UMUpLog.upLog(context, "add_you_like_play", map);
                }
            }
        });
        // These params are changed in place for each style and applied only by setLayoutParams at
        // the end. The early return for hidden subscription cards skips that call.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoHolder.cardLayout.getLayoutParams();
        if (getItemViewType(position) == TYPE_JOINT) {
            // A single-item list matches the last-item branch first; for this style the first and
            // last items get the same 10 dp left and 5 dp right margins.
            if (position == items.size() - 1) {
                layoutParams.setMargins(DisplayUtil.dip2px(context, 10), 0, DisplayUtil.dip2px(context, 5), 0);
            } else if (position == 0) {
                layoutParams.setMargins(DisplayUtil.dip2px(context, 10), 0, DisplayUtil.dip2px(context, 5), 0);
            } else {
                layoutParams.setMargins(DisplayUtil.dip2px(context, 5), 0, DisplayUtil.dip2px(context, 5), 0);
            }
        }
        else if (getItemViewType(position) == TYPE_SLIDE_LONG) {
            if (position == 0) {
                layoutParams.setMargins(DisplayUtil.dip2px(context, 10), 0, DisplayUtil.dip2px(context, 5), 0);
            } else {
                layoutParams.setMargins(0, 0, DisplayUtil.dip2px(context, 5), 0);
            }
        } else if (getItemViewType(position) == TYPE_SLIDE) {
            if (position == 0) {
                layoutParams.setMargins(DisplayUtil.dip2px(context, 10), 0, DisplayUtil.dip2px(context, 5), 0);
            } else {
                layoutParams.setMargins(0, 0, DisplayUtil.dip2px(context, 5), 0);
            }
            // With a 1080 px screen and 4 dp as 12 px, (1080 - 12) * 9 / 30 = 320 px, so about
            // three and a third cards fit across.
            layoutParams.width = (AppConfig2.getScreenWidth() - DisplayUtil.dip2px(context, 4)) * 9 / 30;
        } else if (getItemViewType(position) == TYPE_FOUR_FIGURE) {
            // Odd positions get 10 dp on the left and even positions get 5 dp on the right.
            if (position % 2 == 1) {
                layoutParams.setMargins(DisplayUtil.dip2px(context, 10), 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, DisplayUtil.dip2px(context, 5), 0);
            }
        } else if (getItemViewType(position) == TYPE_SUBSCRIPTION) {
            // The last item is checked first, so a single-item list gets 5 dp on the left and no
            // right margin.
            if (position == items.size() - 1) {
                layoutParams.setMargins(DisplayUtil.dip2px(context, 5), 0, 0, 0);
            } else if (position == 0) {
                layoutParams.setMargins(DisplayUtil.dip2px(context, 10), 0, DisplayUtil.dip2px(context, 5), 0);
            } else {
                layoutParams.setMargins(DisplayUtil.dip2px(context, 5), 0, DisplayUtil.dip2px(context, 5), 0);
            }
            layoutParams.width = (AppConfig2.getScreenWidth() - DisplayUtil.dip2px(context, 4)) * 9 / 30;
            // Cards without a start time stay in the layout but invisible, so they keep their
            // slot.
            if(TextUtils.isEmpty(items.get(position).getStart_time())){
                holder.itemView.setVisibility(View.INVISIBLE);
                return;
            }else{
                holder.itemView.setVisibility(View.VISIBLE);
            }
            // Subscribed state is matched by cont_id against the ids loaded from MAKE_LIVE.
            if(subscribedIds != null && subscribedIds.contains(items.get(position).getCont_id())){
                videoHolder.subscribeIcon.setImageResource(R.drawable.dingyue_succeed_ico);
                videoHolder.subscribeText.setText("已订阅");
            }else{
                videoHolder.subscribeIcon.setImageResource(R.drawable.dingyue_ico);
                videoHolder.subscribeText.setText("订阅");
            }
            videoHolder.subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(items.get(position).getStart_time())){
                        // start_time is in seconds, so it is multiplied by 1000 to compare with
                        // the clock in milliseconds; for example, 60 becomes 60000.
                        if (System.currentTimeMillis() < (Long.parseLong(items.get(position).getStart_time()) * 1000L)){//上架时间在当前时间之后
                            // Only content whose start is still ahead can be subscribed. On
                            // success the ids are reloaded and the whole section is redrawn, so
                            // every card shows its current state.
                            new LiveMakeUtils().setLiveMake(context, items.get(position), new LiveMakeUtils.LiveMackCall() {
                                @Override
                                public void succeed() {
                                    String jsonArr = PreferenceHelper.ins().getStringShareData("MAKE_LIVE", "");
                                    // Refills the existing list when there is one; otherwise it
                                    // takes the parsed list.
                                    if(subscribedIds != null){
                                        subscribedIds.clear();
                                        subscribedIds.addAll(GsonUtils.jsonToList(jsonArr, String.class));
                                    }else{
                                        subscribedIds = GsonUtils.jsonToList(jsonArr, String.class);
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                        }else if(items.get(position).getType() == 1 && !TextUtils.isEmpty(items.get(position).getNews_id())){
                            // Started content of type 1 with a news id opens its detail screen.
                            // Type 2 only shows a notice, and other types do nothing.
                            TVParticularsActivity.instens(context, items.get(position).getNews_id());
                        }else if(items.get(position).getType() == 2){
                            ToastUtil.showBottomToast("正在准备上映中..请通过搜索功能找到该剧，或下拉刷新此栏目进行更新;");
                        }
                    }else if (!TextUtils.isEmpty(items.get(position).getNews_id())) {
                        TVParticularsActivity.instens(context, items.get(position).getNews_id());
                    }else{
                        ToastUtil.showBottomToast("抱歉，板块内容出错");
                    }
                }
            });
        }

        videoHolder.cardLayout.setLayoutParams(layoutParams);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = null;
        // getItemViewType ignores its argument, so the layout always follows the adapter's style.
        switch (getItemViewType(viewType)) {
            case TYPE_SLIDE:
                view = LayoutInflater.from(context).inflate(R.layout.slide_layout, viewGroup, false);
                break;
            case TYPE_JOINT:
                view = LayoutInflater.from(context).inflate(R.layout.joint_entry_layout, viewGroup, false);
                break;
            case TYPE_FOUR_FIGURE:
                view = LayoutInflater.from(context).inflate(R.layout.four_figure_layout, viewGroup, false);
                break;
            case TYPE_SLIDE_LONG:
                view = LayoutInflater.from(context).inflate(R.layout.slide_long_layout, viewGroup, false);
                break;
            case TYPE_SUBSCRIPTION:
                view = LayoutInflater.from(context).inflate(R.layout.slide_subscription_ayout, viewGroup, false);
                break;
        }
        return new VideoThmeStyleHolder(view, viewType);
    }

    /**
     * Swaps in a new list and redraws; subscribedIds is not reloaded here.
     */
    public void setItems(List<VideoThmeStyleModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Content ids the user has subscribed to; every use checks it for null.
     */
    private ArrayList<String> subscribedIds;
}
