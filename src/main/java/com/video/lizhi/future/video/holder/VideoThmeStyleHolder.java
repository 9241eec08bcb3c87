/*
 * Holds the views of one video card and fills them from a VideoThmeStyleModel. The constructor
 * looks up every known view id once. bind only touches the title, cover and label, so any layout
 * used with bind must contain tv_title, iv_cover and tv_label. The other public fields, such as
 * the subscribe views, adContainer and adReported, are left for the owning adapter to use.
 */
package com.video.lizhi.future.video.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.VideoThmeStyleAdapter;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.BitmapLoader;

/**
 * One card of a section row (VideoThmeStyleAdapter) or of the recommendations (VideoRecommendStyleAdapter).
 * Views a layout lacks stay null.
 */
public class VideoThmeStyleHolder extends RecyclerView.ViewHolder {
    public ImageView coverImage, subscribeIcon;
    public TextView titleText, labelText, rankText, subscribeText;
    public View cardLayout, itemLayout, descView, subscribeButton;
    public ViewGroup adContainer;
    public int adReported;

    public VideoThmeStyleHolder(View view, int viewType) {
        super(view);
        itemLayout = view;
        cardLayout = view.findViewById(R.id.card_layout);
        coverImage = view.findViewById(R.id.iv_cover);
        titleText = view.findViewById(R.id.tv_title);
        labelText = view.findViewById(R.id.tv_label);
        rankText = view.findViewById(R.id.tv_rank);
        descView = view.findViewById(R.id.tv_desc);
        adContainer = view.findViewById(R.id.ad_container);
        subscribeButton = view.findViewById(R.id.ll_subscribe);
        subscribeIcon = view.findViewById(R.id.iv_subscribe);
        subscribeText = view.findViewById(R.id.tv_subscribe);
    }

    public void bind(Context context, int viewType, VideoThmeStyleModel item, int position) {
        titleText.setText(item.getTitle());
        // 竖图卡片(101 滑动, 1012 订阅)用 ver_pic, 横图卡片用 har_pic
        boolean vertical = viewType == VideoThmeStyleAdapter.TYPE_SLIDE || viewType == VideoThmeStyleAdapter.TYPE_SUBSCRIPTION;
        BitmapLoader.ins().loadImage(context, vertical ? item.getVer_pic() : item.getHar_pic(), R.drawable.def_fanqie, coverImage);
        // Label priority: a score wins, otherwise the update count. For example, an empty score
        // and an up_count of 12 give 更新至第12集. With neither, the label is cleared so a recycled
        // holder does not keep the previous item's text.
        if (!TextUtils.isEmpty(item.getScore())) {
            labelText.setText(item.getScore());
        } else if (!TextUtils.isEmpty(item.getUp_count())) {
            labelText.setText("更新至第" + item.getUp_count() + "集");
        } else {
            labelText.setText("");
        }
    }
}
