package app.flight.search;

import android.content.Context;

/**
 * Holds the fields of a suspended FlightResultListViewModel.resolveFilters call. Resuming stores result, sets
 * the sign bit of label and re-enters with a null second argument.
 */
public final class SearchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public FlightResultListViewModel fragment;
   public Context context;
   public Object result;
   public int label;
   public final FlightResultListViewModel owner;

   public SearchContinuation(FlightResultListViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.resolveFilters(null, this);
   }
}
