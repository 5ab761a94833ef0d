/*
 * Holds the four child views of a tri-state filter row: title, subtitle, a TriStateCheckbox and a
 * divider. Each is looked up once by id when the holder is created, so binding code can set them
 * directly.
 */
package filter.adapter;

import de.zalmebex.android.flight.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

import de.zalmebex.android.core.ui.common.checkboxes.TriStateCheckbox;

import kotlin.jvm.internal.Intrinsics;

public final class TriStateItemViewHolder extends ViewHolder {
    public final TextView title;
    public final TextView subtitle;
    public final TriStateCheckbox checkBox;
    public final View divider;

    public TriStateItemViewHolder(View view) {
        super(view);
        // Each result is null-checked before its cast, so a missing id throws here, and a view of
        // another type fails with ClassCastException on the cast.
        View findViewById = view.findViewById(R.id.filter_element_tristate_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.filter_element_tristate_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.subtitle = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.filter_element_tristate_checkbox);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.checkBox = (TriStateCheckbox) findViewById3;
        View findViewById4 = view.findViewById(R.id.filter_element_tristate_divider);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.divider = findViewById4;
    }
}
