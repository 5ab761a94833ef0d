/*
 * Coroutine body that looks up the device advertising ID through Google Play services and stores
 * it in the shared ref, but only when the user has not limited ad tracking and an ID exists.
 * Failures are printed and swallowed, so the caller sees ref.element left as it was instead of an
 * exception.
 */
package app.startup;

import kotlin.ResultKt;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

public final class AdvertisingIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final FlightAppSettings settings;
  public final Ref.ObjectRef ref;

  public AdvertisingIdCoroutine(FlightAppSettings settings, Ref.ObjectRef ref, Continuation completion) { super(2, completion); this.settings = settings; this.ref = ref; }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new AdvertisingIdCoroutine(settings, ref, completion);
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    // Builds a fresh instance bound to the same settings and ref, then runs it once with Unit as
    // the resumed value.
    return ((AdvertisingIdCoroutine)create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    try {
      AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(settings.context.getApplicationContext());
      Intrinsics.checkNotNullExpressionValue(info, "getAdvertisingIdInfo(...)");
      // Users who opted out leave ref.element untouched, and so does a null ID.
      if (!info.isLimitAdTrackingEnabled()) {
        String id = info.getId();
        if (id != null) {
          ref.element = id;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return Unit.INSTANCE;
  }
}
