// Stand-in for the nextjoy library (the maker's own, not served): the tab strip's indicator (a View).
package com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(List<View> titles, int position, float offset);
}
