/*
 * Shows an episode picker as a bottom popup over the player view. The constructor inflates the
 * layout and picks one of two layouts: a six-column grid for numbered episodes, or a single-column
 * list when a PichVariethBean list is supplied. It then builds both lists in setHorizonList. With
 * more than 50 numbered episodes, a horizontal strip of range tabs chooses which block of 50 the
 * main SelectVideoAdapter shows, and the shared selectItems index links the two. Callers display
 * the popup with show(parent), and the back button or an outside touch closes it.
 */
package com.video.lizhi.utils.views.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nextjoy.library.log.LogUtils;
import com.nextjoy.library.widget.recycle.ReboundRecyclerView;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.rest.adapter.SelectListVideoAdapter;
import com.video.lizhi.rest.adapter.SelectVideoAdapter;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.server.entry.Recharge;
import com.video.lizhi.utils.OffsetLinearLayoutManager;

import java.util.ArrayList;

/**
 * 选集
 * （在视频播放页面下面弹出的Pop，只有列表和返回2个功能）
 */
public class TVSelectVideoPopup extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View rootView;
    private WrapRecyclerView mHorizontalScrollView;
    private WrapRecyclerView wrcl_root;
    public SelectVideoAdapter selectVideoAdapter;
    private SelectVideoAdapter.SelectVideoCallback mSelectVideoAdapterCallBack;
    private IPaySelectListener iPaySelectListener;
    /**
     * Index of the 50-episode block the main list shows; -1 means no block strip is in use, and
     * setHorizonList uses that to choose its scroll rule.
     */
    private int selectItems = -1;
    private int maxnuber, selectPosition, vip_count;
    private ArrayList<PichVariethBean> pichs;
    private int preview_count = 0;
    private TextView tv_title;

    public TVSelectVideoPopup(Context context, int maxnuber, int selectPosition, int preview_count, SelectVideoAdapter.SelectVideoCallback selectVideoCallback, final int vip_count, ArrayList<PichVariethBean> varieth) {
        this.mSelectVideoAdapterCallBack = selectVideoCallback;
        this.maxnuber = maxnuber;
        mContext = context;
        this.vip_count = vip_count;
        this.selectPosition = selectPosition;
        this.preview_count = preview_count;
        this.pichs = varieth;
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_select_video, null);
        mHorizontalScrollView = rootView.findViewById(R.id.hs_slelct);
        wrcl_root = ((ReboundRecyclerView) rootView.findViewById(R.id.wrcl_root)).getRecyclerView();

        tv_title = rootView.findViewById(R.id.tv_title);
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);

        // A null or empty varieth means plain numbered episodes, six per row; otherwise each entry
        // gets a row and the title depends on the first entry's news type.
        if (varieth == null || varieth.size() == 0) {
            wrcl_root.setLayoutManager(new GridLayoutManager(context, 6));
            tv_title.setText("选集");
        } else {
            wrcl_root.setLayoutManager(new LinearLayoutManager(context));
            if (varieth.size() > 0 && TextUtils.equals(varieth.get(0).getNews_type(), "18")) {
                tv_title.setText("花絮列表");
            }else {
                tv_title.setText("往期列表");
            }

        }
        tv_title.setVisibility(View.GONE);
        setHorizonList();
        this.setWidth(AppConfig2.getScreenWidth());
        this.setFocusable(false);
        this.setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the popup on older Android releases.
        this.setBackgroundDrawable(new ColorDrawable());
        this.setContentView(rootView);
    }

    private void setHorizonList() {
        // Block tabs appear only for more than 50 numbered episodes; with a PichVariethBean list,
        // selectItems stays -1 however large maxnuber is.
        if (maxnuber > 50 && (pichs == null || pichs.size() == 0)) {
            mHorizontalScrollView.setVisibility(View.VISIBLE);
            OffsetLinearLayoutManager llm = new OffsetLinearLayoutManager(mContext);

            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            mHorizontalScrollView.setLayoutManager(llm);
            SelectListVideoAdapter selectVideoAdapter = new SelectListVideoAdapter(mContext, maxnuber, selectPosition, true);
            mHorizontalScrollView.setAdapter(selectVideoAdapter);
            // A tapped tab becomes the shown block and the main adapter redraws; this uses the
            // field adapter assigned further down, which exists before any tap can arrive.
            selectVideoAdapter.setCallback(new SelectListVideoAdapter.SelectListCallback() {
                @Override
                public void select(int position) {
                    selectItems = position;
                    TVSelectVideoPopup.this.selectVideoAdapter.setSelectNumber(selectItems);
                    TVSelectVideoPopup.this.selectVideoAdapter.notifyDataSetChanged();
                }
            });
            // The starting block follows from the current episode: position 137 gives 137 / 50 =
            // 2. From block 2 up, the strip scrolls one tab back (here to tab 1) so the preceding
            // tab stays visible.
            selectItems = selectPosition / 50;
            if (selectItems>1){
                mHorizontalScrollView.scrollToPosition(selectItems-1);
            }else {
                mHorizontalScrollView.scrollToPosition(selectItems);
            }

        }
        selectVideoAdapter = new SelectVideoAdapter(mContext, maxnuber, selectPosition, preview_count, mSelectVideoAdapterCallBack, this, vip_count, pichs, selectItems);
        wrcl_root.setAdapter(selectVideoAdapter);

        // Without blocks the list scrolls back a little to leave context above the current item:
        // in a variety list position 5 scrolls to 3, for episodes position 30 scrolls to 20, and
        // low positions stay at the top.
        if (selectItems == -1) {
            if (pichs != null && pichs.size() != 0) {
                if (selectPosition >= 3) {
                        wrcl_root.scrollToPosition(selectPosition-2);
                }
            } else if (selectPosition > 25) {
                wrcl_root.scrollToPosition(selectPosition - 10);
            }
        } else {
            LogUtils.d("打印跳转游标" + selectPosition % 50);
            // Inside a block the row is the remainder, so position 137 scrolls to row 37 of block
            // 2.
            wrcl_root.scrollToPosition(selectPosition % 50);
        }
    }


    public void backgroundAlpha(float bgAlpha) {
    }


    /**
     * Calls backgroundAlpha with 1f after closing, the counterpart of the 0.5f passed in show.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        backgroundAlpha(1f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (isShowing()) dismiss();
                break;
        }
    }

    public void setiPaySelectListener(IPaySelectListener iPaySelectListener) {
        this.iPaySelectListener = iPaySelectListener;
    }

    /**
     * The height matches the parent so the popup covers it; a call while already showing only
     * updates the animation and height.
     */
    public void show(View parent) {
        setAnimationStyle(R.style.popwin_anim_style);
        setHeight(parent.getHeight());
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.5f);
        }
    }

    public interface IPaySelectListener {
        void onSelect(int type, Recharge recharge);
    }

}
