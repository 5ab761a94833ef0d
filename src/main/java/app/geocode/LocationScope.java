/*
 * Controller that keeps a logger and a LocaleHelper, opens a coroutine scope on the background
 * context from ContextController, and supplies a CallbackDispatcher, built with this object and
 * code 13, as its coroutine error hook.
 */
package app.geocode;

import app.locale.LocaleAwareScope;

import app.locale.LocaleHelper;

import app.lambda.CallbackDispatcher;

import app.network.ContextController;

import app.network.ErrorHookProvider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineScope;

public final class LocationScope extends ContextController implements ErrorHookProvider {
    public final LocaleAwareScope logger;
    public final LocaleHelper locationSource;
    public final CoroutineScope scope;
    public final CallbackDispatcher errorHook;

    public LocationScope(LocaleAwareScope localeAwareScope, LocaleHelper localeHelper) {
        this.logger = localeAwareScope;
        this.locationSource = localeHelper;
        this.scope = CoroutineScopeKt.CoroutineScope(getCurrentBackgroundContext());
        this.errorHook = new CallbackDispatcher(this, 13);
    }

    @Override
    public final Function1 getCoroutineErrorHook() {
        // Returns the same dispatcher instance on every call.
        return this.errorHook;
    }
}
