/*
 * Turns system window insets into view padding on the sides named by a list of Gravity values. For
 * each gravity, that side's padding becomes the system inset on that side plus the stored initial
 * padding. The other three sides keep their current padding. Gravities that match no branch are
 * skipped, and the insets are returned unchanged.
 */
package app.license;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    public final int[] gravities;
    public final InsetPadding initialPadding;

    public InsetsPaddingListener(int[] iArr, InsetPadding insetPadding) {
        this.gravities = iArr;
        this.initialPadding = insetPadding;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        int[] iArr = this.gravities;
        Intrinsics.checkNotNullParameter(iArr, "$gravities");
        InsetPadding insetPadding = this.initialPadding;
        Intrinsics.checkNotNullParameter(insetPadding, "$initialPadding");
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        // A repeated gravity sets the same side again with the same value. START and LEFT both set
        // the left padding, and END and RIGHT both set the right padding.
        int length = iArr.length;
        for (int i = 0; i < length; i++) {
            int i2 = iArr[i];
            // 3/8388611 = left/start, 5/8388613 = right/end, 48 = top, 80 = bottom
            if (i2 == 3 || i2 == 8388611) {
                // Adding to initialPadding rather than to the current padding keeps repeated inset
                // passes from stacking. A 24 px left inset with an initial left of 8 gives 32 on
                // every pass.
                view.setPadding(windowInsets.getSystemWindowInsetLeft() + insetPadding.left, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
            } else if (i2 == 5 || i2 == 8388613) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), windowInsets.getSystemWindowInsetRight() + insetPadding.right, view.getPaddingBottom());
            } else if (i2 == 48) {
                view.setPadding(view.getPaddingLeft(), windowInsets.getSystemWindowInsetTop() + insetPadding.top, view.getPaddingRight(), view.getPaddingBottom());
            } else if (i2 == 80) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), windowInsets.getSystemWindowInsetBottom() + insetPadding.bottom);
            }
        }
        return windowInsets;
    }
}
