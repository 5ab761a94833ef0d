package app.pricealert;

import de.zalmebex.android.core.services.sso.SSOGateway;

import app.search.SearchRepository;

import app.locale.LocaleAwareScope;

import app.lambda.CallbackDispatcher;

import app.network.ContextController;

import app.network.ErrorHookProvider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Controller exposing an error hook for coroutine failures. Of the constructor arguments, the
 * logger and the gateway are kept: PriceAlertRepository.triggerSync signs in through the gateway.
 */
public final class PriceAlertSubscriptionLogic extends ContextController implements ErrorHookProvider {
    public final LocaleAwareScope logger;
    public final SSOGateway gateway;
    public final CallbackDispatcher errorHook;

    public PriceAlertSubscriptionLogic(PriceAlertService priceAlertService, SearchRepository searchRepository, SSOGateway gateway, LocaleAwareScope localeAwareScope) {
        this.logger = localeAwareScope;
        this.gateway = gateway;
        // The hook is created once here, so getCoroutineErrorHook returns the same instance on
        // every call.
        this.errorHook = new CallbackDispatcher(this, 15);
        CoroutineScopeKt.CoroutineScope(getCurrentBackgroundContext());
    }

    @Override
    public final Function1 getCoroutineErrorHook() {
        return this.errorHook;
    }
}
