/*
 * Hosts the history or collection list screen and keeps watch history and collections as JSON
 * strings in PreferenceHelper. The "isCollect" extra picks the title and the mode of the single
 * HistoryVideoFragment in the ViewPager, and the edit button switches that fragment's edit mode.
 * The static helpers share the list buffers localHis, localHisNsId and localCollect. Each public
 * helper clears its buffer and reloads it synchronously from preferences. Add and delete then
 * change the buffer inside the load callback and write it back, so the stored JSON, not the
 * buffer, is the lasting copy.
 */
package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.nextjoy.library.util.StatusBarUtils;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.future.user.fragment.HistoryVideoFragment;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ad.ADDownloadUtils;
import com.video.lizhi.utils.adapter.TabAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {

    private TextView textTitle;
    private RelativeLayout his_back;
    private TextView his_edit;
    private TextView his_edit_small;
    private RelativeLayout his_rel1;
    private TextView his_tab1;
    private ImageView his_line1;
    private RelativeLayout his_rel2;
    private TextView his_tab2;
    private ImageView his_line2;
    private ViewPager fragmentViewPager;
    private TabAdapter fragmentPagerAdapter; // 适配器
    private List<Fragment> fragments = new ArrayList<>(); // 存放Fragment的集合
    private HistoryVideoFragment videoFragment;

    /**
     * Watch-history entries, newest first. localHisNsId holds each entry's news id at the same
     * index, so both lists must be removed from and inserted into at matching positions.
     */
    private static ArrayList<VideoModel> localHis = new ArrayList<>();
    private static ArrayList<String> localHisNsId = new ArrayList<>();
    /**
     * Mode read from the "isCollect" extra: 1 (also the default when the extra is absent) is watch
     * history and 2 is collections. Any other value gets the third title, and the same value is
     * passed on to the fragment.
     */
    private int isCollect;
    private FrameLayout mFlAd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initData() {
        // select1 styles views that initView looks up, so initView must have run before initData.
        select1();
        fragmentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 highlights the first tab; every other position highlights the second.
                if (position == 0) {
                    select1();
                } else {
                    select2();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        isCollect = getIntent().getIntExtra("isCollect", 1);
        if (!AppConfig2.isStatusBarHidden(this)) {
            StatusBarUtils.setDarkStatusBarText(this, true);
            AppConfig2.adjustStatusBar(this);
        }

        mFlAd = findViewById(R.id.fl_ad);
        textTitle = findViewById(R.id.textTitle);
        if(isCollect == 2){
            textTitle.setText("我收藏的");
        }else if(isCollect == 1){
            textTitle.setText("我看过的");
        }else{
            textTitle.setText("我订阅的");
        }
        his_back = findViewById(R.id.his_back);
        his_edit = findViewById(R.id.his_edit);
        his_edit_small = findViewById(R.id.his_edit_small);
        his_rel1 = findViewById(R.id.his_rel1);
        his_tab1 = findViewById(R.id.his_tab1);
        his_line1 = findViewById(R.id.his_line1);
        his_rel2 = findViewById(R.id.his_rel2);
        his_tab2 = findViewById(R.id.his_tab2);
        his_line2 = findViewById(R.id.his_line2);
        fragmentViewPager = findViewById(R.id.viewpager);

        his_back.setOnClickListener(this);
        his_edit.setOnClickListener(this);
        his_edit_small.setOnClickListener(this);
        his_rel1.setOnClickListener(this);
        his_rel2.setOnClickListener(this);

        fragmentPagerAdapter = new TabAdapter(getSupportFragmentManager());
        // One fragment is built for the current mode and registered with an empty title, so the
        // pager holds it as page 0.
        videoFragment = HistoryVideoFragment.newInstance(isCollect);
        fragments.add(videoFragment);
        fragmentPagerAdapter.addFragment(videoFragment, "");

        fragmentViewPager.setAdapter(fragmentPagerAdapter);
        videoFragment.bindEditView(his_edit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.his_back:
                finish();
                break;
            case R.id.his_edit:
                // The button's label holds the edit state. When it shows the first label, a tap
                // switches it to the cancel label and turns edit mode on; otherwise the label goes
                // back and edit mode turns off.
                if(his_edit.getText().toString().equals("编辑")){
                    his_edit.setText("取消");
                    videoFragment.setEditMode(true);
                }else{
                    his_edit.setText("编辑");
                    videoFragment.setEditMode(false);
                }

                break;
            case R.id.his_rel1:
                fragmentViewPager.setCurrentItem(0);
                break;
            case R.id.his_rel2:
                fragmentViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Shows the first tab as selected: red bold text and a visible underline, with the second tab
     * reset to black plain text and a hidden underline. select2 does the reverse.
     */
    private void select1() {
        his_tab1.setTextColor(Color.parseColor("#FE0636"));
        his_line1.setVisibility(View.VISIBLE);
        his_tab2.setTextColor(Color.parseColor("#000000"));
        his_line2.setVisibility(View.INVISIBLE);
        his_tab1.getPaint().setFakeBoldText(true);
        his_tab2.getPaint().setFakeBoldText(false);
    }

    private void select2() {
        his_tab1.setTextColor(Color.parseColor("#000000"));
        his_line1.setVisibility(View.INVISIBLE);
        his_tab2.setTextColor(Color.parseColor("#FE0636"));
        his_line2.setVisibility(View.VISIBLE);
        his_tab1.getPaint().setFakeBoldText(false);
        his_tab2.getPaint().setFakeBoldText(true);
    }

    /**
     * Opens the screen in history mode (1).
     */
    public static void startActivity(Context context) {
        Intent mIntent = new Intent(context, HistoryActivity.class);
        mIntent.putExtra("isCollect", 1);
        context.startActivity(mIntent);
    }

    public static void startActivity(Context context, int collect) {
        Intent mIntent = new Intent(context, HistoryActivity.class);
        mIntent.putExtra("isCollect", collect);
        context.startActivity(mIntent);
    }

    /**
     * Records a play in history. The model is built first, then the stored lists are reloaded. Any
     * entry with the same news id is replaced by the new data at the front, and both lists are
     * written back.
     */
    public static void addHisModle(String newsId,String title,String url, String picUrl, String newsType,String plId, String currentTime, String totalTime){
        VideoModel videoModel = new VideoModel();
        videoModel.setCurrent(currentTime);
        videoModel.setPlay_seconds(currentTime);
        videoModel.setTotal_seconds(totalTime);
        videoModel.setPl_id(plId);
        videoModel.setNews_id(newsId);
        videoModel.setTitle(title);
        videoModel.setPlay_url(url);
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(picUrl);
        videoModel.setPic(pictures);
        videoModel.setVer_pic(picUrl);
        videoModel.setNews_type(newsType);
        // The buffers must be emptied before loading, because loadHisInfo appends to them; without
        // the clear, entries from an earlier call would be saved twice.
        localHis.clear();
        localHisNsId.clear();
        loadHisInfo(new CompleteCallback() {
            @Override
            public void onComlpete() {
                int remove = -1;
                // The loop has no break, so if an id appears more than once only its last index is
                // removed.
                for (int i = 0; i < localHis.size(); i++) {
                    if (TextUtils.equals(newsId, localHis.get(i).getNews_id())) {
                        remove = i;
                    }
                }
                if (remove != -1) {
                    localHis.remove(remove);
                    localHisNsId.remove(remove);
                }
                // Caps history at 50. With 50 stored and a new id, the oldest entry at index 49 is
                // dropped and the new one goes to index 0, leaving 50. If the id was already
                // stored, its removal brings the size to 49, so the new entry just goes in front.
                if (localHis.size() >= 50) {
                    localHis.remove(localHis.size() - 1);
                    localHisNsId.remove(localHisNsId.size() - 1);
                    localHis.add(0, videoModel);
                    localHisNsId.add(0, videoModel.getNews_id());
                } else {
                    localHis.add(0, videoModel);
                    localHisNsId.add(0, videoModel.getNews_id());
                }
                saveHisInfo(localHis,localHisNsId);
            }
        });
    }

    /**
     * Follows addHisModle for collections, with the same clear, reload, move-to-front and save
     * steps, but has no size cap and no parallel id list.
     */
    public static void addCollectModle(String newsId,String title,String url, String picUrl, String newsType,String plId, String currentTime){
        VideoModel videoModel = new VideoModel();
        videoModel.setCurrent(currentTime);
        videoModel.setPlay_seconds(currentTime);
        videoModel.setTotal_seconds(currentTime);
        videoModel.setPl_id(plId);
        videoModel.setNews_id(newsId);
        videoModel.setTitle(title);
        videoModel.setPlay_url(url);
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(picUrl);
        videoModel.setPic(pictures);
        videoModel.setVer_pic(picUrl);
        videoModel.setNews_type(newsType);

        localCollect.clear();

        loadCollectInfo(new CompleteCallback() {
            @Override
            public void onComlpete() {
                int remove = -1;
                for (int i = 0; i < localCollect.size(); i++) {
                    if (TextUtils.equals(newsId, localCollect.get(i).getNews_id())) {
                        remove = i;
                    }
                }
                if (remove != -1) {
                    localCollect.remove(remove);
                }
                localCollect.add(0, videoModel);
                saveCollectInfo(localCollect);
            }
        });
    }

    /**
     * Reloads the collection from preferences on every call and compares news ids one by one; the
     * local variable refers to the same shared static list.
     */
    public static boolean checkCollect(String newsId){
        ArrayList<VideoModel> localCollect = getLocalCollect();
        for (int i = 0; i < localCollect.size(); i++) {
            if (TextUtils.equals(localCollect.get(i).getNews_id(), newsId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Removes the entry with the given id (the last match, as in addHisModle) and saves. An id
     * that isn't found still rewrites the unchanged list.
     */
    public static void deleteCollect(String newsId){
        localCollect.clear();
        loadCollectInfo(new CompleteCallback() {
            @Override
            public void onComlpete() {
                int remove = -1;
                for (int i = 0; i < localCollect.size(); i++) {
                    if (TextUtils.equals(newsId, localCollect.get(i).getNews_id())) {
                        remove = i;
                    }
                }
                if (remove != -1) {
                    localCollect.remove(remove);
                }
                saveCollectInfo(localCollect);
            }
        });
    }

    /**
     * Stores an empty string, which loadCollectInfo treats as no saved collection.
     */
    public static void clearCollect(){
        PreferenceHelper.ins().storeShareStringData("KEY_COLLECT_LOCAL", "");
        PreferenceHelper.ins().commit();
    }

    /**
     * Both keys are blanked; loadHisInfo reads history only when both strings are non-empty.
     */
    public static void clearHis(){
        PreferenceHelper.ins().storeShareStringData("KEY_HIS_LOCAL", "");
        PreferenceHelper.ins().commit();

        PreferenceHelper.ins().storeShareStringData("KEY_HIS_LOCAL_NSID", "");
        PreferenceHelper.ins().commit();
    }
    private interface CompleteCallback {
        void onComlpete();
    }

    /**
     * Reloads synchronously and returns the shared static list itself, so a later call to this
     * method or to addHisModle clears and refills the same object the caller holds.
     */
    public static ArrayList<VideoModel> getLocalHis() {
        localHis.clear();
        localHisNsId.clear();
        loadHisInfo(new CompleteCallback() {
            @Override
            public void onComlpete() {
            }
        });
        return localHis;
    }


    /**
     * Writes the entries and the id list as two separate Gson JSON arrays. Callers must pass
     * index-aligned lists for loadHisInfo to read them back consistently.
     */
    public static void saveHisInfo(ArrayList<VideoModel> his,ArrayList<String> newsIds) {
        String json = new Gson().toJson(his);
        PreferenceHelper.ins().storeShareStringData("KEY_HIS_LOCAL", json);
        PreferenceHelper.ins().commit();
        String json1 = new Gson().toJson(newsIds);
        PreferenceHelper.ins().storeShareStringData("KEY_HIS_LOCAL_NSID", json1);
        PreferenceHelper.ins().commit();
    }


    /**
     * Appends stored history to the shared buffers without clearing them, so callers clear first.
     * If either key is empty, both keys are wiped. The callback runs from finally, so it fires
     * even after a parse exception and works on whatever had been appended before it.
     */
    private static void loadHisInfo(CompleteCallback complteCallback) {
        try {
            String jsonhis = PreferenceHelper.ins().getStringShareData("KEY_HIS_LOCAL", "");
            String jsonnsid = PreferenceHelper.ins().getStringShareData("KEY_HIS_LOCAL_NSID", "");
            if (!TextUtils.isEmpty(jsonhis) && !TextUtils.isEmpty(jsonnsid)) {
                localHis.addAll(GsonUtils.jsonToList(jsonhis, VideoModel.class));

                localHisNsId.addAll(GsonUtils.jsonToList(jsonnsid, String.class));
            } else {
                clearHis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (complteCallback != null) {
                complteCallback.onComlpete();
            }
        }

    }

    /**
     * Collected videos, newest first; each public collection method clears this buffer and refills
     * it.
     */
    private static ArrayList<VideoModel> localCollect = new ArrayList<>();

    public static ArrayList<VideoModel> getLocalCollect() {
        localCollect.clear();
        loadCollectInfo(new CompleteCallback() {
            @Override
            public void onComlpete() {
            }
        });
        return localCollect;
    }

    private static void saveCollectInfo(ArrayList<VideoModel> his) {
        String json = new Gson().toJson(his);
        PreferenceHelper.ins().storeShareStringData("KEY_COLLECT_LOCAL", json);
        PreferenceHelper.ins().commit();

    }


    /**
     * Appends stored collections to localCollect. Unlike loadHisInfo, an empty key is left as it
     * is, and the callback still runs from finally after any exception.
     */
    private static void loadCollectInfo(CompleteCallback complteCallback) {
        try {
            String jsonhis = PreferenceHelper.ins().getStringShareData("KEY_COLLECT_LOCAL", "");
            if (!TextUtils.isEmpty(jsonhis)) {
                localCollect.addAll(GsonUtils.jsonToList(jsonhis, VideoModel.class));

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (complteCallback != null) {
                complteCallback.onComlpete();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad container is reloaded on every resume, not only when the screen is first created.
        initAD();
    }

    private void initAD() {
        ADDownloadUtils.ins().loadAllAdList(this, mFlAd);
    }
}
