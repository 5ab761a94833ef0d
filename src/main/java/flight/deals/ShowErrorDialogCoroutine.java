/*
 * Coroutine body that publishes a Warning with title, message and button string resources to the
 * PririDexViewModel's filtersLiveData. It never suspends, so one invoke runs it fully.
 */
package flight.deals;

import androidx.lifecycle.MutableLiveData;

import app.deals.Warning;
import de.zalmebex.android.flight.R;

public final class ShowErrorDialogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final PririDexViewModel owner;

  public ShowErrorDialogCoroutine(PririDexViewModel pririDexViewModel, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.owner = pririDexViewModel;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
    return new ShowErrorDialogCoroutine(owner, continuation);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    // A copy bound to the continuation is built via create and run at once; invoke returns Unit.
    ShowErrorDialogCoroutine coroutine = (ShowErrorDialogCoroutine) create((kotlinx.coroutines.CoroutineScope) object, (kotlin.coroutines.Continuation) object2);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // Throws if resumed with a failed Result.
    kotlin.ResultKt.throwOnFailure(object);
    MutableLiveData live2 = owner.filtersLiveData;
    Integer titleRes = new Integer(R.string.title_res);
    Integer messageRes = new Integer(R.string.message_res);
    Integer buttonRes = new Integer(R.string.button_res);

    // All three resources are set here; the fourth argument is null, the flag false and the last
    // value 56, versus 58 in ShowDialogCoroutine, which has no message.
    live2.setValue(new Warning(titleRes, messageRes, buttonRes, null, false, 56));
    return kotlin.Unit.INSTANCE;
  }
}
