package app.startup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

/**
 * Continuation state for settings.fetchToken. The ref, result and label persist across
 * suspensions.
 */
public final class FetchTokenContinuation extends ContinuationImpl {

  public final FlightAppSettings settings;
  public Ref.ObjectRef ref;
  public Object result;
  public int label;

  public FetchTokenContinuation(FlightAppSettings settings, ContinuationImpl completion) { super(completion); this.settings = settings; }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit of label marks the call as a resumption, so fetchToken continues
    // from the saved label.
    this.label |= Integer.MIN_VALUE;
    return settings.fetchToken(this);
  }
}
