package app.factories;

import android.content.Context;
import android.content.res.AssetManager;

import appcore.AppSettings;
import appcore.SessionId;

import de.zalmebex.android.core.app.settings.SearchRegionSettings;
import de.zalmebex.android.flight.app.FlightApplication;

import di.Binding;

import inject.DependencyProvider;
import inject.InstanceHolder;

import locale.LocaleModule;

import app.locale.LocaleHelper;

import app.tracking4.CampaignTracker;
import modules.LazyProvider;
import modules.SingletonProvider;

import results.FilterRepository;
import results.ResultsCoordinator;
import results.SearchResultsRepository;

import scope.ScopedProvider;

import app.startup.FlightAppSettings;

import app.search.labels.SearchShareHelper;

import tracking.EventTracker;

import app.flight.search.FlightDetailViewModel;

/**
 * Builds a FlightDetailViewModel. Shop payment info support is decided by the region entry that
 * matches the app's region code.
 */
public final class RegionSettingsFactory implements DependencyProvider {
    public final InstanceHolder appProvider;
    public final ScopedProvider resultsCoordinatorProvider;
    public final Binding searchResultsRepositoryProvider;
    public final Binding filterRepositoryProvider;
    public final Binding shareManagerProvider;
    public final LazyProvider sessionIdProvider;
    public final Binding flightAppSettingsProvider;
    public final Binding searchRegionSettingsProvider;
    public final SingletonProvider campaignTrackerProvider;
    public final InstanceHolder eventTrackerProvider;
    public final LocaleModule localeModule;

    public RegionSettingsFactory(
            InfoComponent component,
            InstanceHolder appProvider,
            ScopedProvider resultsCoordinatorProvider,
            Binding searchResultsRepositoryProvider,
            Binding filterRepositoryProvider,
            Binding shareManagerProvider,
            LazyProvider sessionIdProvider,
            Binding flightAppSettingsProvider,
            Binding searchRegionSettingsProvider,
            SingletonProvider campaignTrackerProvider,
            InstanceHolder eventTrackerProvider,
            LocaleModule localeModule) {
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
        // Typed as Context because only getAssets() is needed from the application below.
        Context application = (FlightApplication) appProvider.instance;
        ResultsCoordinator resultsCoordinator = (ResultsCoordinator) resultsCoordinatorProvider.get();
        SearchResultsRepository searchRepository = (SearchResultsRepository) searchResultsRepositoryProvider.get();
        FilterRepository filterRepository = (FilterRepository) filterRepositoryProvider.get();
        SearchShareHelper shareManager = (SearchShareHelper) shareManagerProvider.get();
        // Resolved only to read its cached value for the constructor. The view model receives that
        // value, not the SessionId.
        SessionId appInfo = (SessionId) sessionIdProvider.get();
        AppSettings flightAppSettings = (FlightAppSettings) flightAppSettingsProvider.get();
        SearchRegionSettings searchRegionSettings = (SearchRegionSettings) searchRegionSettingsProvider.get();
        CampaignTracker trackingService = (CampaignTracker) campaignTrackerProvider.get();
        EventTracker eventTracker = (EventTracker) eventTrackerProvider.get();
        LocaleHelper dispatcher = LocaleModule.localeOf(localeModule.source);
        String countryCode = flightAppSettings.getRegionCode();
        AssetManager assets = application.getAssets();
        // The region is looked up through the app's assets by region code. A null result, meaning
        // no matching entry, is handled just below.
        SearchRegionSettings.Region region = searchRegionSettings.getRegion(assets, countryCode);
        // regions without settings default to supporting shop payment infos
        boolean paymentInfos = true;
        if (region != null) {
            paymentInfos = region.getSupportsShopPaymentInfos();
        }
        // Arguments are positional. The boolean must stay in the slot after the cached session
        // value.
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
