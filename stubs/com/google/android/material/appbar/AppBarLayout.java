// Stand-in for Material's AppBarLayout: the type that SmartRefreshLayout's CoordinatorLayout check names.
package com.google.android.material.appbar;

/**
 * Not a View here, unlike Material's AppBarLayout.
 */
public class AppBarLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }
}
