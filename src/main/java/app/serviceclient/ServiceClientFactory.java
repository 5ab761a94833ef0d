package app.serviceclient;

import app.locale.LocaleAwareScope;
import app.network.NetworkClient;
import app.network.NetworkMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** FlightComponent's NetworkClient binding: a new client over the HTTP client, a request builder, the network monitor and the logger. */
public final class ServiceClientFactory implements Factory {
    public final Object module;
    public final Provider httpClientProvider;
    public final Provider requestBuilderProvider;
    public final Provider networkMonitorProvider;
    public final Provider exceptionLoggerProvider;

    public ServiceClientFactory(Object module, Provider httpClientProvider, Provider requestBuilderProvider, Provider networkMonitorProvider, Provider exceptionLoggerProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
        this.requestBuilderProvider = requestBuilderProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.exceptionLoggerProvider = exceptionLoggerProvider;
    }

    public static NetworkClient createServiceClient(Object module, OkHttpClient client, Request.Builder builder, NetworkMonitor networkMonitor, LocaleAwareScope exceptionLogger) {
        return new NetworkClient(client, builder, networkMonitor, exceptionLogger);
    }

    @Override
    public Object get() {
        return createServiceClient(module, (OkHttpClient) httpClientProvider.get(), (Request.Builder) requestBuilderProvider.get(),
                (NetworkMonitor) networkMonitorProvider.get(), (LocaleAwareScope) exceptionLoggerProvider.get());
    }
}
