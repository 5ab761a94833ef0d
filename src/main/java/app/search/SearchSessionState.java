package app.search;

import app.lambda.CallbackDispatcher;
import app.locale.LocaleAwareScope;
import app.network.ContextController;
import app.network.ErrorHookProvider;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * The saved-flights side of a SearchRepository (SearchRepository.getResultDao()): the repository,
 * its exception logger and a scope of its own, rebuilt by the error hook after a failure.
 */
public final class SearchSessionState extends ContextController implements ErrorHookProvider {
    public final SearchRepository component;
    public final LocaleAwareScope exceptionLogger;
    public CoroutineScope scope;
    public final CallbackDispatcher errorHook;

    public SearchSessionState(SearchRepository component, LocaleAwareScope exceptionLogger) {
        super();
        this.component = component;
        this.exceptionLogger = exceptionLogger;
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(getCurrentBackgroundContext());
        this.errorHook = new CallbackDispatcher(this, 27);
    }

    @Override // app.network.ErrorHookProvider
    public final Function1 getCoroutineErrorHook() {
        return this.errorHook;
    }
}
