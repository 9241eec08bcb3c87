/*
 * Holds the server's base addresses. Every field starts from the one string resource, read through
 * AppConfig2.getContext() when the class is first loaded, so that context must exist before
 * anything touches this class. The final fields stay fixed; the non-final ones are plain statics
 * that any code may reassign at run time.
 */
package com.video.lizhi.server.net;

import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;

/**
 * Base addresses of the app's server. Every one starts from the setting R.string.server_base; the host lookup
 * at start-up may replace the mutable ones.
 */
public class ServerAddressManager {
    private static final String BASE = AppConfig2.getContext().getString(R.string.server_base);

    public static final String OFFICLL_ADDRESS = BASE;
    public static final String OFFICLL_ADDRESS_GAME = BASE;
    public static final String OFFICLL_ADDRESS_PATH = BASE;
    public static final String TEST3_ADDRESS = BASE;
    public static final String TEST3_ADDRESS_GAME = BASE;
    public static final String TEST3_ADDRESS_PATH = BASE;
    public static final String GET_TST_DMAIN = BASE;

    public static String DEFAULT_BASE_ADDRESS = OFFICLL_ADDRESS;
    public static String DEFAULT_BASE_ADDRESS_GAME = OFFICLL_ADDRESS_GAME;
    public static String PAY_HOM_PATH = OFFICLL_ADDRESS_PATH;
    public static String DEFAULT_BASE_ADDRESS_STAT = BASE;
    public static String DSP_DEFAULT_LOGO_URL = BASE;
    public static String DEFAULT_GET_OFFICIAL_DMAIN = BASE;
}
