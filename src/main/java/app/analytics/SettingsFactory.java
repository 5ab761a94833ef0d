/*
 * Dagger factory that, by kind, builds an AdjustSharingSync (kind 0) or a ServiceClient (kind 1
 * and every other value). Each branch takes a BearerTokenDispatcher from contextProvider and then
 * FlightSettings from settingsProvider, and null-checks only the settings. The two ServiceClient
 * branches differ only in which delegated settings property supplies the header URL.
 */
package app.analytics;

import app.di.ServiceFactory;

import app.network.BearerTokenDispatcher;

import app.flight.lambda.FlightSettings;

import app.service.ServiceClient;

import tracking.AdjustSharingSync;

public final class SettingsFactory implements dagger.internal.Factory {
    public final int kind;

    public final ServiceFactory contextProvider;

    public final javax.inject.Provider settingsProvider;

    /**
     * The first argument is not stored. kind is kept as given, and any value other than 0 or 1
     * runs the default branch.
     */
    public SettingsFactory(Object ignored, ServiceFactory contextProvider, javax.inject.Provider settingsProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                javax.inject.Provider provider = contextProvider;

                BearerTokenDispatcher dispatcher = (BearerTokenDispatcher) provider.get();
                FlightSettings settings = ((FlightSettings) settingsProvider.get());

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "flightAppSettings");

                return new AdjustSharingSync(dispatcher, settings);
            }

            case 1: {
                BearerTokenDispatcher dispatcher = (BearerTokenDispatcher) contextProvider.get();
                FlightSettings settings = (FlightSettings) settingsProvider.get();

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "flightAppSettings");

                // Country and language are read once, when the client is built.
                String countryCode = settings.getCountryCode();
                String languageTag = settings.getLanguageTag();
                // Reads the delegated property through its metadata entry at index 32 (the default
                // branch uses 31). The value is cast to String and given a trailing question mark,
                // so a value of abc becomes abc?.
                Object value = settings.flightContentHeaderDiagram.getValue(FlightSettings.delegatedProperties[32]);
                String url = (String) value;
                String suffix = "?";
                String customHeadersUrl = url.concat(suffix);
                return new ServiceClient(dispatcher, countryCode, languageTag, customHeadersUrl);
            }

            default: {
                BearerTokenDispatcher dispatcher = (BearerTokenDispatcher) contextProvider.get();
                FlightSettings settings = (FlightSettings) settingsProvider.get();

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "flightAppSettings");

                String countryCode = settings.getCountryCode();
                String languageTag = settings.getLanguageTag();
                Object value = settings.flightContentHeaderText.getValue(FlightSettings.delegatedProperties[31]);
                String url = (String) value;
                String customHeadersUrl = url.concat("?");
                return new ServiceClient(dispatcher, countryCode, languageTag, customHeadersUrl);
            }
        }
    }
}
