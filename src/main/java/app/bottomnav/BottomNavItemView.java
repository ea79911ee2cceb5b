/*
 * A navigation bar item view that only supplies two resource ids to the material base class: the
 * dimension used as its default margin and the layout it is built from.
 */
package app.bottomnav;

import android.content.Context;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import com.google.android.material.navigation.NavigationBarItemView;

public final class BottomNavItemView extends NavigationBarItemView {
    public BottomNavItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }
}
