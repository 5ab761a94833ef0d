/*
 * Saved state for a suspended FlightSearchViewModel.countResults call. Resuming re-enters that
 * function with this object.
 */
package app.flight.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
   public int label;
   public Object result;

   public LoadContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed
      this.label |= Integer.MIN_VALUE;
      // Null arguments are passed because the resumed call takes its state from this continuation.
      return FlightSearchViewModel.countResults(null, null, this);
   }
}
