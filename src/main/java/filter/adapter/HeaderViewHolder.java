/*
 * Holds the title TextView of a filter header row, found once by id in the constructor; a layout
 * missing that id throws there.
 */
package filter.adapter;

import de.zalmebex.android.flight.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderViewHolder extends ViewHolder {
    public final TextView title;

    public HeaderViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.filter_element_head_item_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.title = (TextView) findViewById;
    }
}
