/*
 * Copies identifiers and keys into static fields of ClassIDs; readers of those fields get these
 * values only after setIds runs.
 */
package com.video.lizhi.utils.ids;

import com.video.lizhi.utils.ClassIDs;

public class QuannengIds {

    public static void setIds() {
        ClassIDs.bglyId = "YOUR_BUGLY_APP_ID";
//  阿里云参数
        ClassIDs.alibaba_appid = "YOUR_ALIBABA_APP_ID" ;
        ClassIDs.alibaba_scrid = "YOUR_ALIBABA_SECRET" ;
        ClassIDs.um_init_appid = "YOUR_UMENG_APP_KEY" ;
        ClassIDs.um_init_srcid = "";

    }
}
