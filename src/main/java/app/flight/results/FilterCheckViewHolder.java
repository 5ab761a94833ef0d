/*
 * Holds the four views of a filter row with a check box, found once when the holder is built so
 * that binding code can reach them without new lookups. Each lookup is checked for null, so a
 * layout that lacks any of the four ids fails in this constructor. A view of the wrong type fails
 * on its cast.
 */
package app.flight.results;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;


import de.zalmebex.android.flight.R;
import kotlin.jvm.internal.Intrinsics;

public final class FilterCheckViewHolder extends RecyclerView.ViewHolder {
    public final MaterialCheckBox checkBox;
    public final ImageView icon;
    public final TextView label;
    public final TextView subLabel;

    public FilterCheckViewHolder(View view) {
        super(view);
        // Uses the same icon id that ImageTextViewHolder reads.
        View findViewById = view.findViewById(R.id.image_text_view_holder_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.icon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.label);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.label = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.sub_label);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.subLabel = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.filter_check_view_holder_check_box);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.checkBox = (MaterialCheckBox) findViewById4;
    }
}
