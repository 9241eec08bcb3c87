/*
 * Wraps the ask_type list; the list is null if the reply leaves it out.
 */
package com.video.lizhi.server.entry;

import java.util.ArrayList;

/**
 * The report types offered by the error-report screen.
 */
public class VideoStyleInfo {
    private ArrayList<String> ask_type;

    public ArrayList<String> getAsk_type() { return ask_type; }
}
