package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;

import com.nextjoy.library.event.dispatch.EventListener;
import com.nextjoy.library.event.dispatch.EventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EvtRunManagerTest {
    @Test
    public void listenerGetsEventsUntilRemoved() {
        List<Object> got = new ArrayList<>();
        EventListener listener = (id, arg0, arg1, obj) -> got.add(id + ":" + obj);
        EvtRunManager.Companion.startEvent(listener);
        EventManager.getInstance().sendEvent(4097, 0, 0, "login");
        EvtRunManager.Companion.delect(listener);
        EventManager.getInstance().sendEvent(4097, 0, 0, "again");
        assertEquals(1, got.size());
        assertEquals("4097:login", got.get(0));
    }
}
