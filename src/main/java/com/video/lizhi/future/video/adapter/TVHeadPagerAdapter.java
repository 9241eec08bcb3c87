/*
 * Feeds a ViewPager of header banners, where each page is either a cover card with a title or an
 * ad container, chosen by the banner's is_ad_item flag. instantiateItem builds the page view, adds
 * it to the container and returns it as its own key, which isViewFromObject and destroyItem rely
 * on. A cover's click listener reads the banner list at click time and dispatches on jump_type to
 * an album, web, live, details or external page while logging analytics events. Building page 0
 * also fires one asynchronous request, reusing the first banner's image URL, which fills the
 * shared static playUrl.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.nextjoy.library.log.LogUtils;
import com.nextjoy.library.util.ClipboardUtil;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.future.rankalbum.activity.AlbumDetailActivity;
import com.video.lizhi.future.rankalbum.activity.AllBumNewActivity;
import com.video.lizhi.future.video.activity.TVLiveActivity;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.server.entry.BannerList;
import com.video.lizhi.utils.ADBannerUtils;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.MyOKHttpClient;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;

import com.github.promeg.pinyinhelper.Pinyin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TVHeadPagerAdapter extends PagerAdapter {
    /**
     * Backing list, read on every call including inside click listeners, so swapping it through
     * setBanners changes what already-built pages open when clicked.
     */
    private ArrayList<BannerList> banners;
    private Context context;
    /**
     * Prefix for most analytics values, and passed on to album screens as the source column.
     */
    private String columnName;
    /**
     * Shared by all instances; once fetchPlayUrl has stored a value, later builds of page 0 skip
     * the request.
     */
    public static String playUrl;
    public TVHeadPagerAdapter(Context mcontext, ArrayList<BannerList> tvs, String name){
        this.banners=tvs;
        this.context=mcontext;
        this.columnName=name;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Pages are keyed by their own root view, because instantiateItem returns the view it
        // added.
        return view==o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Only the exact string "0" yields a cover card; any other value, including null, goes to
        // the ad branch.
        if(TextUtils.equals("0",banners.get(position).getIs_ad_item())) {
            View v = View.inflate(context, R.layout.layout_pager_tv_item, null);
            ImageView iv_cover=v.findViewById(R.id.iv_cover);
            TextView tv_title=v.findViewById(R.id.tv_title);
            View view = v.findViewById(R.id.header_rel_bg);
            // The card is screen width minus 30dp with a 16:9 height; e.g. a 1080px screen at
            // density 3 gives width 990 and height 990*9/16 = 556 after integer division.
            view.getLayoutParams().height = ((AppConfig2.getScreenWidth() - DeviceUtil.dipToPixel(30, context)) * 9) / 16;
            view.getLayoutParams().width = AppConfig2.getScreenWidth() - DeviceUtil.dipToPixel(30, context);
            // A title of exactly "ad" is shown blank.
            tv_title.setText(TextUtils.equals(banners.get(position).getTitle(),"ad")?"":banners.get(position).getTitle());
            // Type "3" banners use their own img_url; others take the horizontal pic from
            // special_info for jump_type "2" or from tv_info otherwise. Any exception, e.g. a
            // missing info object, is swallowed and the cover is left as inflated.
            if(banners.get(position).getType().equals("3")){
                try {
                    BitmapLoader.ins().loadImage(context, banners.get(position).getImg_url(), R.drawable.def_fanqie, iv_cover);
                }catch (Exception e){

                }
            }else {
                try {
                    if(TextUtils.equals(banners.get(position).getJump_type(),"2")){
                        BitmapLoader.ins().loadImage(context, banners.get(position).getSpecial_info().getHar_pic(), R.drawable.def_fanqie, iv_cover);
                    }else {
                        BitmapLoader.ins().loadImage(context, banners.get(position).getTv_info().getHar_pic(), R.drawable.def_fanqie, iv_cover);
                    }
                }catch (Exception e){

                }
            }
            // The show event is logged each time the pager instantiates this page, not once per
            // banner.
            if (TextUtils.equals(banners.get(position).getJump_type(),"3")) {//H5
                HashMap<String, String> params = new HashMap<>();
                params.put("title",""+banners.get(position).getTitle());
                UMUpLog.upLog(context, "ad_banner_show", params);
            }
            // position is captured, but banners.get(position) is evaluated only when the click
            // happens.
            iv_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(banners.get(position).getJump_type(),"2")) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("speccial_id",banners.get(position).getJump_news_id());
                        params.put("title",banners.get(position).getTitle());
                        params.put("column_name",columnName);
                        params.put("column_name_id",columnName+"_"+banners.get(position).getJump_news_id());
                        params.put("column_name_title",columnName+"_"+banners.get(position).getTitle());
                        params.put("column_click_location",columnName+"_"+"Banner");
                        // is_new equal to 1 opens the new album screen and any other value the old
                        // one; the event records which was used.
                        if(banners.get(position).getSpecial_info().getIs_new()==1){//新版
                            params.put("is_new","新版");
                            AllBumNewActivity.startActivity(context,banners.get(position).getJump_news_id(),columnName);
                        }else {
                            params.put("is_new","老版");
                            AlbumDetailActivity.startActivity(context,banners.get(position).getJump_news_id(),columnName);
                        }
                        UMUpLog.upLog(context, "click_album_list_item", params);
                    } else if (TextUtils.equals(banners.get(position).getJump_type(),"3")) {//H5
                        // Links containing ".apk" are downloaded instead of opened. That path
                        // casts context to MainActivity, so the adapter must be built with that
                        // activity for such banners.
                        if(!banners.get(position).getJump_link().contains(".apk")) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("click_movice_type", "H5" + banners.get(position).getJump_link());
                            UMUpLog.upLog(context, "click_movie_cover", params);
                            GeneralWebActivity.start(context, banners.get(position).getTitle(), banners.get(position).getJump_link());
                        }else {
                            LogUtils.d("打印banner下载链接"+banners.get(position).getJump_link());
                            HashMap<String, String> params = new HashMap<>();
                            params.put("title",""+banners.get(position).getTitle());
                            UMUpLog.upLog(context, "ad_banner_click", params);
                            ((MainActivity) context).dowloadAPApp(banners.get(position).getJump_link());
                        }
                    } else if (TextUtils.equals(banners.get(position).getJump_type(),"4")) {//直播
                        HashMap<String, String> params = new HashMap<>();
                        params.put("click_movice_type", "直播" + banners.get(position).getTitle());
                        UMUpLog.upLog(context, "click_movie_cover", params);
                        TVLiveActivity.Companion.start(context,banners.get(position).getJump_news_id(),"","",0);
                    } else if (TextUtils.equals(banners.get(position).getJump_type(),"5")) {//短剧
                        HashMap<String, String> params = new HashMap<>();
                        params.put("click_movice_type", "短剧" + banners.get(position).getTitle());
                        UMUpLog.upLog(context, "click_movie_cover", params);
                    } else if (TextUtils.equals(banners.get(position).getJump_type(),"6")) {//复制公众号到剪切板【微信公众号】
                        // The toast and clipboard copy happen first. Launching the other app's
                        // entry intent afterwards can fail, e.g. when the package is absent, and
                        // that failure is swallowed silently.
                        try {
                            ToastUtil.showBottomToast("公众号已复制到您的剪贴板");
                            ClipboardUtil.copyText(context, banners.get(position).getJump_link());
                            PackageManager packageManager =context.getPackageManager();
                            Intent intent= packageManager.getLaunchIntentForPackage("com.tencent.mm");
                            context.startActivity(intent);
                        }catch (Exception e){ }
                    }else if (TextUtils.equals(banners.get(position).getJump_type(),"18")) {
                        // Hands the link to whatever app handles ACTION_VIEW. A bad URI or a
                        // missing handler is swallowed, and the click is logged either way.
                        try {
                            Intent intent=new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri uri=Uri.parse(banners.get(position).getJump_link());
                            intent.setData(uri);
                            context.startActivity(intent);
                        }catch (Exception e){
                        }
                        HashMap<String, String> params = new HashMap<>();
                        params.put("click_movice_type", "link H5：" + banners.get(position).getJump_link());
                        UMUpLog.upLog(context, "click_movie_cover", params);
                    }
                    else {
                        // Any other jump_type, including null, opens the details screen for
                        // jump_news_id.
                        TVParticularsActivity.instens(context, banners.get(position).getJump_news_id());
                        HashMap<String, String> paramsS = new HashMap<>();
                        paramsS.put("type", banners.get(position).getType());
                        paramsS.put("movieid",banners.get(position).getJump_news_id());
                        paramsS.put("column",columnName);
                        paramsS.put("column_title",columnName+"_"+banners.get(position).getTitle());
                        paramsS.put("title",banners.get(position).getTitle());
                        paramsS.put("click_movice_type","TV");
                        LogUtils.d("点击---click_movie_cover");
                        UMUpLog.upLog(context, "click_movie_cover", paramsS);

                        HashMap<String, String> paramsS2 = new HashMap<>();
                        paramsS2.put("column", columnName);
                        paramsS2.put("column_channel", columnName+"_banner");
                        try {
                            paramsS2.put("newsid", banners.get(position).getJump_news_id());
                            paramsS2.put("video_title", banners.get(position).getTitle());
                            paramsS2.put("video_all", columnName+"_banner"+"_"+banners.get(position).getTitle());
                            UMUpLog.upLog(context, "home_column_channel_click", paramsS2);
                            // The second event name appends the column name as lowercase pinyin
                            // with no separator, e.g. column 综艺 gives
                            // home_column_channel_click_zongyi; the try also covers a null column
                            // name.
                            UMUpLog.upLog(context, "home_column_channel_click"+ "_"+ Pinyin.toPinyin(columnName,"").toLowerCase(), paramsS2);
                        }catch (Exception e){

                        }
                    }
                }
            });
            container.addView(v);
            // Only page 0 triggers the play-URL request, and only while playUrl is empty. Since
            // the request is asynchronous, builds that happen before the response arrives can send
            // it again.
            if(position==0){
               try {
                   if(TextUtils.isEmpty(playUrl)){
                       fetchPlayUrl(banners.get(0).getImg_url());
                   }
               }catch (Exception aa){

               }
            }
            return v;
        } else {
            // Only is_ad_item "1" loads ads into the root; other non-"0" values still add an empty
            // ad page.
            View adView =View.inflate(context, R.layout.view_banner_ad_root,null);
            if(TextUtils.equals(banners.get(position).getIs_ad_item(),"1")) {
                LogUtils.d("开始加载bannner广告");
                ViewGroup adRoot = adView.findViewById(R.id.view_ad_root);
                adRoot.getLayoutParams().width = AppConfig2.getScreenWidth();
                // Full screen width with a 203:375 height; e.g. a 1080px screen gives 1080*203/375
                // = 584 after integer division.
                adRoot.getLayoutParams().height = AppConfig2.getScreenWidth() * 203  / 375;
                ADBannerUtils.ins().loadAllAdList(context, adRoot, banners.get(position).getCode_list());
            }
            container.addView(adView);
            return adView;
        }
    }

    /**
     * Replaces the list without notifying the pager; getCount and new pages follow it only after
     * notifyDataSetChanged is called on the adapter.
     */
    public void setBanners(ArrayList<BannerList> banners) {
        this.banners = banners;
    }

    public ArrayList<BannerList> getBanners() {
        return banners;
    }

    // 请求该地址，从响应中截取 GETTTURL 标记前以 http 开头的地址
    public  void fetchPlayUrl(String url) {
        // Blank or literal "null" URLs are ignored. The call is enqueued, so the method returns at
        // once and playUrl is set later on an OkHttp worker thread; failures leave it unchanged.
        try {
            OkHttpClient okHttpClient = MyOKHttpClient.getHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            if (!TextUtils.isEmpty(url) && !TextUtils.equals("null", url)) {
                requestBuilder.url(url);
                okHttpClient.newCall(requestBuilder.build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        if (!TextUtils.isEmpty(result) && result.contains("GETTTURL")){
                            playUrl=result.substring(result.indexOf("http"),result.indexOf("GETTTURL"));
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

}
