/*
 * Shows a form for reporting a problem with a video: a video name, a required reason, a person
 * name and a type picked from a grid of options. onCreate sets the layout and then calls initView
 * to look up views and attach the adapter. onResume fetches the type options from the server into
 * the list the adapter reads. Commit sends the form text through API_SeekVideo.errorSubmit and
 * closes the screen when the response code is 200.
 */
package com.video.lizhi.future.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.nextjoy.library.log.LogUtils;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.util.ClickUtil;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.constants.AppConstants;
import com.video.lizhi.future.user.adpater.EarnestlyAdapter;
import com.video.lizhi.future.view.AdFlowView;
import com.video.lizhi.server.api.API_SeekVideo;
import com.video.lizhi.server.entry.VideoStyleInfo;
import com.video.lizhi.utils.ToastUtil;

import java.util.ArrayList;

public class UpdataUserDataActivity extends Activity implements View.OnClickListener {
    private EditText video_name;
    private EditText error_name;
    private EditText video_person_name;
    private TextView et_type;
    private TextView remind;
    private AdFlowView ad_flow_view;
    private WrapRecyclerView rl_type_select;
    private TextView commit;

    /**
     * Type option labels, shared by reference with the adapter; onResume replaces their contents
     * in place and then notifies the adapter.
     */
    private ArrayList<String> names = new ArrayList<>();
    private EarnestlyAdapter earnestlyAdapter;

    public static void statrt(Context context) {
        Intent intent = new Intent(context, UpdataUserDataActivity.class);
        context.startActivity(intent);
    }

    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        video_name = findViewById(R.id.video_name);
        error_name = findViewById(R.id.error_name);
        video_person_name = findViewById(R.id.video_person_name);
        remind = findViewById(R.id.remind);
        ad_flow_view = findViewById(R.id.ad_flow_view);
        rl_type_select = findViewById(R.id.rl_type_select);
        // Type options are laid out three per row.
        rl_type_select.setLayoutManager(new GridLayoutManager(this, 3));
        commit = findViewById(R.id.commit);
        commit.setOnClickListener(this);
        et_type = findViewById(R.id.et_type);
        // Selecting a type copies its name into et_type, and an empty name clears it. The text of
        // et_type is what commit sends as the type.
        earnestlyAdapter = new EarnestlyAdapter(this, names, new EarnestlyAdapter.OnTypeSelectListener() {
            @Override
            public void onTypeSelect(String name) {
                if (TextUtils.isEmpty(name)) {
                    et_type.setText("");
                } else {
                    et_type.setText(name);
                }
            }
        });
        rl_type_select.setAdapter(earnestlyAdapter);
        ad_flow_view.setData(AppConstants.VALUE_5);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil.isFastClick flags are dropped before any case runs, for back and
        // commit alike.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                if(!isFinishing()){
                    finish();
                }
                break;
            case R.id.commit:
                // Only the reason field is required; the name, person and type fields may be empty
                // and are then sent as empty strings.
                if(TextUtils.isEmpty(error_name.getText().toString())){
                    ToastUtil.showBottomToast("异常原因必填");
                    return;
                }
                // The label shows that the request is pending. Only a failed response restores it,
                // since a successful one closes the screen.
                commit.setText("提交中...");
                API_SeekVideo.ins().errorSubmit("", error_name.getText().toString(), video_name.getText().toString(), video_person_name.getText().toString(), et_type.getText().toString(), new StringResponseCallback() {
                    @Override
                    public boolean onStringResponse(String data, int code, String message, int next, boolean isCache) {
                        // A code of 200 counts as success. Any other value shows the server
                        // message.
                        if (code == 200) {
                            LogUtils.d("提交异常数据"+data);
                            ToastUtil.showBottomToast("提交成功");
                            // The isFinishing check skips finish when the screen is already
                            // closing, for example after back was pressed while the request was
                            // running.
                            if(!isFinishing()){
                                finish();
                            }
                        }else{
                            ToastUtil.showBottomToast(""+message);
                            commit.setText("提交");
                        }
                        return false;
                    }
                });
                break;
        }


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updata_user_data_layout);
        // initView looks up views, so it must run after setContentView.
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the type options on each resume. A successful, non-empty response replaces
        // them, so they don't pile up; a failed one keeps the old options.
        API_SeekVideo.ins().getAskType("", "0", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String data, int code, String message, int next, boolean isCache) {
                if (code == 200 && !TextUtils.isEmpty(data)) {
                    // The response is parsed into VideoStyleInfo, and its ask-type list becomes
                    // the new set of options.
                    VideoStyleInfo videoStyleInfo = new Gson().fromJson(data, VideoStyleInfo.class);
                    names.clear();
                    names.addAll(videoStyleInfo.getAsk_type());
                    earnestlyAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });
    }
}
