/*
 * View holder for a labelled item: it keeps the label TextView, whose presence Intrinsics checks,
 * and hides the icon view with INVISIBLE, so the icon still takes its space.
 */
package app.flight.results;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import de.zalmebex.android.flight.R;
import kotlin.jvm.internal.Intrinsics;

public final class PriceMatrixTitleHolder extends RecyclerView.ViewHolder {
    public final TextView title;

    public PriceMatrixTitleHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(R.id.image_text_view_holder_label);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.title = (TextView) viewFindViewById;
        view.findViewById(R.id.image_text_view_holder_icon).setVisibility(View.INVISIBLE);
    }
}
