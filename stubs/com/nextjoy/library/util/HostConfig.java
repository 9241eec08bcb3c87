// Stand-in for the nextjoy library (the maker's own, not served): the base server address.
package com.nextjoy.library.util;

public class HostConfig {
    public static String baseAddress;
}
