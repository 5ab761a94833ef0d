/*
 * Routes a click on one cabin-class option to the matching listener held by a
 * SearchFormCabinClassSelection. Each instance carries the selection and an index. Index 0 runs
 * the economy listener, 1 premium economy, 2 business, and any other value first class. A listener
 * field left null makes the click do nothing.
 */
package app.flight.results;

import android.view.View;

import app.launcher.ActionRunnable;

import de.zalmebex.android.flight.ui.search.views.SearchFormCabinClassSelection;

import kotlin.jvm.internal.Intrinsics;

public final class CabinClassClickListener implements View.OnClickListener {
  /**
   * Fixed at construction and only used to pick which listener field onClick reads.
   */
  public final int index;
  public final SearchFormCabinClassSelection selection;

  public CabinClassClickListener(SearchFormCabinClassSelection selection, int index) {
    this.index = index;
    this.selection = selection;
  }

  @Override
  public final void onClick(View it) {
    SearchFormCabinClassSelection searchFormCabinClassSelection = this.selection;
    // The listener field is read on each click, so a listener assigned to the selection after this
    // object was built is still used.
    switch (this.index) {
      // Every index outside 0 to 2, such as 3 or -1, lands here and runs the first-class listener.
      default: {
        // static read, value unused
        int defaultValue = SearchFormCabinClassSelection.DEFAULT_VALUE;
        // Throws a Kotlin null-parameter exception if the constructor got a null selection, before
        // any listener is read.
        Intrinsics.checkNotNullParameter(searchFormCabinClassSelection, "this$0");
        ActionRunnable actionRunnable = searchFormCabinClassSelection.firstClassListener;
        if (actionRunnable != null) 
          actionRunnable.run();
        break;
      }
      case 2: {
        int defaultValue = SearchFormCabinClassSelection.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(searchFormCabinClassSelection, "this$0");
        ActionRunnable actionRunnable = searchFormCabinClassSelection.businessListener;
        if (actionRunnable != null) 
          actionRunnable.run();
        break;
      }
      case 1: {
        int defaultValue = SearchFormCabinClassSelection.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(searchFormCabinClassSelection, "this$0");
        ActionRunnable actionRunnable = searchFormCabinClassSelection.premiumEconomyListener;
        if (actionRunnable != null) 
          actionRunnable.run();
        break;
      }
      case 0: {
        int defaultValue = SearchFormCabinClassSelection.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(searchFormCabinClassSelection, "this$0");
        ActionRunnable actionRunnable = searchFormCabinClassSelection.economyListener;
        if (actionRunnable != null) 
          actionRunnable.run();
        break;
      }
    } 
  }
}
