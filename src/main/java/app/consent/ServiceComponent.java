/*
 * Holds the scope, error hook, locale-aware repository and database provider that InstanceProvider
 * assigns after construction. It launches background jobs that read or write the airport search
 * history, each in scope with the background context plus the error handler.
 */
package app.consent;

import java.util.List;

import app.data.AppDatabaseProvider;
import app.flight.data.AirportSearchHistory;
import app.lambda.CallbackDispatcher;
import app.locale.LocaleAwareScope;
import app.network.ContextController;
import app.network.ErrorHookProvider;

public final class ServiceComponent extends ContextController implements ErrorHookProvider {
    public LocaleAwareScope repository;
    public kotlinx.coroutines.CoroutineScope scope;
    public CallbackDispatcher errorHook;
    /**
     * Null until the factory sets it; DatabaseQueryLambda throws when it runs against a component
     * with no handler.
     */
    public AppDatabaseProvider dbHandler;

    @Override
    public final kotlin.jvm.functions.Function1 getCoroutineErrorHook() {
        // Returns the CallbackDispatcher the factory stored (variant 8 or 12), or null before
        // that.
        return errorHook;
    }

    /**
     * Loads the airport search history, newest first, on the background context and hands the
     * routes to callback on the UI context.
     */
    public final kotlinx.coroutines.Job loadSearchHistoryCoroutine(final kotlin.jvm.functions.Function1<? super List, kotlin.Unit> callback) {
        // End of the load chain: ListResumeLambda variant 0 resumes this with the loaded list. Its
        // context is empty, so the callback runs on whichever thread calls resumeWith.
        kotlin.coroutines.Continuation<Object> delivery = new kotlin.coroutines.Continuation<Object>() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                callback.invoke((List) result);
            }
        };
        // The returned Job lets the caller cancel the load.
        return kotlinx.coroutines.BuildersKt.launch(scope, getCurrentBackgroundContext().plus(getErrorHandler()),
                kotlinx.coroutines.CoroutineStart.DEFAULT, new ListLoadCoroutine(this, new ListResumeLambda(delivery, null, 0)));
    }

    /** Stores one searched route in the history, then runs callback on the UI context. */
    public final kotlinx.coroutines.Job saveSearchHistoryCoroutine(AirportSearchHistory entry, final kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        // The lambda ignores its scope and continuation and just runs the caller's callback.
        return kotlinx.coroutines.BuildersKt.launch(scope, getCurrentBackgroundContext().plus(getErrorHandler()),
                kotlinx.coroutines.CoroutineStart.DEFAULT, new LoggedUiCoroutine(this, entry, (uiScope, continuation) -> callback.invoke()));
    }
}
