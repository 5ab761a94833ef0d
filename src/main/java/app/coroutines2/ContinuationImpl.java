/*
 * Base for continuations that carry a coroutine context and wrap themselves lazily in a
 * dispatcher-backed continuation. intercepted() looks up the interceptor in the context once and
 * caches the wrapper it builds. releaseIntercepted() later takes that wrapper down, cancels any
 * cancellable continuation it still holds, and replaces the cache with a completed marker. The
 * context comes either from the two-argument constructor or from the completion continuation
 * passed in.
 */
package app.coroutines2;

import app.context.Continuation2;
import app.context.ContextElement;
import app.context.ContinuationInterceptor;
import app.context.CoroutineContext;
import app.context.InterceptorKey;

import app.jobs.CancellableContinuationImpl;
import app.jobs.CoroutineDispatcher;

import kotlin.jvm.internal.Intrinsics;

import app.dispatch.ContinuationState;
import app.dispatch.DispatcherContinuation;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ContinuationImpl extends ContinuationLambda {
    /**
     * Cache filled by intercepted(): null until the first call, this object itself when no
     * interceptor exists, and the completed marker after release.
     */
    private transient Continuation2 intercepted;
    private final CoroutineContext _context;

    public ContinuationImpl(Continuation2 continuation2, CoroutineContext coroutineContext) {
        super(continuation2);
        this._context = coroutineContext;
    }

    @Override // app.context.Continuation2
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        // Throws when the one-argument constructor was given a null completion, because the
        // context is then null.
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    public final Continuation2 intercepted() {
        Continuation2 continuation2 = this.intercepted;
        if (continuation2 == null) {
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) getContext().get(InterceptorKey.INSTANCE);
            // The interceptor is cast to CoroutineDispatcher, so any interceptor placed in the
            // context must be a dispatcher.
            continuation2 = continuationInterceptor != null ? new DispatcherContinuation((CoroutineDispatcher) continuationInterceptor, this) : this;
            this.intercepted = continuation2;
        }
        return continuation2;
    }

    @Override // app.coroutines2.ContinuationLambda
    public void releaseIntercepted() {
        Continuation2 continuation2 = this.intercepted;
        // Nothing is released when intercepted() was never called or returned this object itself.
        if (continuation2 != null && continuation2 != this) {
            ContextElement contextElement = getContext().get(InterceptorKey.INSTANCE);
            // Throws if the context no longer yields an interceptor, even though a wrapper was
            // built from one.
            Intrinsics.checkNotNull(contextElement);
            DispatcherContinuation dispatcherContinuation = (DispatcherContinuation) continuation2;
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
            // wait until the reusable continuation is no longer claimed
            do {
                atomicReferenceFieldUpdater = DispatcherContinuation.stateUpdater;
            } while (atomicReferenceFieldUpdater.get(dispatcherContinuation) == ContinuationState.CLAIMED);
            // The state is read again after the spin. A state that is a
            // CancellableContinuationImpl is cancelled; any other value is left alone.
            Object obj = atomicReferenceFieldUpdater.get(dispatcherContinuation);
            CancellableContinuationImpl cancellableContinuationImpl = obj instanceof CancellableContinuationImpl ? (CancellableContinuationImpl) obj : null;
            if (cancellableContinuationImpl != null) {
                cancellableContinuationImpl.cancel();
            }
        }
        // Set even when nothing was intercepted, so every released continuation ends holding the
        // completed marker.
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    public ContinuationImpl(Continuation2 continuation2) {
        // Inherits the completion's context; with a null completion the context is null and
        // getContext() will fail.
        this(continuation2, continuation2 != null ? continuation2.getContext() : null);
    }
}
