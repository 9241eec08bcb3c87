/*
 * Lets callers implement only onServiceConnected; disconnection is ignored by the empty method
 * below.
 */
package com.video.lizhi.utils.dowload.service;

import android.content.ComponentName;
import android.content.ServiceConnection;

/**
 * A connection that only needs to know when the service is bound.
 */
public abstract class SimpleServiceConnection implements ServiceConnection {
    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
