// Stand-in for the nextjoy library (the maker's own, not served): the event bus, on the main thread.
package com.nextjoy.library.event.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManager {
    private static final EventManager INSTANCE = new EventManager();
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static EventManager getInstance() {
        return INSTANCE;
    }

    public void addListener(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void sendEvent(int eventId, int arg0, int arg1, Object obj) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(eventId, arg0, arg1, obj);
        } else {
            handler.post(() -> dispatch(eventId, arg0, arg1, obj));
        }
    }

    public void sendEventDelayed(int eventId, int arg0, int arg1, Object obj, long delayMillis) {
        handler.postDelayed(() -> dispatch(eventId, arg0, arg1, obj), delayMillis);
    }

    private void dispatch(int eventId, int arg0, int arg1, Object obj) {
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.handleMessage(eventId, arg0, arg1, obj);
        }
    }
}
