/*
 * Coroutine body that stores a DealsMainData in the PririDexViewModel's dealsLiveData and then
 * passes the same data to a DealsMainCallback. It never suspends; the Kotlin runtime drives it
 * through create, invoke and invokeSuspend.
 */
package flight.deals;

import androidx.lifecycle.MutableLiveData;

import app.deals.DealsMainData;
import app.deals.filter.DealsMainCallback;

public final class LoadCategoryCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final PririDexViewModel owner;

  public final DealsMainData state;

  public final DealsMainCallback loader;

  public LoadCategoryCoroutine(PririDexViewModel owner, DealsMainData data, DealsMainCallback callback, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.owner = owner;
    this.state = data;
    this.loader = callback;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
    DealsMainData data = state;
    DealsMainCallback callback = loader;
    return new LoadCategoryCoroutine(owner, data, callback, continuation);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    // A new instance is built for the given continuation and its body runs at once; invoke returns
    // Unit, not the body's result.
    LoadCategoryCoroutine lambda = (LoadCategoryCoroutine) create((kotlinx.coroutines.CoroutineScope) object, (kotlin.coroutines.Continuation) object2);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    lambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // Throws if the coroutine is resumed with a failed Result.
    kotlin.ResultKt.throwOnFailure(object);
    MutableLiveData live2 = owner.dealsLiveData;
    DealsMainData data = state;
    // The LiveData is set before the loader runs, so the callback can already read the new value
    // from dealsLiveData; setValue requires the main thread.
    live2.setValue(data);
    loader.invoke(data);
    return kotlin.Unit.INSTANCE;
  }
}
