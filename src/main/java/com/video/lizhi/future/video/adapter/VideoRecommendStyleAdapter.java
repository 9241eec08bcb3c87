/*
 * Binds the recommendation list, turning each VideoThmeStyleModel into an ad row, a full-width
 * video card or a banner ad card. getItemViewType picks the row kind from the model,
 * onCreateViewHolder inflates the layout for it, and onBindViewHolder fills that layout. Ad views
 * stored in cachedViews under a position are moved back in instead of being loaded again, and the
 * ad loader gets that same map. A remove callback built in each bind keeps the cache keys in step
 * when a row is deleted. Each bound cover image is collected so that clearImageCache can blank
 * them, and clearCachedViews empties the ad cache.
 */
package com.video.lizhi.future.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.log.LogUtils;
import com.nextjoy.library.util.TimeUtils;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.holder.VideoThmeStyleHolder;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.DetilUtils;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.ad.ADHomeRecommendUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//视频推荐
public class VideoRecommendStyleAdapter extends RecyclerView.Adapter {
    private static final String TAG = "VideoThmeStyleAdapter";

    /**
     * Returned for any item whose is_ad_item is "1", whatever its showType; such rows use the
     * ad_item_tv layout and are filled from the ad cache or by the ad loader.
     */
    public static final int TYPE_AD = 120;//广告视频流
    /**
     * A showType of this value gets a card with a close button, an ad label and a one-time
     * exposure upload.
     */
    public static final  int TYPE_AD_BANNER =  121;//电视剧详情页飘窗广告
    /**
     * A showType of this value gets the full-width 16:9 video card with the rank badge and the
     * episode or score label.
     */
    public static final int TYPE_NEWS=101;
    private List<VideoThmeStyleModel> items = null;
    private Context context = null;
    /**
     * Ad views keyed by adapter position; a bind that finds its key reuses the view, and
     * removeCall shifts keys down when a row is removed.
     */
    private HashMap<Integer, View> cachedViews = new HashMap<>();
    /**
     * Row click target; it stays null with the three-argument constructor, so taps on video cards
     * then do nothing.
     */
    private TVParticularsActivity.ItemClickCallback listener ;
    /**
     * Each bind of a video or banner card appends its cover here, so one reused ImageView can
     * appear several times; clearImageCache walks the list and empties it.
     */
    private ArrayList<ImageView> imageViews= new ArrayList<ImageView>();
    /**
     * Row kinds come from each item through getItemViewType, not from the viewType argument.
     */
    public VideoRecommendStyleAdapter(Context context, List<VideoThmeStyleModel> items, int viewType, TVParticularsActivity.ItemClickCallback listener) {
        this.items = items;
        this.context = context;
        this.listener = listener ;
        cachedViews.clear();
    }

    public VideoRecommendStyleAdapter(Context context, List<VideoThmeStyleModel> items, int viewType) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Assumes items is non-null; both constructors store the list as given.
        return items.size();
    }
    @Override
    public int getItemViewType(int position) {
        // The ad flag wins over showType, so an ad item never reaches the news or banner branches.
        if (TextUtils.equals("1",items.get(position).getIs_ad_item())) return  TYPE_AD;
        return items.get(position).getShowType() ;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast needs context to be an Activity; binding stops once it is finishing, so no
        // views are filled and no ad loads start for a closing screen.
        if (context == null || ((Activity) context).isFinishing())
            return;
        // Rows of view type 100000 keep the bare slide_layout_tv layout with no data bound.
        if (getItemViewType(position) == 100000) {
            return ;
        }
        // Removes the item at the position captured by this bind and redraws the whole list. The
        // close button and the ad loader both call it. Cached ad views below it move up one key
        // with their rows.
        ADHomeRecommendUtils.removeCall removeCall = new ADHomeRecommendUtils.removeCall() {
            @Override
            public void remove() {
                items.remove(position);
                cachedViews.remove(position);
                for (int i = position + 1; i <= items.size(); i++) {
                    if (cachedViews.containsKey(i)) cachedViews.put(i - 1, cachedViews.remove(i));
                }
                notifyDataSetChanged();
            }
        };

        // onCreateViewHolder wraps every layout in VideoThmeStyleHolder, so this cast holds for
        // all view types.
        VideoThmeStyleHolder videoHolder = (VideoThmeStyleHolder) holder;
        LogUtils.d("打印指标"+position+"-----"+getItemViewType(position));
        if (getItemViewType(position) == TYPE_AD) {
            ViewGroup adContentView = videoHolder.adContainer;
            // On a cache hit the stored view is moved into this row's container and no ad request
            // is made; on a miss the container, position, cache, removeCall and the item's
            // code_list go to ADHomeRecommendUtils.
            if (cachedViews.containsKey(position)){
                LogUtils.d("免加载----");
                try{
                    adContentView.removeAllViews();
                    // A recycled row may still hold the cached view in another holder's container.
                    if (cachedViews.get(position).getParent() instanceof ViewGroup) {
                        ((ViewGroup) cachedViews.get(position).getParent()).removeView(cachedViews.get(position));
                    }
                    adContentView.addView(cachedViews.get(position));
                    // Only the first code_list entry decides the close button: it is cast to
                    // NewAdSubstituteAll, and a show_close_btn of 1 adds the x_ad overlay.
                    if (items != null && items.size()>0   && items.get(position).getCode_list()!=null&& items.get(position).getCode_list().size() > 0 &&   ((NewAdSubstituteAll) items.get(position).getCode_list().get(0)).getShow_close_btn() ==1)
                    {
                        // Inflated without a parent and added after the ad view, so it draws on
                        // top of it inside adContainer.
                        View view = View.inflate(context, R.layout.x_ad, null);
                        adContentView.addView(view);
                        view.findViewById(R.id.iv_x).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deletes this ad row and shifts the cache first, then records the
                                // close in analytics.
                                removeCall.remove();
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("adtype", "3");
                                UMUpLog.upLog(context, "click_close_ad");
                            }
                        });
                    }
                }catch (Exception e){

                }
            }
            else
                ADHomeRecommendUtils.ins().loadAllAdList(context,adContentView,position,cachedViews,removeCall,items.get(position).getCode_list());
        }else if (getItemViewType(position) == TYPE_NEWS) {
            VideoThmeStyleModel bean = items.get(position);
            if (videoHolder.rankText != null) {
                // The badge shows only on the first three rows and only when the item asks for it;
                // position 0 shows "1" and position 2 shows "3".
                if(position < 3 && bean.getIs_show_rank() == 1){
                    videoHolder.rankText.setVisibility(View.VISIBLE);
                    videoHolder.rankText.setText(position+1+"");
                } else {
                    videoHolder.rankText.setVisibility(View.GONE);
                }
            }
            // A non-empty id hides the label; only items without an id get the episode, issue,
            // date or score label chosen by news_type.
            if (!TextUtils.isEmpty(bean.getId())) {
                videoHolder.labelText.setVisibility(View.GONE);
            } else {
                videoHolder.labelText.setVisibility(View.VISIBLE);
                if (bean.getNews_type().equals("12")) {
                    videoHolder.labelText.setTextColor(Color.parseColor("#ffffff"));
                    // The counts are compared as text: total "40" and up "40" gives 全40集, while
                    // total "40" and up "12" gives 更新至第12集.
                    if (TextUtils.equals(bean.getTotal_count(), bean.getUp_count()))
                        videoHolder.labelText.setText("全" + bean.getTotal_count() + "集");
                    else
                        videoHolder.labelText.setText("更新至第" + bean.getUp_count() + "集");
                    videoHolder.labelText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }else if(bean.getNews_type().equals("13")) {
                    videoHolder.labelText.setTextColor(Color.parseColor("#ffffff"));
                    // An online_time of 0 means no date, so the issue count is shown instead, or
                    // an empty label if either count is missing; any other value goes through
                    // TimeUtils.formatTime with a trailing space.
                    if (bean.getOnline_time() == 0) {
                        if (!TextUtils.isEmpty(bean.getTotal_count()) && !TextUtils.isEmpty(bean.getUp_count())) {
                            if (TextUtils.equals(bean.getTotal_count(), bean.getUp_count()))
                                videoHolder.labelText.setText("全" + bean.getTotal_count() + "期");
                            else
                                videoHolder.labelText.setText("更新至第" + bean.getUp_count() + "期");
                        } else {
                            videoHolder.labelText.setText("");
                        }
                    } else {
                        videoHolder.labelText.setText(TimeUtils.formatTime(bean.getOnline_time()) + " ");
                    }
                    videoHolder.labelText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }else if(bean.getNews_type().equals("11")){
                    // Scores use orange bold text. The two types above set white normal text
                    // because holders are reused.
                    videoHolder.labelText.setTextColor(Color.parseColor("#FF7136"));
                    videoHolder.labelText.setText(bean.getScore());
                    videoHolder.labelText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
            // The row and its cover image both report the position captured in this bind to the
            // listener.
            videoHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(position);
                }
            });
            imageViews.add(videoHolder.coverImage);
            videoHolder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(position);
                }
            });

            videoHolder.titleText.setText(bean.getTitle());
            BitmapLoader.ins().loadImage(context, bean.getHar_pic(), videoHolder.coverImage);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoHolder.cardLayout.getLayoutParams();
            // Full screen width at 16:9. For example, 1080 px wide gives 1080 * 9 / 16 = 607 px
            // after integer division.
            layoutParams.width = AppConfig2.getScreenWidth();
            layoutParams.height = AppConfig2.getScreenWidth() * 9 / 16;
            videoHolder.cardLayout.setLayoutParams(layoutParams);
        }
        else if (getItemViewType(position) == TYPE_AD_BANNER) {
            // Closing the banner only hides itemLayout; the item stays in the list. A reused
            // holder shows it again.
            videoHolder.itemLayout.setVisibility(View.VISIBLE);
            // The close button sits inside itemLayout, so hiding itemLayout on click hides the
            // button with it.
            videoHolder.itemLayout.findViewById(R.id.iv_x).setVisibility(View.VISIBLE);
            videoHolder.itemLayout.findViewById(R.id.iv_x).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoHolder.itemLayout.setVisibility(View.GONE);
                }
            });
            videoHolder.labelText.setText("广告");
            videoHolder.labelText.setTextColor(Color.parseColor("#ffffff"));
            videoHolder.descView.setVisibility(View.GONE);
            BitmapLoader.ins().loadImage(context, items.get(position).getVer_pic(), videoHolder.coverImage);
            videoHolder.titleText.setText(items.get(position).getTitle());
            // Taps on this cover go to DetilUtils.MyClickLister with the item's ad bean, not to
            // listener.
            videoHolder.coverImage.setOnClickListener(new DetilUtils.MyClickLister(context,  items.get(position)
                    .getmDetilAdShowBean()));
            imageViews.add(videoHolder.coverImage);
            // Each bind adds another attach listener to the cover. Only the holder's adReported
            // flag limits the uploads, so a new holder for the same item uploads again.
            videoHolder.coverImage.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // report the ad exposure only once per holder
                    if (videoHolder.adReported ==0){
                        videoHolder.adReported =1;
                        API_AD.ins().adUpLoad("1",items.get(position).getId());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = null;
        // Only TYPE_AD has its own layout; news, banner and any other showType share
        // slide_layout_tv, and the holder is given the type.
        if(viewType==TYPE_NEWS){
            view = LayoutInflater.from(context).inflate(R.layout.slide_layout_tv, viewGroup, false);
        }
        else if (viewType == TYPE_AD) {
            view =LayoutInflater.from(context).inflate(R.layout.ad_item_tv, viewGroup, false);
        }else if (viewType == TYPE_AD_BANNER) {
            view = LayoutInflater.from(context).inflate(R.layout.slide_layout_tv, viewGroup, false);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.slide_layout_tv, viewGroup, false);
        }
        return new VideoThmeStyleHolder(view, viewType);
    }
    /**
     * Drops all cached ad views, so later binds of ad rows go back to ADHomeRecommendUtils.
     */
    public void clearCachedViews() {
        if (cachedViews != null)
            cachedViews.clear();
    }
    //清除图片
    public void clearImageCache(){
        // Clears the background and image of each collected cover so these views stop holding
        // their drawables, then empties the list.
        for(int i=0;i<imageViews.size();i++){
            ImageView imageView=imageViews.get(i);
            if(imageView!=null){
                imageView.setBackgroundResource(0);
                imageView.setImageResource(0);
                LogUtils.d("VideoRecommendStyleAdapter清除图片缓存"+i);
            }
        }
        imageViews.clear();
    }
}
