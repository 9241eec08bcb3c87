// Stand-in for the UMUnion ad SDK: accepts init and serves no ad.
package com.umeng.union;

import android.content.Context;

public class UMUnionSdk {
    public static void init(Context context) {
    }
}
