/*
 * Every field except qxv is a String, so kxn has to be parsed before it is compared with an int
 * versionCode; a missing qxv reads 0.
 */
package com.video.lizhi.server.entry;

/**
 * The upgrade config: qxv 1 forces it, kxn is the new versionCode, ncd the title, wkx the text, nbx the button.
 */
public class TempletBean {
    private int qxv;
    private String kxn, ncd, wkx, nbx;

    public int getQxv() { return qxv; }
    public String getKxn() { return kxn; }
    public String getNcd() { return ncd; }
    public String getWkx() { return wkx; }
    public String getNbx() { return nbx; }
}
