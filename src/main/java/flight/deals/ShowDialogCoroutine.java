/*
 * Coroutine body that publishes a Warning to the PririDexViewModel's filtersLiveData, built from a
 * title string resource and a button string resource with no message. It never suspends, so one
 * invoke runs it fully.
 */
package flight.deals;

import androidx.lifecycle.MutableLiveData;

import app.deals.Warning;
import de.zalmebex.android.flight.R;

public final class ShowDialogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final PririDexViewModel owner;

  public ShowDialogCoroutine(PririDexViewModel pririDexViewModel, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.owner = pririDexViewModel;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
    return new ShowDialogCoroutine(owner, continuation);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    // create makes a copy bound to the continuation; its body runs directly and invoke returns
    // Unit.
    ShowDialogCoroutine coroutine = (ShowDialogCoroutine) create((kotlinx.coroutines.CoroutineScope) object, (kotlin.coroutines.Continuation) object2);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(object);
    MutableLiveData live2 = owner.filtersLiveData;
    Integer warningKind = new Integer(R.string.flight_results_callback_title_4);
    Integer getFiltersButtonTitleRes = new Integer(R.string.g);
    // The second and fourth arguments are null and the last is 58, unlike
    // ShowErrorDialogCoroutine, which passes a message resource and 56.
    live2.setValue(new Warning(warningKind, (Integer) null, getFiltersButtonTitleRes, null, false, 58));
    return kotlin.Unit.INSTANCE;
  }
}
