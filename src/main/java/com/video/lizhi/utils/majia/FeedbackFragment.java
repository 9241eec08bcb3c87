/*
 * Collects user feedback and posts it. The send button requires a description, shows a loading
 * dialog and calls API_Stting.feedBack with the contact text, the ed_ju text and description
 * joined by a dash, and the news id and play number given through setdata. The response closes the
 * dialog. A code other than 200 shows its message, and success shows one of two thank-you messages
 * chosen from a stored preference and LOCK_FLAG.
 */
package com.video.lizhi.utils.majia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.server.api.API_Stting;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;

public class FeedbackFragment extends BaseFragment {
    private View rootView;

    private void initFeedBack() {
        rootView.findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        WrapRecyclerView wl_feedback = rootView.findViewById(R.id.wl_feedback);
        TextView ed_ju = rootView.findViewById(R.id.ed_ju);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        wl_feedback.setLayoutManager(linearLayoutManager);

        final EditText ed_fankui = rootView.findViewById(R.id.ed_fankui);
        final EditText ed_lianxi = rootView.findViewById(R.id.ed_lianxi);
        rootView.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty description stops here before any request; the contact field may stay
                // empty.
                if (TextUtils.isEmpty(ed_fankui.getText().toString())) {
                    ToastUtil.showToast("请输入描述信息");
                    return;
                }
                showLoadingDialog();
                // The message is the ed_ju text, a dash, then the description, so Playback and
                // stutters send Playback-stutters. newsid and playNumer are read at click time, so
                // setdata only has to run before the click.
                API_Stting.ins().feedBack("", ed_lianxi.getText().toString(), ed_ju.getText().toString() + "-" + ed_fankui.getText().toString(), newsid, playNumer, new StringResponseCallback() {
                    @Override
                    public boolean onStringResponse(String result, int errcode, String errmsg, int totalPage, boolean fromCache) {
                        // The loading dialog closes on every response. A failed post shows why.
                        hideLoadingDialog();
                        if (errcode != 200) {
                            ToastUtil.showToast(errmsg);
                            return false;
                        }

                        // applock defaults to 1 when unset, so the short centered toast shows
                        // unless applock holds another value and LOCK_FLAG is not "1". Only that
                        // other case adds the longer toast and the dialog.
                        if (PreferenceHelper.ins().getIntShareData("applock", 1) == 1 || AppConfig2.LOCK_FLAG.equals("1")) {
                            ToastUtil.showCenterToast("问题反馈成功~");

                        }else {

                        ToastUtil.showToast("问题反馈成功，祝您使用愉快，我们将尽快解决您的问题~");
                        DialogUtils.FLowDialog(getActivity(),8,null);
                        }
                        return false;
                    }
                });
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and wires the form only once; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.feedback_fragment, null);
            initFeedBack();
        }
        return rootView;
    }

    /**
     * Ids from the hosting activity via setdata. They stay null if setdata is never called, and go
     * into the request as they are.
     */
    String newsid;
    String playNumer;

    public void setdata(String newsid, String playNumer) {
        this.newsid = newsid;
        this.playNumer = playNumer;
    }

}
