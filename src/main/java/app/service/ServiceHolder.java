/*
 * Holds one Moshi instance, supplied at construction, and has no behaviour of its own.
 */
package app.service;

import com.squareup.moshi.Moshi;

public final class ServiceHolder {
    public final Moshi service;

    public ServiceHolder(Moshi service) {
        this.service = service;
    }
}
