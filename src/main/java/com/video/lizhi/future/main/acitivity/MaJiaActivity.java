/*
 * Shows a tabbed video screen. onCreate makes the status bar transparent with dark text, sizes the
 * title spacer to the status-bar height, and requests the tab list. When the response has status
 * 200 and a non-empty body, initMainTabs builds a CommonNavigator with colored titles and a line
 * indicator. It binds the navigator to the ViewPager and adds one MaJiaFragment per tab, keyed by
 * column id and name. Tapping a title moves the pager to that page, and ViewPagerHelper keeps the
 * indicator following swipes.
 */
package com.video.lizhi.future.main.acitivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.util.StatusBarUtils;
import com.nextjoy.library.widget.magicindicator.MagicIndicator;
import com.nextjoy.library.widget.magicindicator.ViewPagerHelper;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.nextjoy.library.widget.magicindicator.titles.ColorPagerTitleView;
import com.nextjoy.library.util.DisplayUtil;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.future.main.fragment.MaJiaFragment;
import com.video.lizhi.server.api.API_GameVideo;
import com.video.lizhi.server.entry.VideoTab;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.adapter.TabAdapter;

public class MaJiaActivity extends BaseActivity{
    /**
     * TAG is also passed as the request tag to getVideoTabList.
     */
    private String TAG = "MaJiaActivity";
    private MagicIndicator magicIndicator;
    private ViewPager fragmentViewPager;
    private TabAdapter fragmentPagerAdapter;
    private CommonNavigatorAdapter commonNavigatorAdapter;

    public static void startActivity(Context context){
        Intent intent = new Intent(context, MaJiaActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        StatusBarUtils.transparentStatusBar(this);
        StatusBarUtils.setDarkStatusBarText(this,true);
        setContentView(R.layout.activity_majia);
        // The spacer takes the status bar's height, so content starts below the transparent status
        // bar.
        findViewById(R.id.im_title).getLayoutParams().height = AppConfig2.getStatusBarHeight(this);
        magicIndicator = findViewById(R.id.magic_indicator);
        fragmentViewPager = findViewById(R.id.tabs_viewpager);
        // The adapter is created empty here. Fragments are added, and it is attached to the pager,
        // only after the tabs load.
        fragmentPagerAdapter = new TabAdapter(getSupportFragmentManager());
        API_GameVideo.ins().getVideoTabList(TAG, tabCallBack);
    }

    /**
     * Field initializers run during construction, before onCreate, so this callback already exists
     * when the request is made.
     */
    StringResponseCallback tabCallBack = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String json, int status, String desc, int next, boolean isCache) {
            if (!TextUtils.isEmpty(json) && status == 200) {
                // The parsed object goes straight to initMainTabs, where getCount and the fragment
                // loop check it for null.
                VideoTab videoTab =  GsonUtils.json2Bean(json, VideoTab.class);
                initMainTabs(videoTab);
            }
            return false;
        }
    };

    private void initMainTabs(VideoTab tabs) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        fragmentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        commonNavigator.setAdapter(commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // When tabs is null or its list is empty, this returns 0 and the navigator shows
                // no titles.
                if (tabs != null && tabs.getList().size() > 0) {
                    return tabs.getList().size();
                }
                return 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorPagerTitleView titlePagerView = new ColorPagerTitleView(context);
                // index comes from the navigator within the range given by getCount, so it stays
                // inside the tab list.
                titlePagerView.setText(tabs.getList().get(index).getName());
                titlePagerView.setTextSize(17.0F);
                titlePagerView.setNormalColor(Color.parseColor("#666666"));
                titlePagerView.setSelectedColor(Color.parseColor("#567CE7"));
                // Each listener captures its own index, so tapping a title selects the matching
                // page.
                titlePagerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragmentViewPager.setCurrentItem(index);
                    }
                });
                return titlePagerView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The offset and corner radius are given in dp and converted to pixels for the
                // current screen density.
                indicator.setYOffset(DisplayUtil.dip2px(context, 3.0));
                indicator.setColors(Color.parseColor("#557CE7"));
                indicator.setRoundRadius(DisplayUtil.dip2px(context, 1.5));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scrolling and page selection.
        ViewPagerHelper.bind(magicIndicator, fragmentViewPager);

        // With no tabs, the navigator stays bound but the pager never gets an adapter, so the
        // screen shows no pages.
        if (tabs == null || tabs.getList().size() == 0) {
            return;
        }else {
            for (int i = 0; i < tabs.getList().size(); i++) {
                // Each fragment gets its tab's column id and name. The same name becomes that
                // page's title in the adapter.
                MaJiaFragment mfragment = MaJiaFragment.newInstance(tabs.getList().get(i).getColumn_id(),tabs.getList().get(i).getName());
                fragmentPagerAdapter.addFragment(mfragment, tabs.getList().get(i).getName());
            }
            // The adapter is attached only after every fragment is added, so the pager sees the
            // full page count at once.
            fragmentViewPager.setAdapter(fragmentPagerAdapter);
        }

    }

}
