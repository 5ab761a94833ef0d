package app.startup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for settings.loadDeviceId. The result and label carry the progress of that
 * call across suspensions.
 */
public final class LoadDeviceIdContinuation extends ContinuationImpl {

  public final FlightAppSettings settings;
  public FlightAppSettings savedSettings;
  public Object result;
  public int label;

  public LoadDeviceIdContinuation(FlightAppSettings settings, ContinuationImpl completion) { super(completion); this.settings = settings; }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit of label tells loadDeviceId that this is a resumption, so it
    // continues from the saved label instead of starting over.
    this.label |= Integer.MIN_VALUE;
    return settings.loadDeviceId(this);
  }
}
