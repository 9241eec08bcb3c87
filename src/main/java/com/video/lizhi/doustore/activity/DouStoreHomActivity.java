/*
 * The title bar doubles as the content. initData sets it to 小店, asks API_DouStore for the columns,
 * and on a good answer appends each category name to it.
 */
package com.video.lizhi.doustore.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_DouStore;
import com.video.lizhi.utils.BaseActivity;

/**
 * 抖音小店首页: the store's categories from the server.
 */
public class DouStoreHomActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DouStoreHomActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_list;
    }

    @Override
    public void initData() {
        TextView title = findViewById(R.id.tv_list_title);
        title.setText("小店");
        API_DouStore.ins().getColumns("DouStoreHomActivity", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String json, int code, String msg, int type, boolean isCache) {
                // An empty body or a code other than 200 leaves the title at 小店.
                if (TextUtils.isEmpty(json) || code != 200) return false;
                StringBuilder names = new StringBuilder("小店");
                // Each entry of the answer's list array must be an object with a name string:
                // names A and B give "小店  A  B".
                for (JsonElement cat : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("list")) {
                    names.append("  ").append(cat.getAsJsonObject().get("name").getAsString());
                }
                title.setText(names);
                return false;
            }
        });
    }
}
