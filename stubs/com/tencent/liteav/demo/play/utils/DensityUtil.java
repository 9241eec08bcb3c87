// Stand-in for the LiteAV player kit's unit helper.
package com.tencent.liteav.demo.play.utils;

import android.content.Context;

public class DensityUtil {
    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
