/*
 * Builds the network-backed flight repositories and APIs, picking the type by factoryId on each
 * get(). Every branch takes the same four inputs: a BearerTokenDispatcher from parentFactory, a
 * Moshi client from settingsProvider, app settings from urlHelperProvider and a UrlHelper from
 * secondaryProvider. Each branch passes the settings' userAgent() as the token argument. Id 1
 * alone derives a Moshi client with an extra dates adapter and gives FlightApi a single endpoint
 * string. The other branches hand the whole UrlHelper and the unchanged client to a repository.
 */
package app.di;

import app.content.ContentRepository;

import app.flight.FlightApi;

import app.flight.lambda.FlightSettings;
import app.flight.lambda.UrlHelper;

import app.priridex.PririDexRepository;

import app.core.SafeProvider;

import app.network.BearerTokenDispatcher;

import app.search.HandLuggageFetcher;

import app.startup.FlightAppSettings;

import com.squareup.moshi.Moshi;

import heartbeat.SharedUtils;

import kotlin.jvm.internal.Intrinsics;

import de.zalmebex.android.core.ui.deals.models.DealsContext;
import de.zalmebex.android.flight.services.calendar.DatesAdapter;

public final class RepositoryFactory implements dagger.internal.Factory {
    public final int factoryId;

    public final ServiceFactory parentFactory;

    public final SafeProvider settingsProvider;

    public final javax.inject.Provider urlHelperProvider;

    public final javax.inject.Provider secondaryProvider;

    /**
     * Fixes id 1, the FlightApi branch, and does not keep the SharedUtils argument. The argument
     * order differs from the other constructor: the first provider becomes urlHelperProvider,
     * which get() casts to FlightSettings.
     */
    public RepositoryFactory(SharedUtils sharedUtils, javax.inject.Provider factory, ServiceFactory serviceFactory, javax.inject.Provider factory2, SafeProvider safeProvider) {
        this.factoryId = 1;
        this.urlHelperProvider = factory;
        this.parentFactory = serviceFactory;
        this.secondaryProvider = factory2;
        this.settingsProvider = safeProvider;
    }

    /**
     * module is not kept. i selects the branch, and any id other than 0, 1 or 2 builds a
     * ContentRepository.
     */
    public RepositoryFactory(Object module, ServiceFactory serviceFactory, SafeProvider safeProvider, javax.inject.Provider factory, javax.inject.Provider factory2, int i) {
        this.factoryId = i;
        this.parentFactory = serviceFactory;
        this.settingsProvider = safeProvider;
        this.urlHelperProvider = factory;
        this.secondaryProvider = factory2;
    }

    @Override
    public Object get() {
        switch (factoryId) {
            case 0: {
                // All four providers are queried before any null check runs, so a provider that
                // throws fails before the checks.
                BearerTokenDispatcher bearerTokenDispatcher = (BearerTokenDispatcher) parentFactory.get();
                Moshi apiClient = (Moshi) settingsProvider.get();
                FlightAppSettings appSettings = (FlightSettings) urlHelperProvider.get();
                UrlHelper urlHelper = (UrlHelper) secondaryProvider.get();
                // Only the settings and the URL helper are null-checked, each under the given
                // name. A null dispatcher or client goes straight to the constructor.
                Intrinsics.checkNotNullParameter(appSettings, "appSettings");
                Intrinsics.checkNotNullParameter(urlHelper, "urlHelper");
                DealsContext context = DealsContext.FLIGHT;
                String token = appSettings.userAgent();
                return new PririDexRepository(urlHelper, bearerTokenDispatcher, token, apiClient);
            }
            case 1: {
                // Same four inputs as the other branches, fetched here with the settings first.
                FlightAppSettings flightAppSettings = (FlightSettings) urlHelperProvider.get();
                BearerTokenDispatcher bearerTokenDispatcher = (BearerTokenDispatcher) parentFactory.get();
                UrlHelper urlHelper = (UrlHelper) secondaryProvider.get();
                Moshi apiClient = (Moshi) settingsProvider.get();

                Intrinsics.checkNotNullParameter(flightAppSettings, "flightAppSettings");
                Intrinsics.checkNotNullParameter(urlHelper, "urlHelper");

                String token = flightAppSettings.userAgent();

                // Derived client that also handles dates
                Moshi.Builder builder = apiClient.newBuilder();
                // newBuilder() starts from the shared client's adapters, so adding DatesAdapter
                // and building gives FlightApi its own client and leaves the one from
                // settingsProvider as it was.
                builder.add(new DatesAdapter());
                Moshi datesApiClient = builder.build();

                // FlightApi receives only the price-prediction search endpoint string, where the
                // other branches receive the whole UrlHelper.
                String str2 = urlHelper.getFlightPricePredictionSearchEndpoint();
                return new FlightApi(
                        str2,
                        token,
                        datesApiClient,
                        bearerTokenDispatcher);
            }
            case 2: {
                BearerTokenDispatcher bearerTokenDispatcher = (BearerTokenDispatcher) parentFactory.get();
                Moshi apiClient = (Moshi) settingsProvider.get();
                FlightAppSettings appSettings = (FlightSettings) urlHelperProvider.get();
                UrlHelper urlHelper = (UrlHelper) secondaryProvider.get();
                Intrinsics.checkNotNullParameter(appSettings, "appSettings");
                Intrinsics.checkNotNullParameter(urlHelper, "urlHelper");
                String token = appSettings.userAgent();
                return new HandLuggageFetcher(urlHelper, bearerTokenDispatcher, token, apiClient);
            }
        }
        // Default for any id outside 0 to 2, including negative ids. It takes the same inputs and
        // checks as case 0 but builds a ContentRepository.
        BearerTokenDispatcher bearerTokenDispatcher = (BearerTokenDispatcher) parentFactory.get();
        Moshi apiClient = (Moshi) settingsProvider.get();
        FlightAppSettings appSettings = (FlightSettings) urlHelperProvider.get();
        UrlHelper urlHelper = (UrlHelper) secondaryProvider.get();
        Intrinsics.checkNotNullParameter(appSettings, "appSettings");
        Intrinsics.checkNotNullParameter(urlHelper, "urlHelper");
        String token = appSettings.userAgent();
        return new ContentRepository(urlHelper, bearerTokenDispatcher, token, apiClient);
    }
}
