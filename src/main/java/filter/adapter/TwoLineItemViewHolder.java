/*
 * Holds the title, subtitle and divider views of a two-line filter row, each found once by id when
 * the holder is created.
 */
package filter.adapter;

import de.zalmebex.android.flight.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TwoLineItemViewHolder extends ViewHolder {
    public final TextView title;
    public final TextView subtitle;
    public final View divider;

    public TwoLineItemViewHolder(View view) {
        super(view);
        // Every lookup is checked for null at once, so a layout without one of these ids throws
        // during construction rather than later when the row is bound.
        View findViewById = view.findViewById(R.id.filter_element_two_line_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.filter_element_two_line_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.subtitle = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.filter_element_two_line_divider);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.divider = findViewById3;
    }
}
