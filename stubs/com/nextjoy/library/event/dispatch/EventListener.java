// Stand-in for the nextjoy library (the maker's own, not served): the event bus listener.
package com.nextjoy.library.event.dispatch;

public interface EventListener {
    void handleMessage(int eventId, int arg0, int arg1, Object obj);
}
