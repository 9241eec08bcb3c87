/*
 * Shows a confirm dialog for clearing the cache. Cancel only dismisses it. Confirm swaps the text
 * for a progress view, runs CacheCleaner.clear on the calling thread, shows a bottom toast with
 * the result and dismisses. Only a successful clear reaches the caller, through
 * CancelCallBack.onConfirm.
 */
package com.video.lizhi.kotlin

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.video.lizhi.R
import com.video.lizhi.utils.ToastUtil
import com.video.lizhi.utils.views.dialog.SettingDialog

class EliminatePopup(context: Activity, cacelCallBack: CancelCallBack) :
        AlertDialog(context), View.OnClickListener {

    private var mContext: Context = context
    private var mCacelCallBack: CancelCallBack? = cacelCallBack
    /**
     * Inflated with a null parent, so the layout is attached only by the setView call at the end
     * of init.
     */
    private val inflate = LayoutInflater.from(context).inflate(R.layout.eliminate_dialog, null);
    private val tv_content: TextView
    private val pb_schedule: View

    init {
        inflate.findViewById<View>(R.id.bt_cancel).setOnClickListener(this)
        inflate.findViewById<View>(R.id.bt_confirm).setOnClickListener(this)
        tv_content = inflate.findViewById(R.id.tv_content)
        pb_schedule = inflate.findViewById(R.id.pb_schedule)
        // The hint view opens a SettingDialog built from the same activity.
        inflate.findViewById<View>(R.id.tv_hit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                SettingDialog(context)
            }
        })
        setView(inflate)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_cancel ->
                dismiss()
            R.id.bt_confirm ->
                run {
                    tv_content.visibility = View.INVISIBLE
                    pb_schedule.visibility = View.VISIBLE
                    // The clear runs synchronously, so the dialog stays up until it returns. The
                    // isShowing checks keep dismiss from running on a dialog that is no longer
                    // shown.
                    if (CacheCleaner.clear(mContext)) {
                        ToastUtil.showBottomToast("清除成功");
                        mCacelCallBack!!.onConfirm()
                        if (isShowing) {
                            dismiss()
                        }
                    } else {
                        ToastUtil.showBottomToast("清除失败");
                        if (isShowing) {
                            dismiss()
                        }
                    }
                }
        }
    }

    /**
     * Implemented by the caller to react after a successful clear. It is not called on failure or
     * on cancel.
     */
    interface CancelCallBack {
        fun onConfirm()
    }
}
