package app.flight.search;

import app.nav.ToastLambda;
import de.zalmebex.android.flight.ui.search.models.Search;

/**
 * Publishes the referenced search to the view model, then runs the completion callback.
 */
public final class SearchApplier extends kotlin.coroutines.jvm.internal.SuspendLambda
  implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final FlightResultListViewModel controller;
  public final kotlin.jvm.internal.Ref.ObjectRef dataRef;
  public final ToastLambda onDone;

  public SearchApplier(FlightResultListViewModel viewModel, kotlin.jvm.internal.Ref.ObjectRef ref, ToastLambda onDone, kotlin.coroutines.Continuation $completion) {
    super(2, $completion);
    this.controller = viewModel;
    this.dataRef = ref;
    this.onDone = onDone;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    SearchApplier applier = (SearchApplier) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) completion);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    applier.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
    return new SearchApplier(this.controller, this.dataRef, this.onDone, completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(result);
    // dataRef.element is read now and cast to Search. Publishing comes before onDone, so the callback
    // runs only after the new search is published.
    this.controller.publishScreenState((Search) this.dataRef.element);
    this.onDone.invoke();
    return kotlin.Unit.INSTANCE;
  }
}
