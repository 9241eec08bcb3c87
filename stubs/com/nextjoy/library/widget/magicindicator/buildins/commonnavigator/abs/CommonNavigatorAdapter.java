// Stand-in for the nextjoy library (the maker's own, not served): the tab strip's titles and indicator.
package com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

public abstract class CommonNavigatorAdapter {
    private CommonNavigator navigator;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public void attach(CommonNavigator navigator) {
        this.navigator = navigator;
    }

    public void b() {
        if (navigator != null) {
            navigator.a();
        }
    }
}
