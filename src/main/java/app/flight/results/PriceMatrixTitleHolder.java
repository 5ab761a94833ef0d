package app.flight.results;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import kotlin.jvm.internal.Intrinsics;

public final class PriceMatrixTitleHolder extends RecyclerView.ViewHolder {
    public final TextView title;

    /**
     * The second view is hidden with INVISIBLE, not GONE, so it still takes up its space in the
     * layout.
     */
    public PriceMatrixTitleHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(2131297011);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.title = (TextView) viewFindViewById;
        // 4 == View.INVISIBLE
        view.findViewById(2131297008).setVisibility(4);
    }
}
