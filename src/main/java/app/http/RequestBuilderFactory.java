package app.http;

import dagger.internal.Factory;

import okhttp3.Request;

/** FlightComponent's binding of the request builder that each NetworkClient starts from. */
public final class RequestBuilderFactory implements Factory {
    @Override
    public Object get() {
        return new Request.Builder();
    }
}
