/*
 * Carries the two start-up key strings and an int switch.
 */
package com.video.lizhi.server.entry;

/**
 * The start-up keys (signature and response key) and the switch for reporting successful requests.
 */
public class PrivacyBean {
    private String autokey, rautoskeya;
    /**
     * netSucceedUpLoad is an int, so it reads 0 unless the reply sets it.
     */
    private int netSucceedUpLoad;

    public String getAutokey() { return autokey; }
    public String getRautoskeya() { return rautoskeya; }
    public int getNetSucceedUpLoad() { return netSucceedUpLoad; }
}
