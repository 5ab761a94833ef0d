/*
 * Coroutine body that pops the navigation back stack down to searchResultsFragment, keeping that
 * destination. Unlike ProcessContextCoroutine it returns popBackStack's boolean as its result
 * instead of Unit.
 */
package app.flight.search;

import app.shell.BaseActivity;

public final class ResolveContextCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final BaseActivity context;

   public ResolveContextCoroutine(BaseActivity context, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.context = context;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new ResolveContextCoroutine(this.context, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ResolveContextCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // The value is true only when at least one destination was popped, and false when
      // searchResultsFragment is not on the back stack.
      return this.context.getNavController().popBackStack(de.zalmebex.android.flight.R.id.searchResultsFragment, false);
   }
}
