package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.video.lizhi.utils.permission.OnPermissionListener;
import com.video.lizhi.utils.permission.PermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
    private final List<String> got = new ArrayList<>();
    private final OnPermissionListener listener = new OnPermissionListener() {
        @Override
        public void onGranted() {
            got.add("granted");
        }

        @Override
        public void onDenied() {
            got.add("denied");
        }
    };

    @Test
    public void deniedAnswerReachesListener() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};
        PermissionUtil.requestPermission(activity, location, listener);
        shadowOf(activity.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, location, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("[denied]", got.toString());
    }

    @Test
    public void heldPermissionsGrantAtOnce() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionUtil.requestPermission(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, listener);
        assertEquals("[granted]", got.toString());
    }
}
