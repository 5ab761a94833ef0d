/*
 * Sets the enabled flag of every item in a FilterListView's adapter at once, reports the change to
 * the view's listener and redraws the list. Index 0 enables all items and any other index disables
 * them all. The listener receives the whole items list, with a different pattern of three flags
 * for each case.
 */
package app.flight.results;

import de.zalmebex.android.flight.ui.search.views.FilterListView;

import app.consent.MultiPurposeHandler;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class FilterListSelectionRunnable implements Runnable {
  public final int index;
  public final FilterListView listView;

  public FilterListSelectionRunnable(FilterListView filterListView, int index) {
    this.index = index;
    this.listView = filterListView;
  }

  @Override
  public final void run() {
    FilterListView filterListView = this.listView;
    switch (this.index) {
      default: {
        // static read, value unused
        int defaultValue = FilterListView.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(filterListView, "this$0");
        FilterListAdapter filterListAdapter = filterListView.adapter;
        Iterator iterator = filterListAdapter.items.iterator();
        // Flags are changed in place on the shared items list before the listener runs, so the
        // listener sees the new state.
        while (iterator.hasNext())
          ((FilterListViewItem)iterator.next()).enabled = false; 
        MultiPurposeHandler multiPurposeHandler = filterListView.listener;
        // With no listener set, the flags are still changed and the list is still refreshed.
        if (multiPurposeHandler != null) 
          multiPurposeHandler.dispatchSelection(filterListAdapter.items, false, true, false); 
        // Every row is rebound because any item's enabled flag may have changed. onBindViewHolder
        // then shows that flag only on selected items.
        filterListAdapter.notifyDataSetChanged();
        break;
      }
      // Same sequence as the default branch with the opposite flag value and a different flag
      // pattern for dispatchSelection.
      case 0: {
        int defaultValue = FilterListView.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(filterListView, "this$0");
        FilterListAdapter filterListAdapter = filterListView.adapter;
        Iterator iterator = filterListAdapter.items.iterator();
        while (iterator.hasNext())
          ((FilterListViewItem)iterator.next()).enabled = true; 
        MultiPurposeHandler multiPurposeHandler = filterListView.listener;
        if (multiPurposeHandler != null) 
          multiPurposeHandler.dispatchSelection(filterListAdapter.items, true, false, false); 
        filterListAdapter.notifyDataSetChanged();
        break;
      }
    } 
  }
}
