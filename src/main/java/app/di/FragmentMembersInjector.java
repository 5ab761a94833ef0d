/*
 * Writes dependencies into the fields of one activity or fragment, taking them from the shared
 * FlightComponent. The target type is fixed by switchId, and unregister casts its argument to that
 * type, so any other type throws ClassCastException before a field is set. Most cases set the same
 * three base fields (tracker, analytics tracker, bottom row navigation) and then add
 * screen-specific ones from appDataSource, userProvider, gsonProvider or new SharedUtils objects.
 * InjectorFactory creates instances with ids 10 to 18, each matching the screen type that it has
 * just cast.
 */
package app.di;

import app.callbacks.CallbackUnregistrar;
import app.coroutines.CoroutineLauncher;
import app.flight.lambda.FlightSettings;
import app.intent.LinkHelper;
import app.locale.LocaleHelper;
import app.auth2.SsoLoginViewModel;
import app.network.NetworkMonitor;
import app.notifications.NotificationManager2;
import app.pricealert.PriceAlertRepository2;

import app.pricealert.PriceAlertRepository;
import app.pricealert2.PriceAlertViewModel;
import app.search.SearchRepository;
import app.search2.SearchFormRepository;
import app.search2.HandLuggageRepository;
import app.search.results.SearchResultsLoader;
import app.analytics.TrackerDispatcher;
import tracking.Tracker;
import app.tracking2.AnalyticsTracker;
import app.network.Utils2;
import app.viewmodel.ResultListViewModels;
import heartbeat.SharedUtils;
import ui.fragment.BaseFragment;

import android.content.ComponentCallbacks;

import de.zalmebex.android.core.services.sso.SSOGateway;
import de.zalmebex.android.core.ui.deals.fragments.DealsMainFragment;
import de.zalmebex.android.core.ui.deals.fragments.FilterFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraAccountFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraEmailSentFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraTermsOfServiceFragment;
import de.zalmebex.android.flight.ui.calendar.CalendarFragment;
import de.zalmebex.android.flight.ui.leadout.LeadoutActivity;
import de.zalmebex.android.flight.ui.onboarding.OnboardingPushNotificationsFragment;
import de.zalmebex.android.flight.ui.pricealert.PriceAlertProblemFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListBaggagesFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListOutboundAirportsFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListReturnAirportsFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterSpecificFlightBottomSheetDialogFragment;
import de.zalmebex.android.flight.ui.search.fragments.PririDexBottomSheetDialogFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightResultListFragment;
import de.zalmebex.android.flight.ui.search.fragments.SearchFormFragment;
import de.zalmebex.android.flight.ui.search.fragments.WatchlistResultListFragment;
import de.zalmebex.android.flight.ui.watchlist.flights.WatchlistFlightsFragment;

// Fills the injected fields of one screen type, chosen by switchId.
public final class FragmentMembersInjector implements CallbackUnregistrar {
   /**
    * Selects the case in unregister. Values 0 to 17 have their own case, and any other value is
    * treated as a WatchlistResultListFragment.
    */
   public final int switchId;
   /**
    * Supplies every provider and create method that the cases read.
    */
   public final FlightComponent component;

	public FragmentMembersInjector(FlightComponent component, int switchId) {
	    this.switchId = switchId;
		this.component = component;
	}

	@Override
	public final void unregister(ComponentCallbacks instance) {
	     // Each call runs the provider get() calls again and creates new SharedUtils, LocaleHelper
	     // and similar objects, so injecting the same instance twice overwrites its fields with
	     // the results of the new calls.
	     switch (switchId) {
	         case 0:
	             // This cast is the only type check. A switchId that does not match the instance
	             // fails here, before any field is written.
	             FilterFragment fragment0 = (FilterFragment) instance;
	             
	             // Provider results are cast to the field types. A provider bound to some other
	             // type throws ClassCastException at this point, and the fields that follow stay
	             // unset.
	             fragment0.factory = (Tracker) component.trackerProvider.get();
	             fragment0.snowplowTracker = (AnalyticsTracker) component.authProvider.get();
	             fragment0.bottomRowNavigation = Utils2.newBottomRowNavigation();
	             // FilterFragment takes its data source and SharedUtils through setters rather
	             // than direct field writes, so any logic in those setters runs during injection.
	             fragment0.setViewState(component.appDataSource());
	             // Each case that needs a SharedUtils builds a separate one with the same argument
	             // 28. Instances are never shared between fields or fragments.
	             fragment0.setDataStore(new SharedUtils(28));
	             break;
	         case 1:
	             DealsMainFragment fragment1 = (DealsMainFragment) instance;
	             
	             fragment1.factory = (Tracker) component.trackerProvider.get();
	             fragment1.snowplowTracker = (AnalyticsTracker) component.authProvider.get();
	             fragment1.bottomRowNavigation = Utils2.newBottomRowNavigation();
	             fragment1.analytics = component.appDataSource();
	             fragment1.warningDialogHelper = new SharedUtils(28);
	             break;
	         case 2:
	             CalendarFragment fragment2 = (CalendarFragment) instance;
	             
	             fragment2.factory = (Tracker) component.trackerProvider.get();
	             fragment2.snowplowTracker = (AnalyticsTracker) component.authProvider.get();
	             fragment2.bottomRowNavigation = Utils2.newBottomRowNavigation();
	             fragment2.analytics = component.appDataSource();
	             break;
	         case 3:
	             // The variable is typed as BaseFragment, so only the fields reachable through
	             // that type are set, while the cast still requires a FilterListBaggagesFragment.
	             BaseFragment fragment3 = (FilterListBaggagesFragment) instance;
	             
	             fragment3.factory = (Tracker) component.trackerProvider.get();
	             fragment3.snowplowTracker = (AnalyticsTracker) component.authProvider.get();
	             fragment3.bottomRowNavigation = Utils2.newBottomRowNavigation();
	             break;
	         case 4:
	             FilterListOutboundAirportsFragment fragment4 = (FilterListOutboundAirportsFragment) instance;
	             
	             fragment4.factory = (Tracker) component.trackerProvider.get();
	             fragment4.snowplowTracker = (AnalyticsTracker) component.authProvider.get();
	             fragment4.bottomRowNavigation = Utils2.newBottomRowNavigation();
	             fragment4.analytics = component.appDataSource();
	             break;
	         case 5:
	             FilterListReturnAirportsFragment fragment5 = (FilterListReturnAirportsFragment) instance;
	             
	             fragment5.factory = (Tracker) component.trackerProvider.get();
	             fragment5.snowplowTracker = (AnalyticsTracker) component.authProvider.get();
	             fragment5.bottomRowNavigation = Utils2.newBottomRowNavigation();
	             fragment5.analytics = component.appDataSource();
	             break;
	         case 6:
	             FilterSpecificFlightBottomSheetDialogFragment fragment6 = (FilterSpecificFlightBottomSheetDialogFragment) instance;
	             
	             // The bottom sheet dialogs in cases 6 and 7 receive only a tracker, in
	             // BaseDialogFragment's factory field.
	             fragment6.factory = (Tracker) component.trackerProvider.get();
	             break;
	         case 7:
	             PririDexBottomSheetDialogFragment fragment7 = (PririDexBottomSheetDialogFragment) instance;
	             
	             fragment7.factory = (Tracker) component.trackerProvider.get();
	             break;
	         case 8:
	             FlightResultListFragment fragment8 = (FlightResultListFragment) instance;
	             
	             fragment8.factory = (Tracker) component.trackerProvider.get();
	             fragment8.snowplowTracker = (AnalyticsTracker) component.authProvider.get();
	             fragment8.bottomRowNavigation = Utils2.newBottomRowNavigation();
	             fragment8.dialogHelper = new SharedUtils(28);
	             fragment8.analytics = component.appDataSource();
	             // From here this case builds a whole ResultsViewModel for this one fragment. The
	             // LocaleHelper, SearchResultsLoader, CoroutineLauncher and the holder are new on
	             // every call. The other parts come from their providers or create methods.
	             PriceAlertRepository searchContext = component.priceAlertRepository();
	             // ssoConfig must supply a FlightSettings and userProvider a NotificationManager2,
	             // or the casts here throw before the view model is built.
	             FlightSettings flightSettings = (FlightSettings) component.ssoConfig.get();
	             SSOGateway gateway = component.ssoGateway();
	             NotificationManager2 notificationManager = (NotificationManager2) component.userProvider.get();
	             LocaleHelper localeHelper = new LocaleHelper();
	             SearchFormRepository searchParamsRepository = component.searchFormRepository();
	             HandLuggageRepository searchResultsRepository = (HandLuggageRepository) component.watchlistProvider.get();
	             SearchRepository searchSettings = component.searchRepository();
	             // Only this parameter is checked before the loader is built. A null from
	             // watchlistProvider throws here and leaves fragment8 with just the five fields
	             // set above.
	             kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResultsRepository, "searchResultsRepository");
	             SearchResultsLoader searchResultsUseCase = new SearchResultsLoader(searchParamsRepository, searchResultsRepository, searchSettings);
	             PriceAlertRepository2 resultsStore = (PriceAlertRepository2) component.priceAlertRepositoryProvider.get();
	             // This is a second appDataSource call, separate from the one stored in
	             // fragment8.analytics above.
	             TrackerDispatcher ssoConnector = component.appDataSource();
	             CoroutineLauncher coroutineLauncher = new CoroutineLauncher(22);
	             // Arguments are passed by position, so their order has to follow the parameter
	             // list of ComponentProvider.createPriceAlertInteractor.
	             PriceAlertViewModel resultsViewModel = app.pricealert.ComponentProvider.createPriceAlertInteractor(component.tracker, searchContext, flightSettings, gateway, notificationManager, localeHelper, searchResultsUseCase, resultsStore, ssoConnector, coroutineLauncher);
	             SsoLoginViewModel selreTraViewModel = (SsoLoginViewModel) component.ssoLoginViewModelProvider.get();
	             // This check runs after the price alert view model is already built, so a null
	             // here discards that model and leaves viewModels unset.
	             kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selreTraViewModel, "selreTraViewModel");
	             ResultListViewModels viewModels = new ResultListViewModels();
	             viewModels.resultsViewModel = resultsViewModel;
	             viewModels.selreTraViewModel = selreTraViewModel;
	             // The holder is filled before it is assigned, so fragment8.viewModels never holds
	             // a ResultListViewModels with only one of its two models set.
	             fragment8.viewModels = viewModels;
	             break;
	         case 9:
	             // This is the only activity case. It gets no bottom row navigation or analytics
	             // tracker, but it does get the injector map from androidInjector and a new LinkHelper.
	             LeadoutActivity activity9 = (LeadoutActivity) instance;
	             
	             // Set first, so if androidInjector throws, no other field of the activity has
	             // been written.
	             activity9.injector = component.androidInjector();
	             activity9.factory = (Tracker) component.trackerProvider.get();
			     // Only reads the static field; the value is not used.
			     Object localeSettings = LocaleHelper.localeSettings;
	             activity9.analytics = component.appDataSource();
	             // intentFactory gets a SharedUtils and webLeadoutIntentFactory a new LinkHelper,
	             // both created on each injection.
	             activity9.intentFactory = new SharedUtils(28);
	             activity9.webLeadoutIntentFactory = new LinkHelper();
	             break;
	         case 10:
	             SelreTraAccountFragment fragment10 = (SelreTraAccountFragment) instance;
	             
	             fragment10.factory = (Tracker) component.trackerProvider.get();
	             fragment10.snowplowTracker = (AnalyticsTracker) component.authProvider.get();
	             fragment10.bottomRowNavigation = Utils2.newBottomRowNavigation();
	             fragment10.analytics = component.appDataSource();
	             fragment10.warningDialogHelper = new SharedUtils(28);
	             break;
	         case 11:
	             SelreTraEmailSentFragment fragment11 = (SelreTraEmailSentFragment) instance;
	             
	             fragment11.factory = (Tracker) component.trackerProvider.get();
	             fragment11.snowplowTracker = (AnalyticsTracker) component.authProvider.get();
	             fragment11.bottomRowNavigation = Utils2.newBottomRowNavigation();
	             fragment11.analytics = component.appDataSource();
	             break;
	         case 12:
	             SelreTraLoginFragment fragment12 = (SelreTraLoginFragment) instance;
	             
	             fragment12.factory = (Tracker) component.trackerProvider.get();
	             fragment12.snowplowTracker = (AnalyticsTracker) component.authProvider.get();
	             fragment12.bottomRowNavigation = Utils2.newBottomRowNavigation();
	             fragment12.analytics = component.appDataSource();
	             fragment12.warningDialogHelper = new SharedUtils(28);
	             break;
	         case 13:
	             SelreTraTermsOfServiceFragment fragment13 = (SelreTraTermsOfServiceFragment) instance;
	             
	             fragment13.factory = (Tracker) component.trackerProvider.get();
	             fragment13.snowplowTracker = (AnalyticsTracker) component.authProvider.get();
	             fragment13.bottomRowNavigation = Utils2.newBottomRowNavigation();
	             fragment13.warningDialogHelper = new SharedUtils(28);
	             // Here the appDataSource result goes into trackerDispatcher, not into analytics
	             // as in the neighbouring cases.
	             fragment13.trackerDispatcher = component.appDataSource();
	             break;
	         case 14:
	             OnboardingPushNotificationsFragment fragment14 = (OnboardingPushNotificationsFragment) instance;
	             
	             fragment14.factory = (Tracker) component.trackerProvider.get();
	             fragment14.snowplowTracker = (AnalyticsTracker) component.authProvider.get();
	             fragment14.bottomRowNavigation = Utils2.newBottomRowNavigation();
	             // userProvider supplies settingsStore here. Case 15 stores the same provider's
	             // result in analyticsTracker, and case 8 passes it into the view model.
	             fragment14.settingsStore = (NotificationManager2) component.userProvider.get();
	             fragment14.analytics = component.appDataSource();
	             break;
	         case 15:
	             PriceAlertProblemFragment fragment15 = (PriceAlertProblemFragment) instance;
	             
	             fragment15.factory = (Tracker) component.trackerProvider.get();
	             fragment15.snowplowTracker = (AnalyticsTracker) component.authProvider.get();
	             fragment15.bottomRowNavigation = Utils2.newBottomRowNavigation();
	             fragment15.warningDialogHelper = new SharedUtils(28);
	             fragment15.analyticsTracker = (NotificationManager2) component.userProvider.get();
	             // The appDataSource result goes into navigator in this case.
	             fragment15.navigator = component.appDataSource();
	             break;
	         case 16:
	             SearchFormFragment fragment16 = (SearchFormFragment) instance;
	             
	             fragment16.factory = (Tracker) component.trackerProvider.get();
	             fragment16.snowplowTracker = (AnalyticsTracker) component.authProvider.get();
	             fragment16.bottomRowNavigation = Utils2.newBottomRowNavigation();
	             fragment16.analytics = component.appDataSource();
	             // gsonProvider's result must be a NetworkMonitor to pass this cast.
	             fragment16.deepLinkHelper = (NetworkMonitor) component.gsonProvider.get();
	             fragment16.warningDialogHelper = new SharedUtils(28);
	             break;
	         case 17:
	             WatchlistFlightsFragment fragment17 = (WatchlistFlightsFragment) instance;
	             
	             fragment17.factory = (Tracker) component.trackerProvider.get();
	             fragment17.snowplowTracker = (AnalyticsTracker) component.authProvider.get();
	             fragment17.bottomRowNavigation = Utils2.newBottomRowNavigation();
	             // The appDataSource result goes into watchlistState in this case.
	             fragment17.watchlistState = component.appDataSource();
	             break;
	         default:
	             // Covers switchId 18 and every value outside 0 to 17.
	             WatchlistResultListFragment fragment18 = (WatchlistResultListFragment) instance;
	             
	             fragment18.factory = (Tracker) component.trackerProvider.get();
	             fragment18.snowplowTracker = (AnalyticsTracker) component.authProvider.get();
	             fragment18.bottomRowNavigation = Utils2.newBottomRowNavigation();
	             // Sets the same fields as the result list in case 8, apart from the view models.
	             fragment18.dialogHelper = new SharedUtils(28);
	             fragment18.analytics = component.appDataSource();
	             break;
	     }
	}
}
