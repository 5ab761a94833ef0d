package app.network;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

public interface ErrorHookProvider {
    default CoroutineContext getErrorHandler() {
        // Without a hook this adds nothing, and coroutines keep their default exception handling.
        return getCoroutineErrorHook() != null ? new CoroutineErrorHandler(this) : EmptyCoroutineContext.INSTANCE;
    }

    Function1 getCoroutineErrorHook();
}
