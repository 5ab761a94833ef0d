/*
 * Holds the given ServiceFactory together with a new, initially empty HashMap cache, both as
 * public final fields.
 */
package app.context2;

import android.content.Context;

import java.util.HashMap;

import callback.ServiceFactory;

public final class ServiceRegistry {
    public final ServiceFactory factory;
    public final HashMap cache;

    public ServiceRegistry(Context context, ServiceFactory serviceFactory) {
        this.factory = serviceFactory;
        this.cache = new HashMap();
    }
}
