/*
 * Builds the flight detail view model on each get() call from its eleven fields and derives one
 * boolean along the way. The application context's assets and the region code from the app
 * settings are used to look up the region's settings. That region's shop-payment-info support
 * becomes a constructor argument. The locale helper comes from a static call on the module held in
 * localeModule rather than from a provider. Every dependency is resolved before the region lookup,
 * and a new view model is returned per call.
 */
package app.factories;

import android.content.Context;
import android.content.res.AssetManager;


import app.startup.AppInfo;

import de.zalmebex.android.core.app.settings.SearchRegionSettings;
import de.zalmebex.android.flight.app.FlightApplication;

import javax.inject.Provider;

import dagger.internal.Factory;
import app.core.ContextHolder;

import app.core.SafeProvider;

import app.locale.LocaleHelper;

import app.analytics.TrackerDispatcher;



import app.search2.FlightFilterStore;
import app.search2.SearchFormRepository;
import app.search2.HandLuggageRepository;



import app.startup.FlightAppSettings;

import app.search.labels.SearchShareHelper;

import app.format.FormatFactory;

import app.flight.search.FlightDetailViewModel;

public final class RegionSettingsFactory implements Factory {
    /**
     * Only its instance field is read; it is held in a Context variable so getAssets() can be
     * called on it for the region lookup.
     */
    public final ContextHolder appProvider;
    public final Provider resultsCoordinatorProvider;
    public final Provider searchResultsRepositoryProvider;
    public final Provider filterRepositoryProvider;
    public final Provider shareManagerProvider;
    public final Provider sessionIdProvider;
    public final Provider flightAppSettingsProvider;
    public final Provider searchRegionSettingsProvider;
    public final Provider campaignTrackerProvider;
    /**
     * What this holder's get() returns is cast to FormatFactory and passed as the constructor's
     * eighth argument.
     */
    public final ContextHolder eventTrackerProvider;
    /**
     * Not resolved through get(); its module field is handed to the static
     * SafeProvider.getLocaleHelper.
     */
    public final SafeProvider localeModule;

    public RegionSettingsFactory(
            Object component,
            ContextHolder appProvider,
            Provider resultsCoordinatorProvider,
            Provider searchResultsRepositoryProvider,
            Provider filterRepositoryProvider,
            Provider shareManagerProvider,
            Provider sessionIdProvider,
            Provider flightAppSettingsProvider,
            Provider searchRegionSettingsProvider,
            Provider campaignTrackerProvider,
            ContextHolder eventTrackerProvider,
            SafeProvider localeModule) {
        this.appProvider = appProvider;
        this.resultsCoordinatorProvider = resultsCoordinatorProvider;
        this.searchResultsRepositoryProvider = searchResultsRepositoryProvider;
        this.filterRepositoryProvider = filterRepositoryProvider;
        this.shareManagerProvider = shareManagerProvider;
        this.sessionIdProvider = sessionIdProvider;
        this.flightAppSettingsProvider = flightAppSettingsProvider;
        this.searchRegionSettingsProvider = searchRegionSettingsProvider;
        this.campaignTrackerProvider = campaignTrackerProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.localeModule = localeModule;
    }

    @Override
    public final Object get() {
        // All providers are resolved before the region lookup below, so a provider that throws
        // stops get() before any asset access happens.
        Context application = (FlightApplication) appProvider.instance;
        SearchFormRepository resultsCoordinator = (SearchFormRepository) resultsCoordinatorProvider.get();
        HandLuggageRepository searchRepository = (HandLuggageRepository) searchResultsRepositoryProvider.get();
        FlightFilterStore filterRepository = (FlightFilterStore) filterRepositoryProvider.get();
        SearchShareHelper shareManager = (SearchShareHelper) shareManagerProvider.get();
        // Resolved only to read its cached value for the constructor. The view model receives that
        // value, not the AppInfo.
        AppInfo appInfo = (AppInfo) sessionIdProvider.get();
        FlightAppSettings flightAppSettings = (FlightAppSettings) flightAppSettingsProvider.get();
        SearchRegionSettings searchRegionSettings = (SearchRegionSettings) searchRegionSettingsProvider.get();
        TrackerDispatcher trackingService = (TrackerDispatcher) campaignTrackerProvider.get();
        FormatFactory eventTracker = (FormatFactory) eventTrackerProvider.get();
        // Unlike the other dependencies, the locale helper is obtained through a static call on
        // the module object, not a provider.
        LocaleHelper dispatcher = SafeProvider.getLocaleHelper(localeModule.module);
        // The region code comes from the settings resolved just above and is the key for the
        // lookup, so the settings provider must be resolved first.
        String countryCode = flightAppSettings.getRegionCode();
        AssetManager assets = application.getAssets();
        // The lookup runs on every get() call with the current assets and code; a null result
        // means there are no settings for that code.
        SearchRegionSettings.Region region = searchRegionSettings.getRegion(assets, countryCode);
        // regions without settings default to supporting shop payment infos
        boolean paymentInfos = true;
        if (region != null) {
            // For example, a region whose settings report false gives false, while an unknown code
            // (null region) keeps the default true.
            paymentInfos = region.getSupportsShopPaymentInfos();
        }
        // Arguments are positional; appInfo.getCachedValue() is evaluated here, so the view model
        // gets whatever value is cached at the time of this call.
        return new FlightDetailViewModel(
                resultsCoordinator,
                searchRepository,
                filterRepository,
                shareManager,
                appInfo.getCachedValue(),
                paymentInfos,
                trackingService,
                eventTracker,
                dispatcher);
    }
}
