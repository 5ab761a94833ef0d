/*
 * Coroutine body that resets the PririDexViewModel's resultsState to the shared
 * NoArgState.instance; it never suspends.
 */
package flight.deals;

public final class ResetItemsFlagCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final PririDexViewModel owner;

  public ResetItemsFlagCoroutine(PririDexViewModel pririDexViewModel, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.owner = pririDexViewModel;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
    return new ResetItemsFlagCoroutine(owner, continuation);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    // Builds a fresh copy for the continuation via create and runs its body at once, returning
    // Unit.
    ResetItemsFlagCoroutine lambda = (ResetItemsFlagCoroutine) create((kotlinx.coroutines.CoroutineScope) object, (kotlin.coroutines.Continuation) object2);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    lambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // Throws if resumed with a failed Result.
    kotlin.ResultKt.throwOnFailure(object);
    // setValue must be called on the main thread; observers get the shared object, not a new one.
    owner.resultsState.setValue(NoArgState.instance);
    return kotlin.Unit.INSTANCE;
  }
}
