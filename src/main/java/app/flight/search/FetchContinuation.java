/*
 * Holds the state of a suspended FlightSearchFormViewModel.findParamValue call. On resume it
 * stores the result, sets the sign bit of label and calls owner.findParamValue again, with a null
 * first argument and this object as the continuation.
 */
package app.flight.search;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public FlightSearchFormViewModel viewModel;
   public String endpoint;
   public Object result;
   public int label;
   public final FlightSearchFormViewModel owner;

   public FetchContinuation(FlightSearchFormViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.findParamValue(null, this);
   }
}
