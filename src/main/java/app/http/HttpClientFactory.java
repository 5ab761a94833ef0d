package app.http;

import app.account.AccountRepository;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

/**
 * FlightComponent's binding over its HTTP module: kind 0 provides the AccountRepository that
 * UserSettings reads, kind 1 the OkHttpClient that the service clients send through.
 */
public final class HttpClientFactory implements Factory {
    public final Object module;
    public final int kind;

    public HttpClientFactory(Object module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    public static OkHttpClient createClient(Object module) {
        return new OkHttpClient.Builder().build();
    }

    @Override
    public Object get() {
        return kind == 0 ? new AccountRepository() : createClient(module);
    }
}
