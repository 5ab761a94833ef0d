package app.account;

import app.deeplink.AppComponent;
import app.flight.lambda.FlightSettings;
import app.flight.lambda.UrlHelper;
import app.network.BearerTokenDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

import price.preview.ChartRepository;

/**
 * FlightComponent's bindings over the endpoint URLs, the settings and the bearer-token invoker:
 * kind 0 the AppComponent that the leadout view model calls, kind 1 the price-preview
 * ChartRepository of the flight search repository.
 */
public final class AccountFactory implements Factory {
    public final Provider urlsHelperProvider;
    public final Provider flightAppSettingsProvider;
    public final Provider serviceInvokerProvider;
    public final int kind;

    public AccountFactory(Provider urlsHelperProvider, Provider flightAppSettingsProvider, Provider serviceInvokerProvider, int kind) {
        this.urlsHelperProvider = urlsHelperProvider;
        this.flightAppSettingsProvider = flightAppSettingsProvider;
        this.serviceInvokerProvider = serviceInvokerProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        FlightSettings settings = (FlightSettings) flightAppSettingsProvider.get();
        BearerTokenDispatcher serviceInvoker = (BearerTokenDispatcher) serviceInvokerProvider.get();
        if (kind == 0) {
            return new AppComponent((UrlHelper) urlsHelperProvider.get(), settings, serviceInvoker);
        }
        return new ChartRepository(serviceInvoker, settings);
    }
}
