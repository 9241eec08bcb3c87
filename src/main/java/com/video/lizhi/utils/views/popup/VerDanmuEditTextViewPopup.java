/*
 * Collects a short danmaku comment in a chosen color and posts it to the server while a video
 * plays. The constructor sizes the popup and calls initView, which wires the color swatches, send
 * button and text field to onClick and to editor and text listeners. A caller opens the popup with
 * one of the show methods, which supply the EditTextCallback. The text watcher, the
 * keyboard-closed hook and a successful send all report through that callback. Sending runs
 * through sendClick for the input checks, then sendDanmu for the request, and color clicks update
 * the color and colortype fields that sendDanmu reads.
 */
package com.video.lizhi.utils.views.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.util.KeyboardStateHelper;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.utils.SoftKeyboardUtil;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;

import java.util.HashMap;

/**
 * 弹幕输入Pop
 * （在视频播放页面下面弹出的Pop）
 */
public class VerDanmuEditTextViewPopup extends PopupWindow implements View.OnClickListener, KeyboardStateHelper.KeyboardStateListener {
    private EditTextCallback mEditTextCallback;
    private TextView ib_pop_send, txt_size;
    private EditText et_pop_input;
    private Context mContext;
    private RelativeLayout rl_white, rl_pink, rl_red, rl_orange, rl_yellow, rl_green, rl_blue, rl_gay, rel;
    private View commit;
    private ImageView img_white, img_pink, img_red, img_orange, img_yellow, img_green, img_blue, img_gay;
    private String name;
    /**
     * The text watcher and sendClick both check this limit; the watcher only warns, so sendClick
     * is what stops longer text.
     */
    private int maxInputCount = 20;
    private String news_id;
    private String playNumber;
    /**
     * Hex color applied to the input text; setColor replaces it, and getColor converts it when
     * sending.
     */
    private String color = "#ffffff";
    private int progress;
    /**
     * Label of the last picked color, logged by colorsend after a successful send.
     */
    private String colortype = "白色";

    public VerDanmuEditTextViewPopup(Context mContext, String news_id, String playNumber, int progress) {
        this.mContext = mContext;
        this.news_id = news_id;
        this.playNumber = playNumber;
        this.progress = progress;
        // In landscape the navigation bar size is added to the width, so the popup also spans the
        // area the bar occupies.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setWidth(AppConfig2.getScreenWidth() + AppConfig2.getNavigationBarHeight(this.mContext));
        } else {
            this.setWidth(AppConfig2.getScreenWidth());
        }
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditText can take soft-keyboard input; ADJUST_RESIZE below lets the
        // window shrink so the input stays above the keyboard.
        this.setFocusable(true);
        //设置点击屏幕除了popupWindow消失
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable());
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.ver_danmu_send_input, null);
        setContentView(contentView);
        initView(contentView);
    }

    /**
     * 颜色点击
     *
     * @param color
     */
    private void colorClick(String color) {
        // Only the statistics label changes here; setColor sets the hex color actually sent.
        colortype = color;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("color_click", color);
        UMUpLog.upLog(mContext, "danmu_statistics", map);
    }

    private void colorsend() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("color_send", colortype);
        UMUpLog.upLog(mContext, "danmu_statistics", map);
    }


    /**
     * Turns a hex string into the decimal text of its ARGB int by recombining the channels, which
     * yields the same value Color.parseColor returned. For "#ffffff" the alpha is 255, so 255 <<
     * 24 reaches the sign bit and the result is "-1". Only a string that parseColor rejects falls
     * back to the default.
     */
    private String getColor(String colorCode) {
        String color = "16777215";
        int colorInt;
        try {

            colorInt = Color.parseColor(colorCode);

            int alpha = Color.alpha(colorInt);
            color = String.valueOf((alpha << 24) | (Color.red(colorInt)) << 16 |
                    (Color.green(colorInt)) << 8 | Color.blue(colorInt));


        } catch (Exception e) {
            return color;
        }
        return color;
    }

    private void initView(View contentView) {
        rel = contentView.findViewById(R.id.rel);
        ib_pop_send = contentView.findViewById(R.id.ib_pop_send);
        et_pop_input = contentView.findViewById(R.id.et_pop_input);
        commit = contentView.findViewById(R.id.commit);
        rl_blue = contentView.findViewById(R.id.rl_blue);
        rl_green = contentView.findViewById(R.id.rl_green);
        rl_yellow = contentView.findViewById(R.id.rl_yellow);
        rl_orange = contentView.findViewById(R.id.rl_orange);
        rl_pink = contentView.findViewById(R.id.rl_pink);
        rl_red = contentView.findViewById(R.id.rl_red);
        rl_gay = contentView.findViewById(R.id.rl_gay);
        rl_white = contentView.findViewById(R.id.rl_white);
        img_blue = contentView.findViewById(R.id.img_blue);
        img_green = contentView.findViewById(R.id.img_green);
        img_yellow = contentView.findViewById(R.id.img_yellow);
        img_orange = contentView.findViewById(R.id.img_orange);
        img_pink = contentView.findViewById(R.id.img_pink);
        img_red = contentView.findViewById(R.id.img_red);
        img_gay = contentView.findViewById(R.id.img_gay);
        img_white = contentView.findViewById(R.id.img_white);
        txt_size = contentView.findViewById(R.id.txt_size);

        ib_pop_send.setOnClickListener(this);
        rel.setOnClickListener(this);
        rl_blue.setOnClickListener(this);
        rl_green.setOnClickListener(this);
        rl_yellow.setOnClickListener(this);
        rl_orange.setOnClickListener(this);
        rl_pink.setOnClickListener(this);
        rl_red.setOnClickListener(this);
        rl_gay.setOnClickListener(this);
        rl_white.setOnClickListener(this);
        // The IME send action submits just like the send button; returning true marks every editor
        // action as handled.
        et_pop_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendClick();
                }
                return true;
            }
        });

        et_pop_input.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                //记录改变前Editext内的字符
                temp = s;

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Over the limit it only shows a toast and leaves the counter at its last value;
                // otherwise the counter shows the characters left, so 7 typed shows 13.
                if (s.toString().length() > maxInputCount) {
                    ToastUtil.showBottomToast("不能超过" + maxInputCount + "字");
                } else {
                    txt_size.setText((maxInputCount - s.toString().length()) + "");
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                /** 得到光标开始和结束位置**/
                editStart = et_pop_input.getSelectionStart();
                editEnd = et_pop_input.getSelectionEnd();

                // mEditTextCallback is assigned only by the show methods, so edits are expected
                // only after the popup has been shown.
                mEditTextCallback.changeEditText(et_pop_input.getText().toString());
            }
        });
        // The cast requires an Activity context; this registration is what drives
        // onKeyboardClosed.
        KeyboardStateHelper.register((Activity) mContext, this);
    }


    /**
     * 发送弹幕
     */
    private void sendDanmu(final String msg) {
        // The video id, play link number and progress place the comment; mode and font size are
        // fixed values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("news_id", news_id);
        map.put("playlink_num", playNumber);
        map.put("progress", progress);
        map.put("content", msg);
        map.put("color", getColor(color));
        map.put("mode", "1");
        map.put("fontsize", "20");//字体大小

        API_TV.ins().sendDanmu("TAG", map, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int errCode, String message, int next, boolean isCache) {
                // Only errCode 200 counts as success. The input text is read again, the keyboard
                // is hidden, and the callback gets the text and converted color. The field is
                // cleared before dismiss.
                if (errCode == 200) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("send_danmu", "全屏");
                    UMUpLog.upLog(mContext, "danmu_statistics", map);
                    colorsend();
                    ToastUtil.showToast("发送成功");
                    String content = et_pop_input.getText().toString();
                    SoftKeyboardUtil.hideSoftKeyboard(et_pop_input);
                    if (mEditTextCallback != null) {
                        mEditTextCallback.sendTextReply(content, getColor(color));
                    }
                    et_pop_input.setText("");
                    dismiss();
                } else {
                    ToastUtil.showToast("发送失败");
                }
                return false;
            }
        });
    }


    /**
     * Every check mark is hidden first, so each onClick case must show its own mark after this
     * call; the hint color adds an 80 hex alpha, making it half transparent.
     */
    private void setColor(String color, String hintColor) {
        img_blue.setVisibility(View.GONE);
        img_green.setVisibility(View.GONE);
        img_yellow.setVisibility(View.GONE);
        img_orange.setVisibility(View.GONE);
        img_pink.setVisibility(View.GONE);
        img_red.setVisibility(View.GONE);
        img_gay.setVisibility(View.GONE);
        img_white.setVisibility(View.GONE);

        et_pop_input.setTextColor(Color.parseColor(color));
        et_pop_input.setHintTextColor(Color.parseColor(hintColor));
        this.color = color;
    }


    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes away, while the input view is still
        // attached.
        SoftKeyboardUtil.hideSoftKeyboard(et_pop_input);
        super.dismiss();

    }

    /**
     * Lets the caller clear the text and close the popup without going through sendDanmu.
     */
    public void finishSend() {
        et_pop_input.setText("");
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_pop_send:
                sendClick();
                break;
            case R.id.rel:
                dismiss();
                break;
            // Each swatch sets the text and hint colors, shows its own check mark and logs its
            // label.
            case R.id.rl_white:
                setColor("#ffffff", "#80ffffff");
                img_white.setVisibility(View.VISIBLE);
                colorClick("白色");
                break;
            case R.id.rl_pink:
                setColor("#FA6AB2", "#80FA6AB2");
                img_pink.setVisibility(View.VISIBLE);
                colorClick("粉色");
                break;
            case R.id.rl_red:
                setColor("#F90527", "#80F90527");
                img_red.setVisibility(View.VISIBLE);
                colorClick("红色");
                break;
            case R.id.rl_orange:
                setColor("#FC4902", "#80FC4902");
                img_orange.setVisibility(View.VISIBLE);
                colorClick("橘色");
                break;
            case R.id.rl_yellow:
                setColor("#F7D603", "#80F7D603");
                img_yellow.setVisibility(View.VISIBLE);
                colorClick("黄色");
                break;
            case R.id.rl_green:
                setColor("#0DF158", "#800DF158");
                img_green.setVisibility(View.VISIBLE);
                colorClick("绿色");
                break;
            case R.id.rl_blue:
                setColor("#6CF5FD", "#806CF5FD");
                img_blue.setVisibility(View.VISIBLE);
                colorClick("蓝色");
                break;
            case R.id.rl_gay:
                setColor("#C067FA", "#80C067FA");
                img_gay.setVisibility(View.VISIBLE);
                colorClick("紫色");

                break;

            default:
                break;
        }
    }

    @Override
    public void onKeyboardShown(int keyBord) {

    }

    /**
     * A closed keyboard is reported through the caller's dismiss callback; this popup itself stays
     * open.
     */
    @Override
    public void onKeyboardClosed() {
        if (mEditTextCallback != null) {
            mEditTextCallback.dismiss();
        }
    }

    /**
     * Empty text and text over maxInputCount are stopped with a toast before any request: 21
     * characters are rejected, while 20 are sent.
     */
    public void sendClick() {
        String content = et_pop_input.getText().toString();

        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请您先输入内容喔！");
            return;
        }

        if (content.length() > maxInputCount) {
            ToastUtil.showBottomToast("不能超过" + maxInputCount + "字");
            return;
        }
        sendDanmu(content);
    }

    /**
     * Shows the popup at the bottom-left of parent only if it is hidden, then focuses the input.
     * The keyboard opens 100 ms later, after the window has been placed, and the name is cleared
     * for the plain hint.
     */
    public void show(View parent, EditTextCallback editTextCallback) {
        this.mEditTextCallback = editTextCallback;
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        }
        et_pop_input.setFocusable(true);
        et_pop_input.setFocusableInTouchMode(true);
        et_pop_input.requestFocus();
        et_pop_input.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftKeyboardUtil.showSoftKeyboard(et_pop_input);
            }
        }, 100);
        this.name = "";
        et_pop_input.setHint(("发送弹幕..."));

    }

    /**
     * 回复
     */
    public void show(View parent, EditTextCallback editTextCallback, String name) {
        // Same steps as the other show method, except that the reply target name is stored and
        // shown in the hint.
        this.mEditTextCallback = editTextCallback;
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        }
        et_pop_input.setFocusable(true);
        et_pop_input.setFocusableInTouchMode(true);
        et_pop_input.requestFocus();
        et_pop_input.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftKeyboardUtil.showSoftKeyboard(et_pop_input);
            }
        }, 100);
        this.name = name;
        et_pop_input.setHint(("回复:" + name));

    }


    /**
     * sendTextReply gets the text and decimal color string after a successful post, dismiss runs
     * when the keyboard closes, and changeEditText runs on every edit.
     */
    public interface EditTextCallback {

        /**
         * 发送文字
         */
        void sendTextReply(String trim, String color);

        void dismiss();

        void changeEditText(String trim);
    }

}
