/*
 * Binds a two-column grid of hosts from NineShowBean, each cell with a square poster, a nickname
 * and a formatted user count. The screen width, read once in the constructor, makes each cell half
 * the screen wide and each card a square 16 dp narrower than the cell. Outer and inner margins are
 * swapped by column so that both columns line up.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.nextjoy.library.util.NumberUtil;
import com.nextjoy.library.util.DisplayUtil;
import com.nextjoy.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.server.entry.NineShowBean;
import com.video.lizhi.utils.BitmapLoader;

import java.util.ArrayList;

public class YanZhiListAdapter extends BaseRecyclerAdapter<YanZhiListAdapter.CategoryViewHolder, NineShowBean.DataBean.HotBean> {

    private String TAG = YanZhiListAdapter.class.getSimpleName();
    private Context context;
    private final int screenWidth;

    public YanZhiListAdapter(Context context, ArrayList<NineShowBean.DataBean.HotBean> data) {
        super(data);
        this.context = context;
        this.screenWidth = AppConfig2.getScreenWidth();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent; size and margins are set in onBindViewHolder instead.
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_yanzhi_item, null));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position, final NineShowBean.DataBean.HotBean host) {
        if (null == host) return;
        ViewGroup.LayoutParams layoutParams= holder.relativeLayout.getLayoutParams();
        layoutParams.width=screenWidth/2;

        RelativeLayout.LayoutParams layoutParams_card= (RelativeLayout.LayoutParams) holder.cardView.getLayoutParams();
        // For example, a 1080 px screen at density 3 gives 540 px cells and square cards of 540 -
        // 48 = 492 px.
        layoutParams_card.width=((screenWidth/2)-DisplayUtil.dip2px(context,16));
        layoutParams_card.height=((screenWidth/2)-DisplayUtil.dip2px(context,16));
        // Even positions are the left column, with 12 dp outside and 4 dp toward the middle; odd
        // positions mirror this. Either way the margins add up to 16 dp, so the card exactly fills
        // its cell.
        if(position%2==0){
            layoutParams_card.setMargins(DisplayUtil.dip2px(context,12),DisplayUtil.dip2px(context,8),DisplayUtil.dip2px(context,4),0);
        }else{
            layoutParams_card.setMargins(DisplayUtil.dip2px(context,4),DisplayUtil.dip2px(context,8),DisplayUtil.dip2px(context,12),0);
        }
        holder.cardView.setLayoutParams(layoutParams_card);

        BitmapLoader.ins().loadImage(context,host.getPhonehallposter(),holder.imageView);
        holder.nameText.setText(host.getNickname());
        // The formatted count is joined to an empty string so setText receives a String.
        holder.countText.setText(NumberUtil.formatCount(host.getUsercount())+"");
    }

    /**
     * Looks up the cell, card, poster and text views once for each inflated row.
     */
    public static class CategoryViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {

        private final TextView countText;
        private final TextView nameText;
        private final ImageView imageView;
        private RelativeLayout relativeLayout;
        private CardView cardView;

        public CategoryViewHolder(View view) {
            super(view);

            relativeLayout=view.findViewById(R.id.rel);
            nameText = view.findViewById(R.id.ns_name);
            countText = view.findViewById(R.id.ns_count);

            cardView = view.findViewById(R.id.card);
            imageView = view.findViewById(R.id.img);
        }
    }
}
