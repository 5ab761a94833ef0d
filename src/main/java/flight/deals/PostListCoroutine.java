/*
 * Coroutine body that publishes a FlightDealCategories built from an item list and a count to the
 * PririDexViewModel's loadingState, then runs a no-argument callback. It never suspends, so invoke
 * runs it to completion in one call.
 */
package flight.deals;

import java.util.ArrayList;

import app.flight.deals.FlightDealCategories;

public final class PostListCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final PririDexViewModel owner;

  public final ArrayList items;

  public final int count;

  public final kotlin.jvm.functions.Function0 callback;

  public PostListCoroutine(PririDexViewModel pririDexViewModel, ArrayList arrayList, int count, kotlin.jvm.functions.Function0 function0, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.owner = pririDexViewModel;
    this.items = arrayList;
    this.count = count;
    this.callback = function0;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
    kotlin.jvm.functions.Function0 function0 = callback;
    ArrayList list = items;
    return new PostListCoroutine(owner, list, count, function0, continuation);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    // create binds a fresh copy to the continuation; invoke then runs its body and returns Unit.
    PostListCoroutine lambda = (PostListCoroutine) create((kotlinx.coroutines.CoroutineScope) object, (kotlin.coroutines.Continuation) object2);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    lambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(object);
    // The count only sets the flag: 0 or less gives false, 7 gives true; the list is passed as it
    // is.
    owner.loadingState.setValue(new FlightDealCategories(items, count > 0));
    // The callback runs after loadingState already holds the new value.
    callback.invoke();
    return kotlin.Unit.INSTANCE;
  }
}
