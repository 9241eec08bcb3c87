// Stand-in for the nextjoy library (the maker's own, not served): dp to pixels.
package com.nextjoy.library.util;

import android.content.Context;

public class DisplayUtil {
    public static int dip2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
