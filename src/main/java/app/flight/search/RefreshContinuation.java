/*
 * Saved state for a suspended FlightSearchViewModel.countGatheredResults call. Resuming re-enters
 * that function with this object.
 */
package app.flight.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
   public int label;
   public Object result;

   public RefreshContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed
      this.label |= Integer.MIN_VALUE;
      // Null arguments are passed because the resumed call takes its state from this continuation.
      return FlightSearchViewModel.countGatheredResults(null, null, this);
   }
}
