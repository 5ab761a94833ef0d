/*
 * Coroutine body that pops the activity's navigation back stack down to searchResultsFragment,
 * keeping that destination, and then finishes with Unit. A failed incoming result rethrows before
 * any navigation happens.
 */
package app.flight.search;

import app.shell.BaseActivity;

public final class ProcessContextCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final BaseActivity context;

   public ProcessContextCoroutine(BaseActivity context, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.context = context;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new ProcessContextCoroutine(this.context, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ProcessContextCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // With inclusive false, searchResultsFragment stays on top. If it is not on the back stack
      // nothing is popped, and the boolean result is dropped, unlike in ResolveContextCoroutine.
      this.context.getNavController().popBackStack(de.zalmebex.android.flight.R.id.searchResultsFragment, false);
      return kotlin.Unit.INSTANCE;
   }
}
