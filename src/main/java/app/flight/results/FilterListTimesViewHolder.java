/*
 * Caches the seven child views of a time-filter row when the holder is created: icon, title,
 * subtitle, trailing icon, value, note and extra text. Binding then reads fields instead of
 * searching the view tree.
 */
package app.flight.results;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.zalmebex.android.flight.R;
import kotlin.jvm.internal.Intrinsics;

public final class FilterListTimesViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
  public final ImageView icon;
  public final TextView title;
  public final TextView subtitle;
  public final ImageView trailingIcon;
  public final TextView value;
  public final TextView note;
  public final TextView extra;

  public FilterListTimesViewHolder(View view) {
    super(view);
    // Only the title lookup uses a row-specific id; the others use generic ids. findViewById
    // returns the first matching descendant, so a nested view with one of these ids can be picked
    // instead.
    View findViewById = view.findViewById(R.id.icon);
    // A missing id yields null, and this check throws when the holder is created rather than later
    // at bind time.
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
    this.icon = (ImageView)findViewById;
    View findViewById2 = view.findViewById(R.id.filter_list_times_view_holder_title);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
    this.title = (TextView)findViewById2;
    View findViewById3 = view.findViewById(R.id.subtitle);
    Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
    this.subtitle = (TextView)findViewById3;
    View findViewById4 = view.findViewById(R.id.trailing_icon);
    Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
    // A view of the wrong class under any of these ids fails its cast here.
    this.trailingIcon = (ImageView)findViewById4;
    View findViewById5 = view.findViewById(R.id.value);
    Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
    this.value = (TextView)findViewById5;
    View findViewById6 = view.findViewById(R.id.note);
    Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
    this.note = (TextView)findViewById6;
    View findViewById7 = view.findViewById(R.id.extra);
    Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
    this.extra = (TextView)findViewById7;
  }
}
