package app.flight.results;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class FilterListItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
  public final ImageView icon;
  public final TextView title;
  public final TextView subtitle;

  /**
   * Each of the three ids must resolve to the cast view type in the inflated layout, or
   * construction throws.
   */
  public FilterListItemViewHolder(View view) {
    super(view);
    View findViewById = view.findViewById(2131296920);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
    this.icon = (ImageView)findViewById;
    View findViewById2 = view.findViewById(2131296921);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
    this.title = (TextView)findViewById2;
    View findViewById3 = view.findViewById(2131296919);
    Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
    this.subtitle = (TextView)findViewById3;
  }
}
