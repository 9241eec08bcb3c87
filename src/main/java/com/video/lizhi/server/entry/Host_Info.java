/*
 * Maps host names to base addresses; asking get for a key that is not in the reply returns null.
 */
package com.video.lizhi.server.entry;

import java.util.HashMap;

/**
 * The host lookup: base addresses keyed login, api, wapi, stat and dsp.
 */
public class Host_Info {
    private HashMap<String, String> host;

    public HashMap<String, String> getHost() { return host; }
}
