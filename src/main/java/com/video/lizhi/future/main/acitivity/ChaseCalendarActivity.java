/*
 * Shows a chase calendar: a horizontal strip of day tabs above a ViewPager with one list fragment
 * per day. initView finds the views and starts the loading animation. initData uses those views,
 * so it needs initView to have run first. initData sets the strip's layout, adds a page listener
 * that highlights the matching tab and logs a tab-switch event, and requests the calendar list. On
 * a 200 response the loading image is hidden, and the tab adapter and fragments are built from the
 * parsed day_list and per-day video lists. Tab taps call setCurrentItem, and page changes call
 * setSelectPosition, so the strip and the pager stay in step.
 */
package com.video.lizhi.future.main.acitivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.ZhuiGengTimeListAdapter;
import com.video.lizhi.future.video.fragment.ZhuiGengListFragment;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.ChaseListInfo;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.adapter.CalanderFragmentAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ChaseCalendarActivity extends BaseActivity {
    private WrapRecyclerView rv_tab;
    private ViewPager v_page;
    private ImageView iv_load_bg;

    /**
     * No extras are put on the intent, so every launch loads the same calendar request.
     */
    public static void statActivity(Context context) {
        Intent intent = new Intent(context, ChaseCalendarActivity.class);
        context.startActivity(intent);
    }

    private ZhuiGengTimeListAdapter zhuiGengTimeListAdapter;

    @SuppressLint("WrongConstant")
    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); //设置 RecyclerView 布局方向
        rv_tab.setLayoutManager(linearLayoutManager);
        v_page.addOnPageChangeListener((new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager has no adapter, and so no pages, until the response builds both
                // adapters. By the time this runs the tab adapter exists.
                zhuiGengTimeListAdapter.setSelectPosition(position);
                // This guards the log against positions past day_list. For example, with 7 days,
                // position 6 logs "周" plus that day's week, while position 7 would log nothing.
                if (day_list.size() > position) {
                    HashMap<String, String> parma = new HashMap<>();
                    parma.put("week", "周" + day_list.get(position).getWeek());
                    UMUpLog.upLog(ChaseCalendarActivity.this, "chase_cut_tab", parma);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }));

        API_TV.ins().getCalendarList("", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int seq, boolean isCache) {
                // Any other code leaves the loading animation running and the pager empty.
                if (code == 200) {
                    iv_load_bg.setVisibility(View.GONE);
                    ChaseListInfo zhuiGengListInfo = new Gson().fromJson(response, ChaseListInfo.class);
                    day_list = zhuiGengListInfo.getDay_list();
                    ArrayList<ArrayList<VideoModel>> list = zhuiGengListInfo.getList();
                    zhuiGengTimeListAdapter = new ZhuiGengTimeListAdapter(ChaseCalendarActivity.this, day_list, new ZhuiGengTimeListAdapter.OnTabSelectListener() {
                        @Override
                        public void onTabSelect(int position) {
                            v_page.setCurrentItem(position);
                        }
                    });
                    rv_tab.setAdapter(zhuiGengTimeListAdapter);
                    // One fragment is made per entry in list. day_list is read at the same index,
                    // so it must have at least as many entries as list.
                    for (int i_l = 0; i_l < list.size(); i_l++) {
                        ZhuiGengListFragment fragment = new ZhuiGengListFragment();
                        fragment.setData(i_l, list.get(i_l), day_list.get(i_l).getWeek());
                        fragments.add(fragment);
                    }
                    CalanderFragmentAdapter fragmentAdapter = new CalanderFragmentAdapter(getSupportFragmentManager(), fragments);
                    v_page.setAdapter(fragmentAdapter);
                    // 默认选中第 4 页
                    v_page.setCurrentItem(3);
                    // Index 3 is pushed to the tab adapter as well, so the highlighted tab matches
                    // the pager's starting page.
                    zhuiGengTimeListAdapter.setSelectPosition(3);
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.iv_back).setOnClickListener(this);
        rv_tab = findViewById(R.id.rv_tab);
        v_page = findViewById(R.id.v_page);
        iv_load_bg = findViewById(R.id.iv_load_bg);
        // The loading image's background must be an AnimationDrawable for this cast. The animation
        // runs until a 200 response hides the view.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_load_bg.getBackground();
        animationDrawable.start();
    }

    /**
     * This is null until the response assigns it. onPageSelected reads it only once pages exist.
     */
    private ArrayList<ChaseListInfo.DayList> day_list;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            // When the activity is already finishing, the tap is ignored, so repeated back taps
            // don't call finish again.
            if (isFinishing()) {
                return;
            }
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }

    /**
     * Fragments are appended in the response callback and handed to the pager adapter in that same
     * order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
}
