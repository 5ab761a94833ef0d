/*
 * Base for continuations allowed only in the empty coroutine context. The constructor rejects a
 * completion with any other context, and getContext always returns the empty one.
 */
package app.coroutines2;

import app.context.Continuation2;
import app.context.CoroutineContext;
import app.context.CoroutineDefaults;

public abstract class RestrictedContinuationImpl extends ContinuationLambda {

    public RestrictedContinuationImpl(Continuation2 continuation2) {
        super(continuation2);
        // A null completion is accepted. The check compares by identity against the shared empty
        // context instance.
        if (continuation2 != null && continuation2.getContext() != CoroutineDefaults.EMPTY) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override // app.context.Continuation2
    public final CoroutineContext getContext() {
        return CoroutineDefaults.EMPTY;
    }
}
