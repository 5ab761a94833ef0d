package app.flight.results;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;


import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the icon, label, sub-label and check box of one filter row, all looked up once when the
 * holder is created.
 */
public final class FilterCheckViewHolder extends RecyclerView.ViewHolder {
    public final MaterialCheckBox checkBox;
    public final ImageView icon;
    public final TextView label;
    public final TextView subLabel;

    public FilterCheckViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131297008);
        // Each lookup throws if its id is absent, so the inflated layout must contain all four
        // views. A view of another type fails the cast.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.icon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(2131297009);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.label = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131297010);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.subLabel = (TextView) findViewById3;
        View findViewById4 = view.findViewById(2131297004);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.checkBox = (MaterialCheckBox) findViewById4;
    }
}
