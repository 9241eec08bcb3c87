// Stand-in for the nextjoy library (the maker's own, not served): a tab title, recoloured when selected.
package com.nextjoy.library.widget.magicindicator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ColorPagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor;
    private int selectedColor;

    public ColorPagerTitleView(Context context) {
        super(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int color) {
        normalColor = color;
        setTextColor(color);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    @Override
    public void onSelected(int index, int total) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int total) {
        setTextColor(normalColor);
    }
}
