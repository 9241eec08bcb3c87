// Stand-in for the nextjoy library (the maker's own, not served): a frame holding a WrapRecyclerView.
package com.nextjoy.library.widget.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ReboundRecyclerView extends FrameLayout {
    private final WrapRecyclerView recyclerView;

    public ReboundRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new WrapRecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_ALWAYS);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WrapRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
