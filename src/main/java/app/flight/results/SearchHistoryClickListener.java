/*
 * Handles a tap on an entry in one of two lists, chosen by index. Index 0 treats the layout as a
 * SearchFormSearchHistory and reads a SearchHistoryItem. Any other index treats it as
 * SearchFormTopDestinations and reads an AirportPinData. Either way, it takes the entry at the
 * stored position in the ContentAdapter's items and passes it to the layout's onSelect callback,
 * if one is set.
 */
package app.flight.results;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import callback.Callback2;
import app.chart.ContentAdapter;
import app.flight.search.AirportPinData;
import app.history.SearchHistoryItem;
import app.nav.SearchFormCallback;
import app.nav.SearchFormLambda;

import de.zalmebex.android.flight.ui.search.views.SearchFormSearchHistory;
import de.zalmebex.android.flight.ui.search.views.SearchFormTopDestinations;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchHistoryClickListener implements View.OnClickListener {
  public final int index;
  public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;
  public final ConstraintLayout layout;
  public final int position;
  /**
   * position is fixed when the listener is made but indexes whatever the items list holds at click
   * time; if the list has shrunk, get throws IndexOutOfBoundsException.
   */
  public SearchHistoryClickListener(ConstraintLayout constraintLayout, androidx.recyclerview.widget.RecyclerView.Adapter adapter, int position, int index) {
    this.index = index;
    this.layout = constraintLayout;
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View it) {
    switch (this.index) {
      case 0: {
        // The layout and adapter casts throw ClassCastException if the index does not match their
        // real types.
        SearchFormSearchHistory searchHistory = (SearchFormSearchHistory) this.layout;
        Intrinsics.checkNotNullParameter(searchHistory, "this$0");
        ContentAdapter contentAdapter = (ContentAdapter) this.adapter;
        Intrinsics.checkNotNullParameter(contentAdapter, "this$1");
        Callback2 onSelect = searchHistory.onSelect;
        // With no onSelect set, the tap is ignored and the items list is not read.
        if (onSelect != null) {
          SearchHistoryItem data = (SearchHistoryItem) ((List) contentAdapter.items).get(this.position);
          // The callback wrapped in Callback2 is cast to SearchFormCallback here and to
          // SearchFormLambda in the other branch.
          Intrinsics.checkNotNullParameter(data, "data");
          ((SearchFormCallback) onSelect.callback).invoke(data);
        }
        return;
      }
      default: {
        SearchFormTopDestinations topDestinations = (SearchFormTopDestinations) this.layout;
        Intrinsics.checkNotNullParameter(topDestinations, "this$0");
        ContentAdapter contentAdapter = (ContentAdapter) this.adapter;
        Intrinsics.checkNotNullParameter(contentAdapter, "this$1");
        Callback2 onSelect = topDestinations.onSelect;
        if (onSelect != null) {
          AirportPinData data = (AirportPinData) ((List) contentAdapter.items).get(this.position);
          Intrinsics.checkNotNullParameter(data, "data");
          ((SearchFormLambda) onSelect.callback).invoke(data);
        }
        return;
      }
    }
  }
}
