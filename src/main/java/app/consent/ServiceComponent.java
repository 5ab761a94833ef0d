package app.consent;

import app.data.AppDatabaseProvider;
import app.lambda.CallbackDispatcher;
import app.locale.LocaleAwareScope;
import app.network.ContextController;
import app.network.ErrorHookProvider;

public final class ServiceComponent extends ContextController implements ErrorHookProvider {
    public LocaleAwareScope repository;
    public kotlinx.coroutines.CoroutineScope scope;
    public CallbackDispatcher errorHook;
    public AppDatabaseProvider dbHandler;

    /**
     * Returns errorHook as its creator set it. It stays null until assigned, as InstanceProvider
     * case 0 does.
     */
    @Override
    public final kotlin.jvm.functions.Function1 getCoroutineErrorHook() {
        return errorHook;
    }
}
