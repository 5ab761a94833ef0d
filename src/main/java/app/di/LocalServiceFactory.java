/*
 * Builds one of three objects per get() call, chosen by factoryId, and gives each the API client
 * that SafeProvider.getApiClient reads from appProvider's module field. Ids 0 and 1 pass the
 * client to the constructor.
 */
package app.di;

import app.coroutines.CoroutineLauncher;

import app.core.SafeProvider;

import de.zalmebex.android.flight.services.searchflights.OffersParser;

import app.service.ServiceHolder;
import app.service.TextParser;

/**
 * Ids 0 and 1 have cases. Any other id, including the fixed 2 from the one-argument constructor,
 * builds an OffersParser. Every call returns a new object.
 */
public final class LocalServiceFactory implements dagger.internal.Factory {
    public final int factoryId;
    public final SafeProvider appProvider;

    /**
     * The coroutine launcher is not kept; only the id and the provider decide what get() builds.
     */
    public LocalServiceFactory(CoroutineLauncher coroutineLauncher, SafeProvider appProvider, int i) {
        this.factoryId = i;
        this.appProvider = appProvider;
    }

    public LocalServiceFactory(SafeProvider appProvider) {
        this.factoryId = 2;
        this.appProvider = appProvider;
    }

    @Override
    public Object get() {
        switch (this.factoryId) {
            case 0:
                return new ServiceHolder(SafeProvider.getApiClient(appProvider.module));
            case 1:
                return new TextParser(SafeProvider.getApiClient(appProvider.module));
        }
        // The fallthrough path creates the parser with no arguments and then assigns the client to
        // its moshi field.
        OffersParser offersResponseParser = new OffersParser();
        offersResponseParser.moshi = SafeProvider.getApiClient(appProvider.module);
        return offersResponseParser;
    }
}
