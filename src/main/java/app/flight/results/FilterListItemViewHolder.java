/*
 * Caches the icon, title and subtitle views of one filter row when the holder is created, so
 * binding code reads fields instead of searching the view tree each time.
 */
package app.flight.results;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.zalmebex.android.flight.R;
import kotlin.jvm.internal.Intrinsics;

public final class FilterListItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
  public final ImageView icon;
  public final TextView title;
  public final TextView subtitle;

  public FilterListItemViewHolder(View view) {
    super(view);
    // A missing id makes findViewById return null and the Kotlin check throws, so the inflated
    // layout must contain all three ids. A view of the wrong type fails the cast.
    View findViewById = view.findViewById(R.id.filter_list_item_view_holder_icon);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
    this.icon = (ImageView)findViewById;
    View findViewById2 = view.findViewById(R.id.filter_list_item_view_holder_title);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
    this.title = (TextView)findViewById2;
    View findViewById3 = view.findViewById(R.id.filter_list_item_view_holder_subtitle);
    Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
    this.subtitle = (TextView)findViewById3;
  }
}
