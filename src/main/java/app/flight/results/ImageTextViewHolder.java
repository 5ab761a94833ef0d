package app.flight.results;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import kotlin.jvm.internal.Intrinsics;

/**
 * Row holder with only an icon and a label.
 */
public final class ImageTextViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView label;

    public ImageTextViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131297008);
        // This throws if the layout lacks either id. The icon id is the same one
        // FilterCheckViewHolder reads.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.icon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(2131297011);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.label = (TextView) findViewById2;
    }
}
