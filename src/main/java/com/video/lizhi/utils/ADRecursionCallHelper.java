/*
 * Holds the listener and the slot most recently passed to showSucceed. Its error hooks do nothing
 * unless a subclass overrides them.
 */
package com.video.lizhi.utils;

import com.video.lizhi.server.entry.NewAdSubstituteAll;

import java.util.ArrayList;

/**
 * Walks a list of ad slots for one ad: the loader subclasses it to go on to the next slot after an error. When a
 * shown ad has played (timerOut), the listener gets succeed once, with the slot's company and code id.
 */
public class ADRecursionCallHelper {
    private final ADShowChanger listener;
    /**
     * Set by showSucceed and cleared by timerOut. A second showSucceed before timerOut replaces
     * it, so only the latest slot is reported.
     */
    private NewAdSubstituteAll shown;

    public ADRecursionCallHelper(ADShowChanger listener, ArrayList<NewAdSubstituteAll> list) {
        this.listener = listener;
    }

    public void showError(String code, String msg, NewAdSubstituteAll ad_bean, ArrayList<NewAdSubstituteAll> tpAdList) {
    }

    public void showErrorEnd() {
    }

    public void showSucceed(NewAdSubstituteAll ad_bean, ArrayList<NewAdSubstituteAll> tpAdList) {
        shown = ad_bean;
    }

    public void timerOut() {
        if (shown != null) {
            listener.succeed(shown.getAd_company_id(), shown.getCode_id(), true);
            // Clearing it turns a repeated timerOut into a no-op until the next showSucceed.
            shown = null;
        }
    }
}
