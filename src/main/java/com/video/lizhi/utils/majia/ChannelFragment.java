/*
 * Builds a channel screen: a horizontal strip with two titles and three four-column grids, each
 * filled by a ChanelSelectAdapter from a map of channel name to web page address. Choosing a title
 * changes visibility. Position 0 shows fragment_container and hides every grid, position 1 shows
 * all three grids and hides the container, and the branches for 2 and 3 show only one grid each.
 * All setup happens in init, which onCreateView runs once when it first inflates the layout.
 */
package com.video.lizhi.utils.majia;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.util.DisplayUtil;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.utils.adapter.ChanelSelectAdapter;
import com.video.lizhi.utils.adapter.ChanelTitleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelFragment extends BaseFragment implements View.OnClickListener {


    private View rootView;
    private Context mContext;
    /**
     * Sections the title callback shows and hides. They are assigned further down in init, and the
     * callback reads them only when a selection arrives.
     */
    View ll_tuijian,ll_yangshi,ll_weishi,fragment_container;




    public void init() {
        // The top spacer is as tall as the status bar.
        rootView.findViewById(R.id.v_title).getLayoutParams().height = AppConfig2.getStatusBarHeight(getActivity());
        WrapRecyclerView rl_list_title = rootView.findViewById(R.id.rl_list_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rl_list_title.setLayoutManager(linearLayoutManager);

        // Titles for the strip; each position chosen in it maps to a branch of the callback below.
        ArrayList<String> datas = new ArrayList<>();
        datas.add("视讯");
        datas.add("电视");

        rl_list_title.setAdapter(new ChanelTitleAdapter(getActivity(), datas, new ChanelTitleAdapter.SeletCallBack() {
            @Override
            public void onSelect(int position) {
                // Position 0 swaps every grid out for the container.
                if (position == 0) {
                    ll_yangshi.setVisibility(View.GONE);
                    ll_weishi.setVisibility(View.GONE);
                    ll_tuijian.setVisibility(View.GONE);

                    fragment_container.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    // Position 1 shows all three grids and hides the container.
                    ll_yangshi.setVisibility(View.VISIBLE);
                    ll_weishi.setVisibility(View.VISIBLE);
                    ll_tuijian.setVisibility(View.VISIBLE);

                    fragment_container.setVisibility(View.GONE);
                } else if (position == 2) {
                    // Position 2 leaves only the ll_yangshi grid, and position 3 only ll_weishi.
                    ll_yangshi.setVisibility(View.VISIBLE);
                    ll_weishi.setVisibility(View.GONE);
                    ll_tuijian.setVisibility(View.GONE);

                    fragment_container.setVisibility(View.GONE);
                } else if (position == 3) {
                    ll_yangshi.setVisibility(View.GONE);
                    ll_weishi.setVisibility(View.VISIBLE);
                    ll_tuijian.setVisibility(View.GONE);

                    fragment_container.setVisibility(View.GONE);
                }

            }
        }));

        ll_tuijian = rootView.findViewById(R.id.ll_tuijian);
        // Each grid gets its own GridLayoutManager, since a layout manager serves one RecyclerView
        // at a time.
        WrapRecyclerView wl_tuijian = rootView.findViewById(R.id.wl_tuijian);
        // Four channel tiles per row.
        wl_tuijian.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // HashMap keeps no insertion order, so the order the adapter gets entries in can differ
        // from the order of the puts; a repeated name would replace the earlier address.
        HashMap<String, String> tuijian = new HashMap<>();
        tuijian.put("CCTV10", "https://tv.cctv.com/live/cctv10");
        tuijian.put("腾讯电视", "https://v.qq.com/");
        tuijian.put("城视网", "http://tv.cutv.com/");
        tuijian.put("CCTV1", "https://tv.cctv.com/live/cctv1");
        tuijian.put("河南卫视", "http://static.hntv.tv/kds/#/");
        tuijian.put("CCTV7", "https://tv.cctv.com/live/cctv7");
        tuijian.put("吉林卫视", "https://www.jlntv.cn/newpc/wlt/live/index.php?channel_id=9");
        tuijian.put("贵州卫视", "https://www.gzstv.com/tv/ch01");
        tuijian.put("哈尔滨卫视", "https://www.hrbtv.net/folder79/");
        wl_tuijian.setAdapter(new ChanelSelectAdapter(getActivity(), tuijian));

        ll_yangshi = rootView.findViewById(R.id.ll_yangshi);
        WrapRecyclerView wl_yangshi = rootView.findViewById(R.id.wl_yangshi);
        wl_yangshi.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Same shape as the map above: channel name to address, shown in four columns.
        HashMap<String, String> yangshi = new HashMap<>();
        yangshi.put("CCTV1", "https://tv.cctv.com/live/cctv1");
        yangshi.put("CCTV2", "https://tv.cctv.com/live/cctv2");
        yangshi.put("CCTV4", "https://tv.cctv.com/live/cctv4");
        yangshi.put("CCTV5", "https://tv.cctv.com/live/cctv5");
        yangshi.put("CCTV7", "https://tv.cctv.com/live/cctv7");
        yangshi.put("CCTV10", "https://tv.cctv.com/live/cctv10");
        yangshi.put("CCTV11", "https://tv.cctv.com/live/cctv11");
        yangshi.put("CCTV12", "https://tv.cctv.com/live/cctv12");
        yangshi.put("CCTV13", "https://tv.cctv.com/live/cctv13");
        yangshi.put("CCTV15", "https://tv.cctv.com/live/cctv15");
        yangshi.put("CCTV16", "https://tv.cctv.com/live/cctv16");
        yangshi.put("CCTV17", "https://tv.cctv.com/live/cctv17");
        wl_yangshi.setAdapter(new ChanelSelectAdapter(getActivity(), yangshi));

        ll_weishi = rootView.findViewById(R.id.ll_weishi);
        WrapRecyclerView wl_weishi = rootView.findViewById(R.id.wl_weishi);
        wl_weishi.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        HashMap<String, String> weishi = new HashMap<>();
        weishi.put("安徽卫视", "https://www.ahtv.cn/folder9000/folder20193?channelIndex=0");
        weishi.put("重庆卫视", "https://www.cbg.cn/web/list/4918/1.html");
        weishi.put("福建卫视", "https://live.fjtv.net/zhpd/");
        weishi.put("上海卫视", "https://www.smg.cn/review/index.html");
        weishi.put("广东卫视", "https://www.gdtv.cn/tvChannelDetail/43");
        weishi.put("河南卫视", "http://static.hntv.tv/kds/#/");
        weishi.put("贵州卫视", "https://www.gzstv.com/tv/ch01");
        weishi.put("哈尔滨卫视", "https://www.hrbtv.net/folder79/");
        weishi.put("山东卫视", "http://v.iqilu.com/");
        wl_weishi.setAdapter(new ChanelSelectAdapter(getActivity(), weishi));

        fragment_container = rootView.findViewById(R.id.fragment_container);
        fragment_container.getLayoutParams().height = AppConfig2.getStatusBarHeight(getActivity()) - AppConfig2.getStatusBarHeight(getActivity()) - DisplayUtil.dip2px(getActivity(), 170.0F);

    }



    @Override
    public void onClick(View v) {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and initialises only once; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.chanel_fragment, null);
            mContext = getActivity();
            init();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
