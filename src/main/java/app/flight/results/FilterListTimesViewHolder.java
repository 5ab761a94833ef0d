package app.flight.results;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Looks up the seven child views once per holder.
 */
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
    // Each lookup must find a view of the cast type. A missing id throws at the null check, and a
    // view of another type throws ClassCastException.
    View findViewById = view.findViewById(2131296871);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
    this.icon = (ImageView)findViewById;
    View findViewById2 = view.findViewById(2131296869);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
    this.title = (TextView)findViewById2;
    View findViewById3 = view.findViewById(2131296866);
    Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
    this.subtitle = (TextView)findViewById3;
    View findViewById4 = view.findViewById(2131296872);
    Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
    this.trailingIcon = (ImageView)findViewById4;
    View findViewById5 = view.findViewById(2131296874);
    Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
    this.value = (TextView)findViewById5;
    View findViewById6 = view.findViewById(2131296868);
    Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
    this.note = (TextView)findViewById6;
    View findViewById7 = view.findViewById(2131296873);
    Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
    this.extra = (TextView)findViewById7;
  }
}
