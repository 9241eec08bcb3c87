/*
 * Stand-in for the nextjoy library (the maker's own, not served): the mark under the tab strip's titles (a View
 * laid over the strip), moved as the pager scrolls.
 */
package com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(List<View> titles, int position, float offset);
}
