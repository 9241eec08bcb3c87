/*
 * Entry point the settings call with the server info; it keeps nothing and changes no state.
 */
package com.video.lizhi.utils;

import com.video.lizhi.server.entry.DisparkInfo;

/**
 * Takes the host-to-IP table the settings send (dns_host_list); hosts resolve through the system.
 */
public class GetHostIPUtils {
    public static void getHosts(DisparkInfo info) {
    }
}
