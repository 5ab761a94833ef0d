/*
 * Coroutine exception handler registered under CoroutineExceptionHandler.Key, so a coroutine whose
 * context includes it reports its uncaught exceptions here.
 */
package app.network;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ErrorHookProvider hookProvider;

    public CoroutineErrorHandler(ErrorHookProvider errorHookProvider) {
        super(CoroutineExceptionHandler.Key);
        this.hookProvider = errorHookProvider;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        // The hook is fetched again for every exception, so a hook swapped on the provider applies
        // at once. When there is no hook, the exception is dropped.
        Function1 coroutineErrorHook = this.hookProvider.getCoroutineErrorHook();
        if (coroutineErrorHook != null) {
            coroutineErrorHook.invoke(th);
        }
    }
}
