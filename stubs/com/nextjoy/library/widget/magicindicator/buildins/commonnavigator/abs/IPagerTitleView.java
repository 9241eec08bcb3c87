// Stand-in for the nextjoy library (the maker's own, not served): a tab strip title (a View).
package com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int total);

    void onDeselected(int index, int total);
}
