/*
 * Holds the icon, name and percent views of one airline row, each looked up by id once when the
 * holder is built so that binding code can reuse the fields on every bind without searching the
 * view tree again.
 */
package app.chart;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import de.zalmebex.android.flight.R;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class PopularAirlineViewHolder extends ViewHolder {

    public final TextView nameView;
    public final TextView percentView;
    public final ImageView iconView;

    public PopularAirlineViewHolder(View view) {
        super(view);
        // Each lookup is checked for null before the cast, so a row layout missing one of these
        // ids fails here with an exception rather than later when the row is bound.
        View foundIcon = view.findViewById(R.id.found_icon);
        Intrinsics.checkNotNullExpressionValue(foundIcon, "findViewById(...)");
        this.iconView = (ImageView) foundIcon;
        View foundName = view.findViewById(R.id.found_name);
        Intrinsics.checkNotNullExpressionValue(foundName, "findViewById(...)");
        this.nameView = (TextView) foundName;
        View foundPercent = view.findViewById(R.id.found_percent);
        Intrinsics.checkNotNullExpressionValue(foundPercent, "findViewById(...)");
        this.percentView = (TextView) foundPercent;
    }
}
