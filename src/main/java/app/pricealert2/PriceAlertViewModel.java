/*
 * Holds price-alert state for a screen and starts the work behind it: loading alerts on a
 * background coroutine, subscribing flights or saved searches to alerts, and creating new alerts.
 * Subscribing and creating both go through a stored-credentials login on the SSO gateway, with a
 * callback object that carries the request. The caller's callback gets a state object directly
 * when a price or id is missing, or, for new alerts, when notifications are off. The six
 * ObserverLiveData fields start empty for each instance.
 */
package app.pricealert2;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.analytics.TrackerDispatcher;
import app.bookmark.FlightActionLambda;
import app.coroutines.CoroutineLauncher;
import app.flight.lambda.FlightSettings;
import app.livedata.ObserverLiveData;
import app.locale.LocaleHelper;
import app.notifications.NotificationManager2;
import app.pricealert.CreateAlertParams;
import app.pricealert.FlightAlert;
import app.pricealert.PriceAlertRepository;
import app.pricealert.PriceAlertRepository2;
import app.pricealert.SearchAlert;
import app.search.results.SearchResultsLoader;

import de.zalmebex.android.core.services.sso.SSOGateway;
import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.ui.pricealert.PriceAlertOrigin;
import de.zalmebex.android.flight.ui.search.models.Flight;
import de.zalmebex.android.flight.ui.search.models.Search;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

public final class PriceAlertViewModel extends ViewModel {
   public final SSOGateway ssoGateway;
   public final PriceAlertRepository priceAlertManager;
   public final LocaleHelper localeManager;
   public final FlightSettings flightAppSettings;
   public final NotificationManager2 notificationManager;
   public final ObserverLiveData alertsState;
   public final ObserverLiveData alertsError;
   public final ObserverLiveData alertsLoading;
   public final ObserverLiveData alertsSaved;
   public final ObserverLiveData alertsDeleted;
   public final ObserverLiveData alertsEvent;
   /**
    * This starts null, and while it is null isSelectedOrigin returns false for every handled
    * origin; it is the only field that can change after construction.
    */
   public PriceAlertOrigin origin;
   public final TrackerDispatcher analytics;
   public final PriceAlertRepository2 priceHistoryManager;
   public final CoroutineLauncher dispatcherProvider;
   public final SearchResultsLoader watchlistRepository;

   public PriceAlertViewModel(PriceAlertRepository priceAlertManager, FlightSettings flightAppSettings, SSOGateway ssoGateway, NotificationManager2 notificationManager, LocaleHelper localeManager, SearchResultsLoader watchlistRepository, PriceAlertRepository2 priceHistoryManager, TrackerDispatcher analytics, CoroutineLauncher dispatcherProvider) {
      Intrinsics.checkNotNullParameter(priceAlertManager, "priceAlertManager");
      Intrinsics.checkNotNullParameter(flightAppSettings, "flightAppSettings");
      Intrinsics.checkNotNullParameter(ssoGateway, "ssoGateway");
      Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");
      Intrinsics.checkNotNullParameter(localeManager, "localeManager");
      Intrinsics.checkNotNullParameter(watchlistRepository, "watchlistRepository");
      Intrinsics.checkNotNullParameter(priceHistoryManager, "priceHistoryManager");
      Intrinsics.checkNotNullParameter(analytics, "analytics");
      Intrinsics.checkNotNullParameter(dispatcherProvider, "dispatcherProvider");
      this.priceAlertManager = priceAlertManager;
      this.flightAppSettings = flightAppSettings;
      this.ssoGateway = ssoGateway;
      this.notificationManager = notificationManager;
      this.localeManager = localeManager;
      this.watchlistRepository = watchlistRepository;
      this.priceHistoryManager = priceHistoryManager;
      this.analytics = analytics;
      this.dispatcherProvider = dispatcherProvider;
      this.alertsState = new ObserverLiveData();
      this.alertsError = new ObserverLiveData();
      this.alertsLoading = new ObserverLiveData();
      this.alertsSaved = new ObserverLiveData();
      this.alertsDeleted = new ObserverLiveData();
      this.alertsEvent = new ObserverLiveData();
   }

   /**
    * Formats the current moment with the pattern ZZZZ in the given locale, keeps the text before
    * the first colon and deletes every 0 in it. A formatted offset such as GMT+02:00 becomes
    * GMT+02 and then GMT+2; if the split yields nothing, the result is an empty string.
    */
   public static String getTimeZoneHourOffset(Locale locale) {
      String s = (new SimpleDateFormat("ZZZZ", locale)).format(new Date());
      Intrinsics.checkNotNullExpressionValue(s, "format(...)");
      String s1 = kotlin.collections.CollectionsKt.firstOrNull(kotlin.text.StringsKt.split(s, new String[]{":"}, false, 0));
      return s1 != null ? kotlin.text.StringsKt.replace(s1, "0", "", false) : "";
   }

   public final void loadAlerts(Function1 subscribeCallback) {
      CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
      // getClass() here only makes the call fail when dispatcherProvider is null; the dispatcher
      // itself is taken straight from Dispatchers.
      this.dispatcherProvider.getClass();
      // The coroutine runs on the default dispatcher inside viewModelScope, so it is cancelled
      // when the view model is cleared; the loading itself belongs to AlertListLoadAction, which
      // receives the callback.
      kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new AlertListLoadAction(this, subscribeCallback));
   }

   /**
    * Loads the alert of that id (a saved search's or a bookmarked flight's) and hands its origin, or
    * null when no alert has that id, to onLoaded on the main thread.
    */
   public final void loadPriceAlert(String id, Function1<? super PriceAlertOrigin, Unit> onLoaded) {
      // This is launched in viewModelScope on the default dispatcher, so the lookup stops if the
      // view model is cleared first.
      kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new PriceAlertLoadAction(this, id, (Function1) onLoaded).invoke(continuation));
   }

   /**
    * Below Android O only the app-wide switch counts. From O on, the app-wide switch must be on
    * and the SubscriptionPriceAlertPush channel must exist with an importance other than none.
    */
   public final boolean isNotificationsEnabled() {
      int sdkInt = Build.VERSION.SDK_INT;
      boolean notificationsEnabled;
      if (sdkInt >= Build.VERSION_CODES.O) {
         if (this.notificationManager.compat.areNotificationsEnabled()) {
            androidx.core.app.NotificationManagerCompat compat = this.notificationManager.compat;
            NotificationChannel notificationChannel;
            if (sdkInt >= Build.VERSION_CODES.O) {
               notificationChannel = compat.getNotificationChannel("SubscriptionPriceAlertPush");
            } else {
               compat.getClass();
               notificationChannel = null;
            }
            // A channel that was never created, or one the user set to IMPORTANCE_NONE, counts as
            // disabled.
            if (notificationChannel != null && notificationChannel.getImportance() != android.app.NotificationManager.IMPORTANCE_NONE) {
               notificationsEnabled = true;
               return notificationsEnabled;
            }
         }

         notificationsEnabled = false;
      } else {
         notificationsEnabled = this.notificationManager.compat.areNotificationsEnabled();
      }

      return notificationsEnabled;
   }

   /**
    * A null or empty flight note sends ProblemStateRegistry.UNAVAILABLE to the callback at once,
    * and no login starts. Otherwise a FlightAlert for the flight and the callback are packed into
    * a PriceAlertLoginLambda, which is passed as the callback of the stored-credentials login.
    */
   public final void subscribeFlight(Flight flight, Function1 subscribeCallback) {
      Intrinsics.checkNotNullParameter(flight, "flight");
      CharSequence note = flight.note;
      if (note != null && note.length() != 0) {
         PriceAlertLoginLambda subscriptionPriceRequest = new PriceAlertLoginLambda(null, subscribeCallback, new FlightAlert(flight), this);
         this.ssoGateway.loginWithStoredCredentials((kotlin.jvm.functions.Function3) subscriptionPriceRequest);
      } else {
         subscribeCallback.invoke(ProblemStateRegistry.UNAVAILABLE);
      }
   }

   /**
    * Same flow as subscribeFlight, keyed on the search's priceAlertId: a null or empty id yields
    * UNAVAILABLE, and otherwise a SearchAlert goes through the stored-credentials login.
    */
   public final void subscribeSearch(Search search, Function1 subscribeCallback) {
      Intrinsics.checkNotNullParameter(search, "search");
      CharSequence priceAlertId = search.priceAlertId;
      if (priceAlertId != null && priceAlertId.length() != 0) {
         SearchAlert watchListSearchAlert = new SearchAlert(search);
         PriceAlertLoginLambda subscriptionPriceRequest = new PriceAlertLoginLambda(null, subscribeCallback, watchListSearchAlert, this);
         this.ssoGateway.loginWithStoredCredentials((kotlin.jvm.functions.Function3) subscriptionPriceRequest);
      } else {
         subscribeCallback.invoke(ProblemStateRegistry.UNAVAILABLE);
      }
   }

   /**
    * A null priceDelta sends LoadingState.loading to the callback and nothing else happens.
    * Otherwise the price, the resolved locale, the time-zone offset and the install id go into
    * CreateAlertParams. With notifications enabled, a LoginSuccessLambda carrying them runs
    * through the stored-credentials login; with notifications disabled, the callback gets
    * EmptyState.empty instead.
    */
   public final void addFlightPriceAlert(Flight flight, FlightActionLambda callback) {
      Unit result;
      if (flight.priceDelta != null) {
         // Any Number subtype is accepted and read as a double, then narrowed to float for the
         // params, so precision beyond float is lost.
         double price = ((Number)flight.priceDelta).doubleValue();
         FlightSettings settings = this.flightAppSettings;
         FlightApplication application = settings.application;
         LocaleHelper locManager = this.localeManager;
         locManager.getClass();
         Locale locale = LocaleHelper.resolveLocale(application);
         FlightAlert item = new FlightAlert(flight);
         // The currency argument is the whole locale string and the market code is its country, so
         // a de_DE locale gives de_DE and DE, and a language-only locale gives an empty market
         // code.
         String currency = locale.toString();
         Intrinsics.checkNotNullExpressionValue(currency, "toString(...)");
         String marketCode = locale.getCountry();
         Intrinsics.checkNotNullExpressionValue(marketCode, "getCountry(...)");
         String dateTime = getTimeZoneHourOffset(locale);
         boolean oneWay = flight.isOneWay();
         String visitorId = settings.installId();
         CreateAlertParams params = new CreateAlertParams(
            (float)price, item, currency, marketCode, dateTime, oneWay, visitorId
         );
         // The notification check comes after the params are built, so the locale and install id
         // are resolved even when the alert is then refused.
         if (this.isNotificationsEnabled()) {
            LoginSuccessLambda request = new LoginSuccessLambda(this, params, callback, null);
            this.ssoGateway.loginWithStoredCredentials((kotlin.jvm.functions.Function3) request);
         } else {
            callback.invoke(EmptyState.empty);
         }

         result = Unit.INSTANCE;
      } else {
         result = null;
      }

      // result is null only on the branch with no price, which is the branch that sends the
      // loading state.
      if (result == null) {
         callback.invoke(LoadingState.loading);
      }
   }

   /**
    * Same flow as addFlightPriceAlert, with cheapestPrice as the price; zero, negative and NaN
    * prices all fail the > 0.0 test and send LoadingState.loading.
    */
   public final void addSearchPriceAlert(Search search, FlightActionLambda callback) {
      if (search.cheapestPrice > 0.0) {
         FlightSettings settings = this.flightAppSettings;
         FlightApplication application = settings.application;
         LocaleHelper locManager = this.localeManager;
         locManager.getClass();
         Locale locale = LocaleHelper.resolveLocale(application);
         float price = (float)search.cheapestPrice;
         SearchAlert item = new SearchAlert(search);
         String currency = locale.toString();
         Intrinsics.checkNotNullExpressionValue(currency, "toString(...)");
         String marketCode = locale.getCountry();
         Intrinsics.checkNotNullExpressionValue(marketCode, "getCountry(...)");
         String dateTime = getTimeZoneHourOffset(locale);
         boolean oneWay = search.isArchived;
         String visitorId = settings.installId();
         CreateAlertParams params = new CreateAlertParams(
            price, item, currency, marketCode, dateTime, oneWay, visitorId
         );
         if (this.isNotificationsEnabled()) {
            LoginSuccessLambda request = new LoginSuccessLambda(this, params, callback, null);
            this.ssoGateway.loginWithStoredCredentials((kotlin.jvm.functions.Function3) request);
         } else {
            callback.invoke(EmptyState.empty);
         }
      } else {
         callback.invoke(LoadingState.loading);
      }
   }

   /**
    * Matches by kind and id rather than by equals: both origins must be the same one of the four
    * handled subclasses and share search.id or flight.flightId. So a FlightOrigin and a
    * WatchlistFlightsOrigin for the same flight never match, and any other subclass, or a null
    * argument, ends in NoWhenBranchMatchedException.
    */
   public final boolean isSelectedOrigin(PriceAlertOrigin origin) {
      boolean selected;
      if (origin instanceof SearchOrigin) {
         selected = this.origin instanceof SearchOrigin
            && Intrinsics.areEqual(((SearchOrigin)this.origin).search.id, ((SearchOrigin)origin).search.id);
      } else if (origin instanceof WatchlistSearchOrigin) {
         selected = this.origin instanceof WatchlistSearchOrigin
            && Intrinsics.areEqual(((WatchlistSearchOrigin)this.origin).search.id, ((WatchlistSearchOrigin)origin).search.id);
      } else if (origin instanceof FlightOrigin) {
         selected = this.origin instanceof FlightOrigin
            && Intrinsics.areEqual(((FlightOrigin)this.origin).flight.flightId, ((FlightOrigin)origin).flight.flightId);
      } else {
         if (!(origin instanceof WatchlistFlightsOrigin)) {
            throw new NoWhenBranchMatchedException();
         }

         selected = this.origin instanceof WatchlistFlightsOrigin
            && Intrinsics.areEqual(((WatchlistFlightsOrigin)this.origin).flight.flightId, ((WatchlistFlightsOrigin)origin).flight.flightId);
      }

      return selected;
   }
}
