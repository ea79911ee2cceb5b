/*
 * Lays out bottom navigation items in one horizontal row. onMeasure splits the width from the
 * measure spec among the visible children and stores each share in itemWidths by child index. It
 * then measures every visible child at exactly that width, and onLayout places the children side
 * by side in index order using those measured widths. Shifting mode, when horizontal translation
 * is enabled, gives the selected item its own width and divides the rest among the others. The
 * bar's own width is the sum of the child widths, and its centre gravity places the row in the
 * middle of its parent.
 */
package app.bottomnav;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.f_2;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import f1.a0_2;
import f1.h0_2;

import java.util.WeakHashMap;

import r9.d_2;

public final class BottomNavigationBar extends d_2 {
    /**
     * Read only by onMeasure, and only in shifting mode; a change takes effect at the next measure
     * pass.
     */
    public boolean itemHorizontalTranslationEnabled;
    /**
     * Pixel limits read once from dimension resources; the active pair bounds the selected item in
     * shifting mode, and maxActiveItemWidth also caps every item in the even split.
     */
    public final int maxActiveItemWidth;
    public final int maxItemWidth;
    public final int minActiveItemWidth;
    public final int minItemWidth;
    /**
     * One slot per child index, written on every measure, so the child count must stay at or below
     * five.
     */
    public final int[] itemWidths;

    public BottomNavigationBar(Context context) {
        super(context);
        // -2 is WRAP_CONTENT and 17 is Gravity.CENTER, so the bar wraps its items and sits centred
        // in a FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        setLayoutParams(layoutParams);
        Resources resources = getResources();
        this.maxItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        this.minItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        this.maxActiveItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        this.minActiveItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
        this.itemWidths = new int[5];
    }

    @Override
    public final BottomNavItemView e(Context context) {
        return new BottomNavItemView(context);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int itemCount = getChildCount();
        // Only width is used by the right-to-left branch; height gives every child the full bar
        // height.
        int width = right - left;
        int height = bottom - top;
        int currentX = 0;
        for (int index = 0; index < itemCount; index++) {
            View child = getChildAt(index);
            // Gone children take no space and do not move currentX.
            if (child.getVisibility() != View.GONE) {
                WeakHashMap<View, h0_2> weakHashMap = a0_2.a;
                if (a0_2.e_2.d(this) == 1) {
                    // right-to-left: place items from the right edge
                    int childRight = width - currentX;
                    // Example: with width 400 and a first item 100 wide, the item spans 300 to 400
                    // and the next one ends at 300.
                    child.layout(childRight - child.getMeasuredWidth(), 0, childRight, height);
                } else {
                    child.layout(currentX, 0, child.getMeasuredWidth() + currentX, height);
                }
                currentX += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        f_2 menu = getMenu();
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // This count, not getChildCount, is the divisor for the width split, while the loops below
        // walk every child.
        int visibleItems = menu.l().size();
        int itemCount = getChildCount();
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // 1073741824 is MeasureSpec.EXACTLY, so every item is measured at the bar's full height.
        int itemHeightSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
        int labelVisibilityMode = getLabelVisibilityMode();
        // A mode of -1 shifts only with more than three items, 0 always shifts, and any other
        // value never does.
        boolean isShifting = labelVisibilityMode == -1 ? visibleItems > 3 : labelVisibilityMode == 0;
        int itemWidth = this.maxActiveItemWidth;
        int[] widths = this.itemWidths;
        if (isShifting && this.itemHorizontalTranslationEnabled) {
            // the selected item gets its own width, the others share the rest
            View selected = getChildAt(getSelectedItemPosition());
            int measuredWidth = this.minActiveItemWidth;
            if (selected.getVisibility() != View.GONE) {
                // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the selected item reports its
                // natural width up to maxActiveItemWidth.
                selected.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, Integer.MIN_VALUE), itemHeightSpec);
                measuredWidth = Math.max(measuredWidth, selected.getMeasuredWidth());
            }
            int inactiveCount = visibleItems - (selected.getVisibility() != View.GONE ? 1 : 0);
            // The active width leaves at least minItemWidth for each inactive item. Example: width
            // 400, 4 items, measured 150, max active 168, min item 56: min(400-168, min(150, 168))
            // gives 150.
            int idealActiveWidth = Math.min(width - (this.minItemWidth * inactiveCount), Math.min(measuredWidth, itemWidth));
            // The zero guard avoids dividing by zero when only the selected item is visible.
            // Continuing the example with max item 96: min(250/3, 96) gives 83 each.
            int idealInactiveWidth = Math.min((width - idealActiveWidth) / (inactiveCount != 0 ? inactiveCount : 1), this.maxItemWidth);
            // Continuing the example: 400 - 150 - 3*83 leaves 1 pixel, which the loop gives to the
            // first visible child.
            int remainingPixels = (width - idealActiveWidth) - (inactiveCount * idealInactiveWidth);
            for (int i = 0; i < itemCount; i++) {
                if (getChildAt(i).getVisibility() != View.GONE) {
                    int childWidth = i == getSelectedItemPosition() ? idealActiveWidth : idealInactiveWidth;
                    widths[i] = childWidth;
                    // Leftover pixels go one at a time to the earliest visible children, so no
                    // width differs from another in its group by more than one.
                    if (remainingPixels > 0) {
                        int widened = childWidth + 1;
                        widths[i] = widened;
                        remainingPixels--;
                    }
                } else {
                    widths[i] = 0;
                }
            }
        } else {
            // Example: width 400 with 3 items and max active 168 gives min(133, 168), so 133 each,
            // and the 1 leftover pixel widens the first item to 134.
            int idealItemWidth = Math.min(width / (visibleItems != 0 ? visibleItems : 1), itemWidth);
            // When the cap applies, the remainder can exceed the item count; each child still
            // gains at most one pixel, so the row stays narrower than width.
            int remainingPixels = width - (visibleItems * idealItemWidth);
            for (int i = 0; i < itemCount; i++) {
                if (getChildAt(i).getVisibility() != View.GONE) {
                    int childWidth = idealItemWidth;
                    widths[i] = childWidth;
                    if (remainingPixels > 0) {
                        widths[i] = childWidth + 1;
                        remainingPixels--;
                    }
                } else {
                    widths[i] = 0;
                }
            }
        }
        int visibleItemsTotalWidth = 0;
        for (int i = 0; i < itemCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Measuring at exactly the stored width makes getMeasuredWidth equal to widths[i],
                // and onLayout relies on that width.
                child.measure(View.MeasureSpec.makeMeasureSpec(widths[i], 1073741824), itemHeightSpec);
                child.getLayoutParams().width = child.getMeasuredWidth();
                visibleItemsTotalWidth += child.getMeasuredWidth();
            }
        }
        // Resolving the total against an EXACTLY spec of its own value makes the measured width
        // the children's sum whatever the parent allowed; height follows the parent's spec.
        setMeasuredDimension(View.resolveSizeAndState(visibleItemsTotalWidth, View.MeasureSpec.makeMeasureSpec(visibleItemsTotalWidth, 1073741824), 0), View.resolveSizeAndState(height, heightMeasureSpec, 0));
    }

    /**
     * Does not request a new layout itself, so the new value only applies on the next measure.
     */
    public void setItemHorizontalTranslationEnabled(boolean z) {
        this.itemHorizontalTranslationEnabled = z;
    }
}
