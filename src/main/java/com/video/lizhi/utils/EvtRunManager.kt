/*
 * Static helpers that add a listener to, and remove it from, the shared EventManager instance. A
 * screen that calls startEvent should call delect with the same listener to stop receiving events.
 */
package com.video.lizhi.utils

import com.nextjoy.library.event.dispatch.EventListener
import com.nextjoy.library.event.dispatch.EventManager

/**
 * Registers screens' listeners on the app's event bus.
 */
class EvtRunManager {
    companion object {
        fun startEvent(listener: EventListener) {
            EventManager.getInstance().addListener(listener)
        }

        fun delect(listener: EventListener) {
            EventManager.getInstance().removeListener(listener)
        }
    }
}
