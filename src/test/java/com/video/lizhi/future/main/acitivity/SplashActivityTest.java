/*
 * Runs SplashActivity against the local BackendServer and follows its start-up chain through
 * run(). run() turns down each permission prompt and returns the first other activity started. One
 * test checks that push and deep-link extras, and the lock value, reach MainActivity. The other
 * points the host lookup at a port with nothing listening, then checks that a network dialog
 * appears and that confirming it still leads on to MainActivity.
 */
package com.video.lizhi.future.main.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.video.lizhi.backend.BackendServer;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private SplashActivity splash;

    /**
     * The preference store outlives the test's app: leave the lock as a new install reads it (unset counts as 1).
     */
    @After
    public void tearDown() {
        // Runs after both tests; the lock value the splash stores would otherwise stay for later
        // tests.
        PreferenceHelper.ins().storeIntShareData("applock", 1);
        PreferenceHelper.ins().commit();
    }

    /**
     * Runs the start-up chain, answering the permission prompt "Don't allow", until it starts an activity or the
     * condition holds; returns the started intent.
     */
    private Intent run(java.util.function.BooleanSupplier until) throws Exception {
        for (int i = 0; i < 300 && !until.getAsBoolean(); i++) {
            // Each step moves the looper clock 100 ms and sleeps 20 ms for network threads; 300
            // steps cover 30 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // getNextStartedActivity removes the intent it returns, so each started intent is seen
            // exactly once.
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                String[] names = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                // Every requested permission is answered PERMISSION_DENIED, using the request code
                // of the last permission request, so the chain runs on its path for denied
                // permissions.
                int[] denied = new int[names.length];
                Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
                splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, names, denied);
            } else if (next != null) {
                return next;
            }
        }
        // null means the condition held, or the steps ran out, before any activity other than a
        // permission prompt was started.
        return null;
    }

    @Test
    public void chainEndsOnMainWithThePushAndLinkExtras() throws Exception {
        BackendServer.start();
        // The newsid query parameter of the deep-link URI must show up as the "newsid" extra of
        // MainActivity, next to the copied push extras.
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("nextjoy://open?newsid=102"))
                .putExtra("msgType", "4").putExtra("newId", "101").putExtra("isTraceup", "1");
        splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent main = run(() -> false);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("4", main.getStringExtra("msgType"));
        assertEquals("101", main.getStringExtra("newId"));
        assertEquals("1", main.getStringExtra("isTraceup"));
        assertEquals("102", main.getStringExtra("newsid"));
        assertNull(main.getStringExtra("linkUrl"));
        // getIntExtra defaults to 1 here, so reading 0 also proves the splash added the applock
        // extra.
        assertEquals(0, main.getIntExtra("applock", 1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withTheHostLookupDownTheNetworkDialogShowsAndStartUpGoesOn() throws Exception {
        BackendServer.start();
        String lookup = ServerAddressManager.DEFAULT_GET_OFFICIAL_DMAIN;
        int port;
        // The socket is closed at once, so nothing listens on the port chosen and the lookup
        // cannot connect.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // A static field; the finally block restores it even when an assertion fails.
        ServerAddressManager.DEFAULT_GET_OFFICIAL_DMAIN = "http://127.0.0.1:" + port + "/";
        try {
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // null shows the dialog appeared before the splash started any activity.
            assertNull(run(() -> ShadowDialog.getLatestDialog() != null));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("网络不稳定"));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Confirming the dialog lets the chain carry on, and it must still end on
            // MainActivity.
            assertEquals(MainActivity.class.getName(), run(() -> false).getComponent().getClassName());
        } finally {
            ServerAddressManager.DEFAULT_GET_OFFICIAL_DMAIN = lookup;
        }
    }
}
