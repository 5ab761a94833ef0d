/*
 * Dagger factory that assembles an AnalyticsBuilder. Each call to get() creates a new builder,
 * resets its five text fields to "", and fills its seven dependencies by calling each injected
 * provider once.
 */
package app.analytics2;


import app.analytics.ComponentFactory;
import app.analytics.TrackerDispatcher;
import app.core.CoreServiceFactory;
import app.di.ServiceFactory;
import app.network.BearerTokenDispatcher;
import app.startup.AppInfo;
import app.startup.FlightAppSettings;

public final class SettingsProvider implements dagger.internal.Factory {

    public final app.analytics.ServiceFactory analyticsFactory;

    public final javax.inject.Provider factory;

    public final ComponentFactory componentFactory;

    public final ServiceFactory diFactory;
    public final javax.inject.Provider secondaryFactory;
    public final CoreServiceFactory sourceFactory;

    public final javax.inject.Provider tertiaryFactory;

    /**
     * Parameter names do not match the fields: appInfoFactory is stored as analyticsFactory, and
     * serviceFactory is stored as diFactory. What each one supplies is fixed by the casts in
     * get().
     */
    public SettingsProvider(javax.inject.Provider factory, ServiceFactory serviceFactory, app.analytics.ServiceFactory appInfoFactory, javax.inject.Provider factory2, javax.inject.Provider factory3, CoreServiceFactory factory4, ComponentFactory componentFactory) {
        this.factory = factory;
        this.diFactory = serviceFactory;
        this.analyticsFactory = appInfoFactory;
        this.secondaryFactory = factory2;
        this.tertiaryFactory = factory3;
        this.sourceFactory = factory4;
        this.componentFactory = componentFactory;
    }

    @Override
    public final Object get() {
        AnalyticsBuilder analyticsBuilder = new AnalyticsBuilder();
        // The text fields start as empty strings rather than null, so later code can read them
        // before anything is collected.
        analyticsBuilder.user = "";
        analyticsBuilder.location = "";
        analyticsBuilder.deviceData = "";
        analyticsBuilder.product = "";
        analyticsBuilder.trafficSource = "";
        // Each cast fixes the type its provider must supply: factory gives the ReportQueue,
        // diFactory the BearerTokenDispatcher, analyticsFactory the AppInfo, secondaryFactory the
        // FlightAppSettings, tertiaryFactory the DeviceInfo, sourceFactory the URL string and
        // componentFactory the TrackerDispatcher. Any other type throws ClassCastException.
        analyticsBuilder.dispatcher = (ReportQueue) this.factory.get();
        analyticsBuilder.serviceInvoker = (BearerTokenDispatcher) this.diFactory.get();
        analyticsBuilder.sessionSettings = (AppInfo) this.analyticsFactory.get();
        analyticsBuilder.appSettings = (FlightAppSettings) this.secondaryFactory.get();
        analyticsBuilder.device = (DeviceInfo) this.tertiaryFactory.get();
        analyticsBuilder.analyticsUrl = (String) this.sourceFactory.get();
        analyticsBuilder.tracker = (TrackerDispatcher) this.componentFactory.get();
        return analyticsBuilder;
    }
}
