/*
 * Routes a click on one passenger-count button to the matching listener stored in a
 * SearchFormPassengerSelection. Each instance carries the selection and an index. Indexes 0 and 1
 * run the adult increase and decrease listeners, and 2 and 3 the child ones. Index 4 runs the
 * infant increase listener, and any other index the infant decrease listener. A null listener
 * turns the click into a no-op.
 */
package app.flight.results;

import android.view.View;

import app.launcher.ActionRunnable;

import de.zalmebex.android.flight.ui.search.views.SearchFormPassengerSelection;

import kotlin.jvm.internal.Intrinsics;

public final class PassengerClickListener implements View.OnClickListener {
  public final int index;
  /**
   * Only read in onClick, where it supplies whichever listener field the index names.
   */
  public final SearchFormPassengerSelection selection;

  public PassengerClickListener(SearchFormPassengerSelection selection, int index) {
    this.index = index;
    this.selection = selection;
  }

  @Override
  public final void onClick(View it) {
    SearchFormPassengerSelection searchFormPassengerSelection = this.selection;
    // The listener field is read on each click, so one assigned to the selection after this object
    // was built is still used.
    switch (this.index) {
      // Every index outside 0 to 4, for example 5 or -1, runs the infant decrease listener.
      default: {
        // static read, value unused
        int defaultValue = SearchFormPassengerSelection.DEFAULT_VALUE;
        // Throws if the constructor got a null selection, before any listener field is read.
        Intrinsics.checkNotNullParameter(searchFormPassengerSelection, "this$0");
        ActionRunnable actionRunnable = searchFormPassengerSelection.infantsDecreaseListener;
        // No view or count is passed, so the runnable itself must know how to change the count.
        if (actionRunnable != null) 
          actionRunnable.run();
        break;
      }
      // Each numbered case follows the same steps as the default branch and differs only in the
      // listener field it reads.
      case 4: {
        int defaultValue = SearchFormPassengerSelection.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(searchFormPassengerSelection, "this$0");
        ActionRunnable actionRunnable = searchFormPassengerSelection.infantsIncreaseListener;
        if (actionRunnable != null) 
          actionRunnable.run();
        break;
      }
      case 3: {
        int defaultValue = SearchFormPassengerSelection.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(searchFormPassengerSelection, "this$0");
        ActionRunnable actionRunnable = searchFormPassengerSelection.childrenDecreaseListener;
        if (actionRunnable != null) 
          actionRunnable.run();
        break;
      }
      case 2: {
        int defaultValue = SearchFormPassengerSelection.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(searchFormPassengerSelection, "this$0");
        ActionRunnable actionRunnable = searchFormPassengerSelection.childrenIncreaseListener;
        if (actionRunnable != null) 
          actionRunnable.run();
        break;
      }
      case 1: {
        int defaultValue = SearchFormPassengerSelection.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(searchFormPassengerSelection, "this$0");
        ActionRunnable actionRunnable = searchFormPassengerSelection.adultsDecreaseListener;
        if (actionRunnable != null) 
          actionRunnable.run();
        break;
      }
      case 0: {
        int defaultValue = SearchFormPassengerSelection.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(searchFormPassengerSelection, "this$0");
        ActionRunnable actionRunnable = searchFormPassengerSelection.adultsIncreaseListener;
        if (actionRunnable != null) 
          actionRunnable.run();
        break;
      }
    } 
  }
}
