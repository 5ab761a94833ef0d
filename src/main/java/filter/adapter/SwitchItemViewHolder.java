/*
 * Holds the title, subtitle and switch views of a switch filter row. Each is found once by id in
 * the constructor, so binding code need not search the view tree again.
 */
package filter.adapter;

import de.zalmebex.android.flight.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchItemViewHolder extends ViewHolder {
    public final TextView title;
    public final TextView subtitle;
    public final SwitchMaterial toggle;

    public SwitchItemViewHolder(View view) {
        super(view);
        // Each lookup is checked for null at once, so a layout lacking one of these ids throws
        // during construction, and a view of the wrong type fails on its cast.
        View findViewById = view.findViewById(R.id.filter_element_switch_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.filter_element_switch_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.subtitle = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.filter_element_switch_toggle);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.toggle = (SwitchMaterial) findViewById3;
    }
}
