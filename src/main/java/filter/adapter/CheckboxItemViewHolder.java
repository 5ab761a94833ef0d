/*
 * Holds the title, checkbox and divider views of a checkbox filter row, each looked up once by id
 * when the holder is built, so binding code can reach them directly. FilterCheckboxClickListener
 * flips this holder's checkBox on a click.
 */
package filter.adapter;

import de.zalmebex.android.flight.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

import kotlin.jvm.internal.Intrinsics;

public final class CheckboxItemViewHolder extends ViewHolder {
    public final TextView title;
    public final MaterialCheckBox checkBox;
    public final View divider;

    public CheckboxItemViewHolder(View view) {
        super(view);
        // Each lookup is checked for null at once, so a layout missing one of these ids throws
        // here during construction rather than later when the row is bound.
        View findViewById = view.findViewById(R.id.filter_element_checkbox_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.filter_element_checkbox_checkbox);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.checkBox = (MaterialCheckBox) findViewById2;
        View findViewById3 = view.findViewById(R.id.filter_element_checkbox_divider);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.divider = findViewById3;
    }
}
