/*
 * Shows a floating image prompt whose layout, images and close icon are chosen by an int type from
 * 1 to 5 passed to setData. setData inflates one of four layouts, with types 1 and 2 sharing one.
 * When the global app config has a guide section, it then reads that type's entry; if the entry's
 * status is 1, it loads the hand and background images, sets the close icon and starts a pulsing
 * scale on the hand image. Taps on either image open a dialog for the same type, and the close
 * icon hides the inner layout.
 */
package com.video.lizhi.future.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.constants.AppConstants;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.DialogUtils;

public class AdFlowView extends RelativeLayout {

    /**
     * The context is used both to inflate layouts and, on a tap, is cast to Activity for the
     * dialog. The view must therefore be created with an Activity context, or a tap throws
     * ClassCastException outside any try block.
     */
    private Context context;
    private ImageView flowGoImage;
    private ImageView flowBgImage;
    private ImageView flowCloseImage;
    private RelativeLayout flowLayout;
    public AdFlowView(Context context) {
        super(context);
        initContext(context);
    }
    private View flowView;

    /**
     * setData may be called repeatedly, and each call drops the previous layout first. A type
     * outside 1 to 5 returns right after that removal, leaving this view empty with no listeners
     * bound.
     */
    public void setData(final int type){
        if(flowView!=null){
            this.removeAllViews();
        }
        if(type==AppConstants.VALUE_1||type==AppConstants.VALUE_2){
            flowView=View.inflate(context, R.layout.ad_flow_layout,null);
        }else if(type==AppConstants.VALUE_3){
            flowView=View.inflate(context, R.layout.ad_flow_mine_layout,null);
        }else if(type==AppConstants.VALUE_4){
            flowView=View.inflate(context, R.layout.ad_flow_header_layout,null);
        }else if(type==AppConstants.VALUE_5){
            flowView=View.inflate(context, R.layout.ad_flow_footer_layout,null);
        }else{
            return;
        }
        // The four ids looked up next must exist in each of the four layouts. Otherwise
        // findViewById returns null, and binding the close listener at the end throws
        // NullPointerException.
        addView(flowView);
        flowGoImage = flowView.findViewById(R.id.img_ad_go);
        flowBgImage = flowView.findViewById(R.id.img_ad_bg);
        flowCloseImage = flowView.findViewById(R.id.img_close);
        flowLayout = flowView.findViewById(R.id.rl_ad);
        if(AppConfig2.appConfig!=null&&AppConfig2.appConfig.getGuide_show_conf()!=null){
            // Any exception here, such as a null entry for the chosen type, is swallowed. If it is
            // thrown before the two tap listeners below are set, they are never bound.
            try {
                if (type == AppConstants.VALUE_1) {
                    // A status of 1 is the only value that loads images and starts the pulse. Any
                    // other value leaves both images as the layout defines them, though the tap
                    // listeners below are still bound.
                    if(AppConfig2.appConfig.getGuide_show_conf().getPlay_error().getStatus()==1) {
                        BitmapLoader.ins().loadImage(context, AppConfig2.appConfig.getGuide_show_conf().getPlay_error().getHand_img(), flowGoImage);
                        BitmapLoader.ins().loadImage(context, AppConfig2.appConfig.getGuide_show_conf().getPlay_error().getImg(), flowBgImage);
                        flowCloseImage.setImageResource(R.drawable.flow_cha);
                        showFlowAnimation();
                    }
                } else if (type == AppConstants.VALUE_2) {
                    if (AppConfig2.appConfig.getGuide_show_conf().getPlay_web().getStatus() == 1) {
                        BitmapLoader.ins().loadImage(context, AppConfig2.appConfig.getGuide_show_conf().getPlay_web().getHand_img(), flowGoImage);
                        BitmapLoader.ins().loadImage(context, AppConfig2.appConfig.getGuide_show_conf().getPlay_web().getImg(), flowBgImage);
                        flowCloseImage.setImageResource(R.drawable.flow_cha);
                        showFlowAnimation();
                    }
                }else if (type == AppConstants.VALUE_3) {
                    if(AppConfig2.appConfig.getGuide_show_conf().getMine().getStatus()==1) {
                        BitmapLoader.ins().loadImage(context, AppConfig2.appConfig.getGuide_show_conf().getMine().getHand_img(), flowGoImage);
                        BitmapLoader.ins().loadImage(context, AppConfig2.appConfig.getGuide_show_conf().getMine().getImg(), flowBgImage);
                        flowCloseImage.setImageResource(R.drawable.flow_close);
                        showFlowAnimation();
                    }
                } else if (type == AppConstants.VALUE_4) {
                    if (AppConfig2.appConfig.getGuide_show_conf().getAsk_top().getStatus() == 1) {
                        BitmapLoader.ins().loadImage(context, AppConfig2.appConfig.getGuide_show_conf().getAsk_top().getHand_img(), flowGoImage);
                        BitmapLoader.ins().loadImage(context, AppConfig2.appConfig.getGuide_show_conf().getAsk_top().getImg(), flowBgImage);
                        flowCloseImage.setImageResource(R.drawable.flow_cha);
                        showFlowAnimation();
                    }
                }else if (type == AppConstants.VALUE_5) {
                    if (AppConfig2.appConfig.getGuide_show_conf().getAsk_bottom().getStatus() == 1) {
                        BitmapLoader.ins().loadImage(context, AppConfig2.appConfig.getGuide_show_conf().getAsk_bottom().getHand_img(), flowGoImage);
                        BitmapLoader.ins().loadImage(context, AppConfig2.appConfig.getGuide_show_conf().getAsk_bottom().getImg(), flowBgImage);
                        flowCloseImage.setImageResource(R.drawable.flow_close);
                        showFlowAnimation();
                    }
                }
                flowGoImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // type is the final parameter captured by this listener, so the dialog
                        // receives the type from the setData call that bound it.
                        DialogUtils.FLowDialog((Activity) context,type,null);
                    }
                });
                flowBgImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DialogUtils.FLowDialog((Activity) context,type,null);
                    }
                });
            }catch (Exception e){

            }
        }
        flowCloseImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the inner rl_ad layout is hidden, with GONE, so it takes no space. This
                // view stays attached, and a later showFlowAnimation call makes the layout visible
                // again.
                flowLayout.setVisibility(GONE);

            }
        });
    }

    private void initContext(Context context) {
        this.context = context;

    }

    public AdFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    /**
     * 开启缩放动画
     */
    private void showFlowAnimation(){
        flowLayout.setVisibility(VISIBLE);
        try {
            // The image scales from 80% to full size on both axes around its own centre; the 0.5
            // pivots are fractions of its own width and height.
            Animation scaleAnimation=new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300);
            // With REVERSE the pulse never ends, and nothing in this class cancels it.
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setFillBefore(true);
            // REVERSE makes each 300 ms run alternate direction, so the hand image grows from 0.8
            // to 1 and then shrinks back, one full pulse every 600 ms.
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setFillAfter(true);
            flowGoImage.startAnimation(scaleAnimation);
        }catch (Exception e){

        }


    }
    public AdFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }


}
