/*
 * Holds the title, subtitle and badge views of a result-list header row, and gives the badge a
 * trapezoid background once, when the holder is created.
 */
package app.flight.results;

import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.shapes.TrapezoidShape;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.views.FlightResultListLayout;

import kotlin.jvm.internal.Intrinsics;

public final class FlightResultHeaderViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final TextView badgeView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The layout is used only to get a Context for the colour; the views all come from the passed
     * row view.
     */
    public FlightResultHeaderViewHolder(FlightResultListLayout flightResultListLayout, View view) {
        super(view);
        View findViewById = view.findViewById(R.id.title_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.subtitle_view);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.subtitleView = (TextView) findViewById2;
        // All three ids must be present as TextViews, or a check or cast here fails.
        View findViewById3 = view.findViewById(R.id.badge_view);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.badgeView = (TextView) findViewById3;
        // The background is created per holder and is not changed when the holder is bound again
        // later. Its colour is resolved from muted_text_color in the layout's context.
        this.badgeView.setBackground(new ShapeDrawable(new TrapezoidShape(ContextCompat.getColor(flightResultListLayout.getContext(), R.color.muted_text_color))));
    }
}
