/*
 * Caches the icon and label views of an image-and-text row so binding does not repeat lookups. A
 * layout without either id fails in the constructor, and a view of another type fails its cast.
 */
package app.flight.results;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import de.zalmebex.android.flight.R;
import kotlin.jvm.internal.Intrinsics;

public final class ImageTextViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView label;

    public ImageTextViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.image_text_view_holder_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.icon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.image_text_view_holder_label);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.label = (TextView) findViewById2;
    }
}
