/*
 * Binds navigation tab cells, each an icon with an optional name, for one column whose name sizes
 * default icons and labels analytics. A cell is sized from the item's icon_resolution when given,
 * else by a fixed icon width chosen from the column name. A click is debounced, then dispatched on
 * url_type to an in-app screen, a web page, an album, a details page, an EventManager event or an
 * external browser, and finally logged as video_nav_classify.
 */
package com.video.lizhi.future.video.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nextjoy.library.event.dispatch.EventManager;
import com.nextjoy.library.util.ClickUtil;
import com.nextjoy.library.util.DisplayUtil;
import com.nextjoy.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;
import com.video.lizhi.doustore.activity.DouStoreHomActivity;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.main.acitivity.ChaseCalendarActivity;
import com.video.lizhi.future.main.acitivity.DiscoverActivity;
import com.video.lizhi.future.rankalbum.activity.AlbumDetailActivity;
import com.video.lizhi.future.rankalbum.activity.AllBumNewActivity;
import com.video.lizhi.future.video.activity.AllVideoActivity;
import com.video.lizhi.future.video.activity.FangYingTingActivity;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.server.entry.NavbarTabListModle;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.logic.UserManager;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.HashMap;

public class TVHeaderTabAdapter extends BaseRecyclerAdapter<TVHeaderTabAdapter.CategoryViewHolder, NavbarTabListModle> {
    private Context context;
    /**
     * Used as the analytics prefix, as the album source tag with "_TAB" appended, and to pick the
     * default icon width.
     */
    private String columnName;

    public TVHeaderTabAdapter(Context context, ArrayList<NavbarTabListModle> listModle, String columnName) {
        super(listModle);
        this.context = context;
        this.columnName = columnName;
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position, final NavbarTabListModle item) {
        // Null items bind nothing, so a recycled holder keeps its previous content and click
        // listener.
        if (item == null) {
            return;
        }
        // Empty names hide the label; setText still runs so a recycled holder never shows an old
        // name.
        if (TextUtils.isEmpty(item.getName())) {
            holder.nameView.setVisibility(View.GONE);

        } else {
            holder.nameView.setVisibility(View.VISIBLE);

        }
        holder.nameView.setText(item.getName());
        // A two-element resolution is read as width and height in dp and also sets the cell to a
        // third of the screen; e.g. [40, 30] at density 3 gives a 120x90px icon. Only this branch
        // sets rootLayout's width, so a recycled holder keeps the width it last got.
        if (item.getIcon_resolution() != null && item.getIcon_resolution().length == 2) {
            holder.rootLayout.getLayoutParams().width = AppConfig2.getScreenWidth() / 3;
            holder.iconView.getLayoutParams().width = DeviceUtil.dipToPixel(item.getIcon_resolution()[0], context);
            holder.iconView.getLayoutParams().height = DeviceUtil.dipToPixel(item.getIcon_resolution()[1], context);
        } else if(TextUtils.equals("综艺",columnName)){
            holder.iconView.getLayoutParams().width = DisplayUtil.dip2px(context, 60);
        }else {
            holder.iconView.getLayoutParams().width = DisplayUtil.dip2px(context, 48);
        }
        BitmapLoader.ins().loadImage(context, item.getIcon_url(), holder.iconView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat clicks are dropped before any navigation or logging.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (TextUtils.equals(item.getUrl_type(), "1")) {//app内跳转
                    // A login-required item, with loginSwitch at 1 and no logged-in user, opens
                    // login and returns before the final video_nav_classify log.
                    try {
                        //判断是否需要登录
                        if (TextUtils.equals("1", item.getIs_login()) && AppConfig2.loginSwitch == 1 && !UserManager.ins().isLogin()) {
                            LoginActivity.start(context);
                            return;
                        }
                        // url_params must be a fully qualified activity class name inside this
                        // app's package; a bad name makes startActivity throw and shows the error
                        // toast, after which the click is still logged.
                        ComponentName cmpTarget1 = new ComponentName(context.getPackageName(), item.getUrl_params());
                        Intent intent = new Intent();
                        intent.setComponent(cmpTarget1);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.showBottomToast("配置错误");
                    }
                } else if (TextUtils.equals(item.getUrl_type(), "2")) {
                    AllVideoActivity.startActivity(context, item.getSkip_condition());
                } else if (TextUtils.equals(item.getUrl_type(), "3")) {//跳转H5
                    GeneralWebActivity.start(context, item.getName(), item.getUrl_params());
                } else if (TextUtils.equals(item.getUrl_type(), "4")) {//跳转专辑
                    // Only the string "0" picks the old album screen; null or any other value
                    // picks the new one.
                    if (TextUtils.equals("0", item.getSpecical_is_new())) {//老版
                        AlbumDetailActivity.startActivity(context, item.getUrl_params(), columnName + "_TAB");
                    } else { //新版
                        AllBumNewActivity.startActivity(context, item.getUrl_params(), columnName + "_TAB");
                    }
                    HashMap<String, String> params = new HashMap<>();
                    params.put("column_name", columnName);
                    params.put("column_click_location", columnName+"_"+"导航栏");
                    UMUpLog.upLog(context, "click_album_list_item", params);
                } else if (TextUtils.equals(item.getUrl_type(), "5")) {
                    TVParticularsActivity.instens(context, item.getUrl_params());
                    HashMap<String, String> paramsS2 = new HashMap<>();
                    paramsS2.put("column", columnName);
                    paramsS2.put("column_channel", columnName+"_tab");
                    try {
                        paramsS2.put("newsid", item.getUrl_params());
                        paramsS2.put("video_title", item.getName() + "");
                        UMUpLog.upLog(context, "home_column_channel_click", paramsS2);
                        // The second event name appends the column name as lowercase pinyin with
                        // no separator; the try also covers a null column name.
                        UMUpLog.upLog(context, "home_column_channel_click" + "_" + Pinyin.toPinyin(columnName, "").toLowerCase(), paramsS2);
                    } catch (Exception e) {
                    }
                } else if (TextUtils.equals(item.getUrl_type(), "6")) {
                    // Types 6, 7 and 12 open nothing here; they only post EventManager events with
                    // fixed ids for other code to handle, type 12 with a delay argument of 10.
                    EventManager.getInstance().sendEvent(20518, 0, 0, null);
                } else if (TextUtils.equals(item.getUrl_type(), "7")) {
                    EventManager.getInstance().sendEvent(2371, 0, 0, null);
                } else if (TextUtils.equals(item.getUrl_type(), "8")) {
                    FangYingTingActivity.startActivity(context, item.getName());
                }else if (TextUtils.equals(item.getUrl_type(), "9")) {//追更日历
                    ChaseCalendarActivity.statActivity(context);
                    HashMap<String, String> paramsS2 = new HashMap<>();
                    paramsS2.put("column_chasename", columnName+"_"+"追更日历");
                    UMUpLog.upLog(context, "start_chase_page", paramsS2);
                }else  if (TextUtils.equals(item.getUrl_type(), "10")) { //发现频道
                    DiscoverActivity.statrt(context);
                }else  if (TextUtils.equals(item.getUrl_type(), "11")) {
                    DouStoreHomActivity.start(context);
                }else  if (TextUtils.equals(item.getUrl_type(), "12")) {
                    EventManager.getInstance().sendEventDelayed(6249, 0, 0, 0, 10L);
                }else  if (TextUtils.equals(item.getUrl_type(), "13")) {
                }else if (TextUtils.equals(item.getUrl_type(), "18")) {//跳转第三方浏览器
                    // Hands url_params to whatever app handles ACTION_VIEW. A bad URI or a missing
                    // handler is swallowed, and the click is logged either way.
                    try {
                        Intent intent=new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri=Uri.parse(item.getUrl_params());
                        intent.setData(uri);
                        context.startActivity(intent);
                    }catch (Exception e){
                    }
                    HashMap<String, String> params = new HashMap<>();
                    params.put("click_movice_type", "link H5：" + item.getUrl_params());
                    UMUpLog.upLog(context, "click_movie_cover", params);
                }
                // Reached for every url_type, including 13 and unknown ones that do nothing else,
                // unless the login check returned early.
                HashMap<String, String> params = new HashMap<>();
                params.put("column_name", columnName);
                params.put("column_name_item", columnName+"_"+item.getName());
                UMUpLog.upLog(context, "video_nav_classify", params);
            }
        });
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's XML layout params are not applied at inflation.
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_header_tab_item, null));
    }

    /**
     * Caches the cell's root, icon and name views once per holder, so binds avoid repeated
     * lookups.
     */
    public static class CategoryViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        private final ImageView iconView;
        private final TextView nameView;
        private final RelativeLayout rootLayout;

        public CategoryViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.rel);
            iconView = view.findViewById(R.id.icon);
            nameView = view.findViewById(R.id.name);
        }
    }
}
