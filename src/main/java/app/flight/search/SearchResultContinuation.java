package app.flight.search;

import android.content.Context;

import de.zalmebex.android.flight.ui.search.models.Search;

/**
 * Holds the fields of a suspended FlightSearchFormViewModel.loadAndNavigate call. Resuming stores result,
 * sets the sign bit of label and re-enters with null for both middle arguments.
 */
public final class SearchResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public FlightSearchFormViewModel viewModel;
   public Context context;
   public Search search;
   public Object result;
   public int label;
   public final FlightSearchFormViewModel owner;

   public SearchResultContinuation(FlightSearchFormViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return FlightSearchFormViewModel.loadAndNavigate(this.owner, null, null, this);
   }
}
