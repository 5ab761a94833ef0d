package app.di;

import android.content.ComponentCallbacks;

import app.calendar2.PriceFinderFragment;
import app.callbacks.CallbackUnregistrar;
import app.coroutines.CoroutineLauncher;
import app.flight.lambda.FlightSettings;
import app.geocode.LocationFetcher;
import app.network.NetworkMonitor;
import app.network.Utils2;
import app.search2.FlightsOrderResources;
import app.shell.BaseActivity;
import app.tracking2.AnalyticsTracker;

import de.zalmebex.android.core.ui.WebViewFragment;
import de.zalmebex.android.core.ui.deals.fragments.DealsWebViewFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraClimateInformationFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraNotificationsFragment;
import de.zalmebex.android.flight.services.firebase.FirebaseMessagingService;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.calendar.pricefinder.CalendarPricefinderFragment;
import de.zalmebex.android.flight.ui.onboarding.OnboardingActivity;
import de.zalmebex.android.flight.ui.onboarding.OnboardingUSPFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListBaggagesFromOffersFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListPaymentsFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListShopsFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightOffersFilterFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightRouteFragment;
import de.zalmebex.android.flight.ui.suggester.SuggesterFragment;
import de.zalmebex.android.flight.ui.watchlist.WatchlistMainFragment;
import de.zalmebex.android.flight.ui.watchlist.flights.BookmarkedFlightsFragment;

import heartbeat.SharedUtils;

import tracking.Tracker;

import ui.fragment.BaseFragment;

/**
 * The third members injector beside FragmentInjector and FragmentMembersInjector (EntityAdapter and
 * InjectorFactory hand it out for every third screen): kind selects the screen. Every fragment gets
 * BaseFragment's view-model factory, snowplow tracker and bottom row, then its own injected fields;
 * the two activities get BaseActivity's injector map and view-model factory.
 */
public final class ChartBarViewHolder implements CallbackUnregistrar {
    public final int kind;
    public final FlightComponent component;

    public ChartBarViewHolder(FlightComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void unregister(ComponentCallbacks instance) {
        switch (kind) {
            case 0: {
                BookmarkedFlightsFragment fragment = (BookmarkedFlightsFragment) base(instance);
                fragment.dialogHelper = new SharedUtils(28);
                fragment.navigator = (NetworkMonitor) component.gsonProvider.get();
                fragment.preferences = new SharedUtils(28);
                return;
            }
            case 1:
                ((CalendarPricefinderFragment) base(instance)).analytics = component.appDataSource();
                return;
            case 2:
                base((DealsWebViewFragment) instance);
                return;
            case 3: {
                FilterFragment fragment = (FilterFragment) base(instance);
                fragment.analytics = component.appDataSource();
                fragment.searchFormRepository = component.searchFormRepository();
                fragment.flightsOrderResources = (FlightsOrderResources) component.viewModelConfigProvider.get();
                return;
            }
            case 4:
                base((FilterListBaggagesFromOffersFragment) instance);
                return;
            case 5:
                base((FilterListPaymentsFragment) instance);
                return;
            case 6:
                ((FilterListShopsFragment) base(instance)).analytics = component.appDataSource();
                return;
            case 7: {
                FirebaseMessagingService service = (FirebaseMessagingService) instance;
                service.salesForceHelper = component.marketingController();
                service.priceAlertManager = component.priceAlertRepository();
                service.flightAppSettings = (FlightSettings) component.ssoConfig.get();
                return;
            }
            case 8:
                ((FlightOffersFilterFragment) base(instance)).analytics = component.appDataSource();
                return;
            case 9:
                ((FlightRouteFragment) base(instance)).analytics = component.appDataSource();
                return;
            case 10: {
                MainActivity activity = (MainActivity) activity(instance);
                activity.qualtrixHelper = new CoroutineLauncher(22);
                return;
            }
            case 11:
                base((SelreTraClimateInformationFragment) instance);
                return;
            case 12:
                ((SelreTraFragment) base(instance)).analytics = component.appDataSource();
                return;
            case 13:
                ((SelreTraNotificationsFragment) base(instance)).analytics = component.appDataSource();
                return;
            case 14:
                activity((OnboardingActivity) instance);
                return;
            case 15:
                ((OnboardingUSPFragment) base(instance)).analytics = component.appDataSource();
                return;
            case 16:
                base((PriceFinderFragment) instance);
                return;
            case 17: {
                SuggesterFragment fragment = (SuggesterFragment) base(instance);
                fragment.analytics = component.appDataSource();
                fragment.locationService = (LocationFetcher) component.pushDeviceFactory.get();
                fragment.dataStore = new SharedUtils(28);
                fragment.searchDataRepo = component.searchFormRepository();
                return;
            }
            case 18:
                base((WatchlistMainFragment) instance);
                return;
            default:
                base((WebViewFragment) instance);
        }
    }

    /** BaseFragment's injected fields, as FragmentInjector sets them first in every case. */
    private BaseFragment base(ComponentCallbacks instance) {
        BaseFragment fragment = (BaseFragment) instance;
        fragment.factory = (Tracker) component.trackerProvider.get();
        fragment.snowplowTracker = (AnalyticsTracker) component.authProvider.get();
        fragment.bottomRowNavigation = Utils2.newBottomRowNavigation();
        return fragment;
    }

    /** BaseActivity's injected fields, as FragmentMembersInjector sets them for LeadoutActivity. */
    private BaseActivity activity(ComponentCallbacks instance) {
        BaseActivity activity = (BaseActivity) instance;
        activity.injector = component.androidInjector();
        activity.factory = (Tracker) component.trackerProvider.get();
        return activity;
    }
}
