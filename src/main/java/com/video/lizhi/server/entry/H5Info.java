/*
 * Carries the device, app and user details that the sign-in page's script needs, all as Strings.
 * It has only setters: the fields are filled one by one and read all at once when the object
 * becomes JSON.
 */
package com.video.lizhi.server.entry;

/**
 * What the sign-in page's script gets from getLoginDetail, as JSON.
 */
public class H5Info {
    /**
     * With no getters, a serializer has to read these fields directly, as Gson does. A field left
     * unset stays null, and Gson drops null fields from its output by default, so the script sees
     * the key missing rather than null.
     */
    private String baseURL, deviceName, phoneBrand, deviceos, carrierType, deviceId, bundleID, versionName, chid, os,
            versionCode, ncode, retime, token, mobile, uid;

    public void setBaseURL(String baseURL) { this.baseURL = baseURL; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public void setPhoneBrand(String phoneBrand) { this.phoneBrand = phoneBrand; }
    public void setDeviceos(String deviceos) { this.deviceos = deviceos; }
    public void setCarrierType(String carrierType) { this.carrierType = carrierType; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setBundleID(String bundleID) { this.bundleID = bundleID; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
    public void setChid(String chid) { this.chid = chid; }
    public void setOs(String os) { this.os = os; }
    public void setVersionCode(String versionCode) { this.versionCode = versionCode; }
    public void setNcode(String ncode) { this.ncode = ncode; }
    public void setRetime(String retime) { this.retime = retime; }
    public void setToken(String token) { this.token = token; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setUid(String uid) { this.uid = uid; }
}
