/*
 * Checks that NetWorkChangReceiver turns Wi-Fi connectivity broadcasts into EventManager events. A
 * disconnect and then a connect, handed straight to onReceive, must dispatch event 20487 with
 * WIFI_NET_ERROR and then WIFI_NET_CONNECT as arg0, and leave NET_WORK_TYPE at "wifi".
 */
package com.video.lizhi.utils.NetCallUtils;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nextjoy.library.event.dispatch.EventListener;
import com.nextjoy.library.event.dispatch.EventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetWorkChangReceiverTest {

    private static Intent wifi(NetworkInfo.State state, NetworkInfo.DetailedState detail) {
        // The info has subtype 0 and is marked available; only the two states vary between calls.
        NetworkInfo info = ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state);
        return new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info);
    }

    @Test
    public void wifiDropAndReturnAreSentAsEvent20487() {
        List<String> got = new ArrayList<>();
        // Each event is recorded as id:arg0, so the whole sequence, order included, is compared as
        // one list string at the end.
        EventListener listener = (id, arg0, arg1, obj) -> got.add(id + ":" + arg0);
        EventManager.getInstance().addListener(listener);
        NetWorkChangReceiver receiver = new NetWorkChangReceiver();
        receiver.onReceive(RuntimeEnvironment.getApplication(), wifi(NetworkInfo.State.DISCONNECTED, NetworkInfo.DetailedState.DISCONNECTED));
        receiver.onReceive(RuntimeEnvironment.getApplication(), wifi(NetworkInfo.State.CONNECTED, NetworkInfo.DetailedState.CONNECTED));
        // The listener is removed before the assertions, so a failing assertion does not leave it
        // registered on the shared EventManager.
        EventManager.getInstance().removeListener(listener);
        assertEquals("[20487:" + NetWorkChangReceiver.WIFI_NET_ERROR + ", 20487:" + NetWorkChangReceiver.WIFI_NET_CONNECT + "]", got.toString());
        assertEquals("wifi", NetWorkChangReceiver.NET_WORK_TYPE);
    }
}
