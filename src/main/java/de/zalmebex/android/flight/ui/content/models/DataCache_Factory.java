package de.zalmebex.android.flight.ui.content.models;

/**
 * FlightComponent's provider of the route content's DataCache (Dagger's factory form: create(), get()),
 * which app.analytics.ComponentFactory kind 1 hands to the ContentHandler; DataCache needs nothing injected.
 */
public final class DataCache_Factory implements dagger.internal.Factory<DataCache> {
    public static DataCache_Factory create() {
        return new DataCache_Factory();
    }

    @Override
    public DataCache get() {
        return new DataCache();
    }
}
