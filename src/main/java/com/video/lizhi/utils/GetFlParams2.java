/*
 * Builds a signed request string from the device id, the stored "X509" value and an order name.
 * sendDataParams reads the stored values and passes them to sendJavaIncrementData. That method
 * folds the bytes of the combined text into a string of decimal numbers, and getStrings maps the
 * bytes of that string onto entries of strlist. The result is the order name followed by the
 * signature and "==", delivered synchronously to the caller's callback.
 */
package com.video.lizhi.utils;

import com.nextjoy.library.log.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class GetFlParams2 {

    /**
     * Lookup table of 100 entries. getStrings reduces every index modulo 100, so each lookup lands
     * in this base list.
     */
    String[] strlist = {
            "fA9", "vZ", "G13", "bL", "oD7", "W2e", "Hq", "K1", "z8", "3Jx",
            "Tn5", "0vY", "Mx", "Ae", "p7", "U4", "V9q", "F0", "Jc", "yN1",
            "N5", "wE", "q3", "2Bk","mX", "Zr", "7sD", "x1g", "Ld", "Yf",
            "t0R", "hZ", "gP1", "D2v", "R7", "nL6", "iM", "B8", "Xx", "yO",
            "zT", "Ea", "aQ3", "cN", "Wq", "v3k", "Lw", "b9", "R5", "Qe",
            "Hp", "sM2", "Pz", "9uA", "mK", "K2", "Jr7", "Yn", "g4", "3Vx",
            "f0Q", "iT", "Zn3", "Od", "TY", "AB6", "cL", "k1M", "nG", "Uu",
            "Fw", "x0V", "W3", "q8", "Z6n", "Ms", "dP", "Lo", "eK", "j1z",
            "r3", "Nw", "OB", "8gX", "yK", "Ah", "Hs", "M0c", "pL", "Vq2",
            "zF", "Tw", "bQ", "w1x", "Gc", "LE", "0yM", "Jz", "Uv", "S9"
    };


    public String getStrings(String orderA, String keys) {

        // getBytes() here uses the platform default charset, unlike the explicit UTF-8 in
        // sendJavaIncrementData.
        byte[] bytes = orderA.getBytes();

        List<String> sortlist = new ArrayList<>(Arrays.asList(strlist));
        if (keys != null && keys.length() > 0) {

            String[] klist = keys.split(",");
            for (String ss : klist) {
                sortlist.add(ss);
            }
        }
        String sign2 = "";

        StringBuilder sb = new StringBuilder();

        for (int csw = 0; csw < bytes.length; csw++) {
            // Subtracting the position changes the index for a repeated character. abs keeps
            // negative (non-ASCII) bytes in range. For example, byte 49 at position 0 picks entry
            // 49, while byte 57 at position 1 picks entry 56.
            int index = Math.abs(bytes[csw] - csw) % 100;
            if (index < sortlist.size()) {
                sb.append(sortlist.get(index));
            }
        }

        sign2 = sb.toString();

       return sign2+ "==";

    }


    /****
     * 计算请求参数并回调
     */

    private HashMap<String, GetFLCallBack> callbacks = new HashMap<>();

    public void sendDataParams(String orderName, GetFLCallBack keyCallback) {
        callbacks.put(orderName, keyCallback);
        // The signed text is deviceId + cer + orderName, and orderName alone is the visible
        // prefix. Missing stored values default to empty strings.
        String keysStr = SignCheck.auto;
        String cer =  PreferenceHelper.ins().getStringShareData("X509","");
        String deviceId = PreferenceHelper.ins().getStringShareData("device_id", "");
        LogUtils.log("打印算法输入：deviceId："+deviceId+"    cer:"+cer+"    sendData"+orderName);
        // Computed once for the log and again for the callback. The function is deterministic, so
        // both results match.
        LogUtils.log("打印算法输入222：data："+sendJavaIncrementData(orderName,deviceId+cer+orderName,keysStr));
        keyCallback.sendSueeccd(sendJavaIncrementData(orderName,deviceId+cer+orderName,keysStr));
    }

    public interface GetFLCallBack {
        void sendSueeccd(String bodyStr);
    }
    /**
     * sendData becomes the plain prefix and orderName is the text that gets signed. For i below
     * half the length, it appends |b[i] - b[len-1-i%8]| % 100 and (b[len-1-i] + b[len-1-i%8]) %
     * 100 as decimals. For "abcd" (97, 98, 99, 100): i=0 gives 3 and 0, and i=1 gives 1 and 98,
     * making "30198".
     */
    public String sendJavaIncrementData(String  sendData,String orderName,String keys){

        byte[] bytes = orderName.getBytes(StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        for (int i = 0 ; i <bytes.length/2;i++){
            int num = Math.abs(bytes[i]-(bytes[bytes.length-i%8-1]))%100;
            sb.append(num);
            int num2 = (bytes[bytes.length-1-i]+(bytes[bytes.length-i%8-1]) )%100;
            sb.append(num2);
        }

        // Drops the first len/2 characters, so "30198" becomes "198". getStrings then picks
        // entries 49, 56 and 54 and appends "==". Text of length 0 or 1 produces no digits, so the
        // signature is just "==".
        String signStr = getStrings(sb.substring(bytes.length/2),keys);
        System.out.println( sendData + signStr);
        return sendData + signStr;
    }

}
