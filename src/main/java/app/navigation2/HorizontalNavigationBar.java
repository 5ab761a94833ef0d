/*
 * A menu bar view that sizes its item children in onMeasure and places them in a row in onLayout.
 * onMeasure splits the available width among the visible items, either evenly or, in shifting mode
 * with translation enabled, sizing the selected item apart from the rest; it stores the widths in
 * itemWidths, measures each child at exactly that width and reports the summed width as its own.
 * onLayout reads the measured widths back, so it depends on a measure pass having run first.
 */
package app.navigation2;

import compat.LoadAndDispatchContinuation;
import compat.SearchState;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import java.util.WeakHashMap;

import menu.ItemMenu;

import navbar.BaseMenuView;

public final class HorizontalNavigationBar extends BaseMenuView {
    public final int[] itemWidths;
    public final int maxActiveItemWidth;
    public final int maxItemWidth;
    public final int minActiveItemWidth;
    public final int itemSpacing;
    public boolean itemHorizontalTranslationEnabled;

    public HorizontalNavigationBar(Context context) {
        super(context);
        // -2 is WRAP_CONTENT on both axes and gravity 17 is Gravity.CENTER, so the bar is centred
        // inside a FrameLayout parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = 17;
        setLayoutParams(params);
        Resources res = getResources();
        this.maxItemWidth = res.getDimensionPixelSize(2131165302);
        this.itemSpacing = res.getDimensionPixelSize(2131165303);
        this.maxActiveItemWidth = res.getDimensionPixelSize(2131165296);
        this.minActiveItemWidth = res.getDimensionPixelSize(2131165297);
        // One slot per child index, filled by onMeasure; a child index of five or more would fall
        // outside this array.
        this.itemWidths = new int[5];
    }

    public void setItemHorizontalTranslationEnabled(boolean z10) {
        this.itemHorizontalTranslationEnabled = z10;
    }

    // Places visible children side by side, from the right edge in RTL layouts.
    @Override
    public final void onLayout(boolean z10, int i10, int i11, int i12, int i13) {
        int childCount = getChildCount();
        int width = i12 - i10;
        int height = i13 - i11;
        int activeItemLeft = 0;
        for (int i14 = 0; i14 < childCount; i14++) {
            View child = getChildAt(i14);
            // Visibility 8 is GONE: such children are not laid out and add nothing to the running
            // offset.
            if (child.getVisibility() != 8) {
                WeakHashMap viewMap = LoadAndDispatchContinuation.viewMap;
                if (SearchState.getLayoutDirection(this) == 1) {
                    // Layout direction 1 is RTL: with width 300 and two children 100 wide, the
                    // first spans 200 to 300 and the second 100 to 200.
                    int itemRight = width - activeItemLeft;
                    child.layout(itemRight - child.getMeasuredWidth(), 0, itemRight, height);
                } else {
                    child.layout(activeItemLeft, 0, child.getMeasuredWidth() + activeItemLeft, height);
                }
                activeItemLeft += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public final void onMeasure(int i10, int i11) {
        ItemMenu menu = getMenu();
        int defaultDisplay = View.MeasureSpec.getSize(i10);
        int menuSize = menu.getVisibleItems().size();
        int childCount = getChildCount();
        // 1073741824 is MeasureSpec.EXACTLY, so every child is given exactly the height size
        // offered by the parent.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i11), 1073741824);
        int labelVisibilityMode = getLabelVisibilityMode();
        // Shifting mode: label visibility -1 turns it on only for more than three visible menu
        // items, 0 forces it on, and any other value turns it off.
        boolean z10 = labelVisibilityMode == -1 ? menuSize > 3 : labelVisibilityMode == 0;
        int[] iArr = this.itemWidths;
        // itemDefaultMargin holds maxActiveItemWidth, the cap for the selected item and for each
        // evenly split item.
        int itemDefaultMargin = this.maxActiveItemWidth;
        if (z10) {
            int i12 = menuSize != 0 ? menuSize : 1;
            if (this.itemHorizontalTranslationEnabled) {
                // Shifting mode: the selected item is wider than the others.
                View activeChild = getChildAt(getSelectedItemPosition());
                int activeItemMeasuredWidth = this.minActiveItemWidth;
                if (activeChild.getVisibility() != 8) {
                    // Integer.MIN_VALUE is MeasureSpec.AT_MOST: the selected child reports the
                    // width it wants up to the cap, and the max below raises that to at least
                    // minActiveItemWidth.
                    activeChild.measure(View.MeasureSpec.makeMeasureSpec(itemDefaultMargin, Integer.MIN_VALUE), makeMeasureSpec);
                    activeItemMeasuredWidth = Math.max(activeItemMeasuredWidth, activeChild.getMeasuredWidth());
                }
                int inactiveCount = menuSize - (activeChild.getVisibility() != 8 ? 1 : 0);
                // The active width leaves itemSpacing for each inactive item and is no wider than
                // the measured width or maxActiveItemWidth.
                int activeWidth = Math.min(defaultDisplay - (this.itemSpacing * inactiveCount), Math.min(activeItemMeasuredWidth, itemDefaultMargin));
                int widthLeft = defaultDisplay - activeWidth;
                // Example: 250 pixels left for 3 inactive items with maxItemWidth 96 gives min(83,
                // 96) = 83 each and a remainder of 250 - 249 = 1 pixel.
                int inactiveWidth = Math.min(widthLeft / (inactiveCount != 0 ? inactiveCount : 1), this.maxItemWidth);
                int remainingWidth = widthLeft - (inactiveCount * inactiveWidth);
                for (int i13 = 0; i13 < childCount; i13++) {
                    if (getChildAt(i13).getVisibility() != 8) {
                        int childWidth = i13 == getSelectedItemPosition() ? activeWidth : inactiveWidth;
                        iArr[i13] = childWidth;
                        if (remainingWidth > 0) {
                            iArr[i13] = childWidth + 1;
                            remainingWidth--;
                        }
                    } else {
                        iArr[i13] = 0;
                    }
                }
            } else {
                // Without translation the width is split evenly, as in the non-shifting branch.
                // Example: 361 over 3 items with cap 168 gives 120 each and 1 spare pixel, so the
                // first visible child gets 121.
                int visibility3 = Math.min(defaultDisplay / i12, itemDefaultMargin);
                int perItemWidth = defaultDisplay - (menuSize * visibility3);
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    if (getChildAt(childIndex).getVisibility() != 8) {
                        iArr[childIndex] = visibility3;
                        if (perItemWidth > 0) {
                            iArr[childIndex] = visibility3 + 1;
                            perItemWidth--;
                        }
                    } else {
                        iArr[childIndex] = 0;
                    }
                }
            }
        } else {
            int childCount2 = menuSize != 0 ? menuSize : 1;
            int perItemWidth2 = Math.min(defaultDisplay / childCount2, itemDefaultMargin);
            int remainingExtraWidth = defaultDisplay - (menuSize * perItemWidth2);
            for (int i14 = 0; i14 < childCount; i14++) {
                if (getChildAt(i14).getVisibility() != 8) {
                    iArr[i14] = perItemWidth2;
                    if (remainingExtraWidth > 0) {
                        iArr[i14] = perItemWidth2 + 1;
                        remainingExtraWidth--;
                    }
                } else {
                    iArr[i14] = 0;
                }
            }
        }
        int totalWidth = 0;
        for (int i15 = 0; i15 < childCount; i15++) {
            View view = getChildAt(i15);
            if (view.getVisibility() != 8) {
                view.measure(View.MeasureSpec.makeMeasureSpec(iArr[i15], 1073741824), makeMeasureSpec);
                view.getLayoutParams().width = view.getMeasuredWidth();
                totalWidth += view.getMeasuredWidth();
            }
        }
        // The bar reports the sum of its child widths, not the full width offered, and takes its
        // height from the parent's height spec.
        setMeasuredDimension(View.resolveSizeAndState(totalWidth, View.MeasureSpec.makeMeasureSpec(totalWidth, 1073741824), 0), View.resolveSizeAndState(View.MeasureSpec.getSize(makeMeasureSpec), i11, 0));
    }
}
