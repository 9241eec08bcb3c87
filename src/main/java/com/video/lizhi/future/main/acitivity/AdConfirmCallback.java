/*
 * Dialog confirm handler: on confirm it makes the callback's stored view visible and passes that
 * callback's list, image view and view to the activity's adJl. Cancel does nothing.
 */
package com.video.lizhi.future.main.acitivity;

import android.view.View;

import com.video.lizhi.utils.DialogUtils;

class AdConfirmCallback implements DialogUtils.SerctionCallBack {
    final TvAdResponseCallback callback;

    AdConfirmCallback(TvAdResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void confirm(boolean isNeverHint) {
        this.callback.view.setVisibility(View.VISIBLE);
        this.callback.activity.adJl(this.callback.list, this.callback.imageView, this.callback.view);
    }

    @Override
    public void cancel() {
    }
}
