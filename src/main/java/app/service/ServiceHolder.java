package app.service;

import app.api.ApiClient;

/**
 * Holds one ApiClient. The reference cannot change after construction.
 */
public final class ServiceHolder {
    public final ApiClient service;

    public ServiceHolder(ApiClient service) {
        this.service = service;
    }
}
