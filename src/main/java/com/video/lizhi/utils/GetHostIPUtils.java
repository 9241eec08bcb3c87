package com.video.lizhi.utils;

import com.video.lizhi.server.entry.DisparkInfo;

import java.util.HashMap;

/**
 * The host-to-IP table the settings send (dns_host_list).
 */
public class GetHostIPUtils {
    public static HashMap<String, String> hosts = new HashMap<>();

    public static void getHosts(DisparkInfo info) {
        hosts = info.getDns_host_list() == null ? new HashMap<>() : info.getDns_host_list();
    }
}
