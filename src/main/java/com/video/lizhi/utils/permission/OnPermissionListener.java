/*
 * Result of PermissionUtil.requestPermission: one of these is called per answered request.
 */
package com.video.lizhi.utils.permission;

public interface OnPermissionListener {
    void onGranted();

    void onDenied();
}
