/*
 * Looks up the four child views of a price cell once, when the holder is created, so that binding
 * code can use the fields directly.
 */
package app.calendar2;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

import de.zalmebex.android.flight.R;
import kotlin.jvm.internal.Intrinsics;

public final class PriceCellViewHolder extends ViewHolder {
    public final View container;
    public final TextView dateText;
    public final View divider;
    public final TextView priceText;

    public PriceCellViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.price_cell_view_holder_container);
        // Each lookup is checked at once, so a layout missing one of these ids throws
        // NullPointerException here rather than later at bind time.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.container = findViewById;
        View findViewById2 = itemView.findViewById(R.id.price_text);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        // The cast throws ClassCastException if the view under price_text is not a TextView;
        // date_text is handled the same way.
        this.priceText = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.date_text);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.dateText = (TextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.price_cell_view_holder_divider);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.divider = findViewById4;
    }
}
