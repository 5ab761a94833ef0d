/*
 * Holds the state of a suspended FlightResultListViewModel.reportResultCount call. On resume it
 * stores the result, sets the sign bit of label and calls reportResultCount again, with null for
 * the first three arguments and this object as the continuation.
 */
package app.flight.search;

import constraints.FilterMap;

public final class SearchFiltersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public FlightResultListViewModel fragment;
   public FilterMap filters;
   public Object result;
   public int label;
   public final FlightResultListViewModel owner;

   public SearchFiltersContinuation(FlightResultListViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.reportResultCount(null, null, null, this);
   }
}
