/*
 * Runs the flight search form. On creation it sets up the toolbar and navigation drawer, opens an
 * API session, picks the service endpoints, loads the user and chooses which flight to show: one
 * built from an incoming link or push-notification extras, otherwise the last stored flight. That
 * flight is written to the local database, and most later handlers read it back with
 * selectLastFlight instead of keeping their own copy, so the stored row is the state shared with
 * the airport, calendar, passenger and results screens this activity starts. Those screens report
 * back through onActivityResult, keyed by the REQUEST_CODE constants, which refreshes only the
 * views they can affect. Rx subscriptions are gathered in one CompositeDisposable and released in
 * onDestroy together with the ButterKnife binding.
 */
package de.zalmebex.android.flight.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.adjust.sdk.Adjust;
import com.google.android.material.navigation.NavigationView;
import com.google.common.base.Optional;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.NetworkState;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.analytics.FormularActivityAnalytics;
import de.zalmebex.android.flight.analytics.ScreenIndex;
import de.zalmebex.android.flight.analytics.TrackerProvider;
import de.zalmebex.android.flight.api.API;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.api.TinyIdLookupAPIParameter;
import de.zalmebex.android.flight.api.VisitTrackingAPIParameter;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.io.Transaction;
import de.zalmebex.android.flight.io.actions.FlightInsertion;
import de.zalmebex.android.flight.io.actions.FlightUpdate;
import de.zalmebex.android.flight.login.activities.AuthenticationActivity;
import de.zalmebex.android.flight.login.models.FlightUser;
import de.zalmebex.android.flight.models.Airport;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.search.SearchLayer;
import de.zalmebex.android.flight.utils.FlightTimeUtils;
import de.zalmebex.android.flight.utils.FlightUtils;
import de.zalmebex.android.flight.utils.Util;
import de.zalmebex.android.flight.utils.crm.CrmHelper;
import de.zalmebex.android.flight.views.PassengersEditDialog;
import de.zalmebex.android.reise.models.Site;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.tuple.Pair;
import org.joda.time.DateTime;

import reise.idealo.library.account.account_util.AccountHelper;
import reise.idealo.library.account.account_util.SimpleErrorMessageDialog;

public class FormularActivity
      extends AbstractActivity
      implements NavigationView.OnNavigationItemSelectedListener {

   /**
    * Log tag used by the error callbacks of the Rx chains below.
    */
   private static final String TAG = FormularActivity.class.getName();

   /**
    * Selects which animation animateDate builds: left fades the return-date fields in, right fades
    * them out and moves the hyphen.
    */
   private static final int DIRECTION_LEFT = 0;
   private static final int DIRECTION_RIGHT = 1;

   /**
    * Request codes passed to startActivityForResult and matched in onActivityResult; they must
    * stay distinct, and a result for REQUEST_CODE_PREFERENCES_CHANGE refreshes nothing.
    */
   public static final int REQUEST_CODE_AIRPORT_CHANGE  = 1;
   public static final int REQUEST_CODE_CALENDAR_CHANGE = 2;
   public static final int REQUEST_CODE_PREFERENCES_CHANGE = 0;
   public static final int REQUEST_CODE_LOGIN   = 4;
   public static final int REQUEST_CODE_RESULTS = 5;

   static {
      // Runs once when the class loads, before any instance inflates its layout, so AppCompat can
      // resolve vector drawables referenced from resources.
      AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
   }

   /**
    * Collects the subscriptions made by this screen; onDestroy disposes them so no pending
    * callback touches views after the binding is released.
    */
   private final CompositeDisposable disposables = new CompositeDisposable();

   /**
    * Set up in onCreate and reused by the click handlers; services and session are also handed to
    * the screens this activity starts.
    */
   private APIWrapper      apiWrap;
   private DatabaseWrapper dbWrap;
   private APIServices     services;
   private Session         session;
   private FlightUser      user;
   private String          installId;
   private Unbinder        unbinder;


   /**
    * Filled by ButterKnife.bind in onCreate, so they are null until then; navView is looked up by
    * hand instead.
    */
   @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
   @BindView(R.id.submitButton) View             submitButton;
   @BindView(R.id.is_searchdirectflight) CheckBox         searchDirectFlight;
   NavigationView navView;

   /**
    * True while the drawer shows the login menu; flipped only by onLoginToggleClick.
    */
   private boolean toggleLoginVisible;
   private ActionBarDrawerToggle drawerToggle;
   /**
    * Replaced on every animateDate call, so at most one date animation set is current.
    */
   private AnimatorSet           animatorSet = new AnimatorSet();
   /**
    * Keeps notification-open tracking to a single call per activity instance, even if crmTasks
    * runs again.
    */
   private boolean markNotificationOpenCalled = false;

   /**
    * Set by crmTasks when the deeplink path contains "search", and consumed once by
    * checkAndValidateFormularState, which then starts the search if the flight is valid.
    */
   private boolean startSearch = false;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Reports the form screen on every creation, including after a configuration change that
      // recreates the activity.
      analytics.trackScreen(ScreenIndex.FORMULAR);

      setContentView(R.layout.activity_formular);

      // Must follow setContentView, because ButterKnife looks the bound views up in the inflated
      // layout, and must come before any use of drawerLayout, submitButton or searchDirectFlight.
      unbinder = ButterKnife.bind(this);

      navView = findViewById(R.id.layout_navigation_view);

      final Toolbar toolbar = findViewById(R.id.formular_toolbar);

      // The action-bar setup only runs when the layout has this toolbar; otherwise
      // getSupportActionBar would have nothing to configure.
      if (toolbar != null) {
         setSupportActionBar(toolbar);

         getSupportActionBar().setDisplayShowTitleEnabled(false);
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
         getSupportActionBar().setHomeButtonEnabled(true);
      }

      configureLayoutNavigationView(navView);

      navView.setNavigationItemSelectedListener(this);

      // The toggle ties the toolbar's home button to the drawer; its indicator is synced in
      // onPostCreate and it receives menu clicks through onOptionsItemSelected.
      drawerToggle = new ActionBarDrawerToggle(this,
                                               drawerLayout,
                                               toolbar,
                                               R.string.navigation_drawer_open,
                                               R.string.navigation_drawer_close);

      drawerLayout.addDrawerListener(drawerToggle);

      apiWrap = new APIWrapper(this);
      dbWrap = new DatabaseWrapper(FlightApplication.get());

      // Removes search data of searches in the past
      dbWrap.deleteAllSearchDataFromSearchesInPast();

      // A new instance starts with null fields, so a session and the services get created here;
      // the checks keep any value already present.
      if (session == null) {
         session = apiWrap.startNewSession();
      }

      if (services == null) {
         services = loadAPIServices(apiWrap, dbWrap, getNetworkState());
      }

      // Reads the stored auth token to load the user; the install id derived from it is sent with
      // searches and to the my-flights screen.
      user = loadUser(AccountHelper.getAuthToken(this), apiWrap, dbWrap);
      installId = Util.installId(this, user);

      // Built before the link handling because crmTasks writes a campaign id and entry link into
      // it, and it is buffered only afterwards.
      final VisitTrackingAPIParameter visitTrackingAPIParameter =
            new VisitTrackingAPIParameter(this, user, services, session);

      // Flight.getDefault is the fallback when nothing is stored; blockingGet makes onCreate wait
      // for the read.
      final Flight initialFlight = Flight.getDefault(this);
      final Flight lastFlight =
            Database.selectLastFlight(this).defaultIfEmpty(initialFlight).blockingGet();

      // Returns a flight from a tinyId lookup, a search link or push extras, or null; route links
      // return null but change lastFlight in place.
      final Flight externalFlight =
            doReadAndHandleExternalIntentData(getIntent().getData(), lastFlight,
                                              visitTrackingAPIParameter);

      // When no external flight was produced, lastFlight, possibly changed by a route link, is the
      // one saved.
      final Flight flightToSave = externalFlight != null ? externalFlight : lastFlight;

      // Tracking
      bufferUserVisit(dbWrap, visitTrackingAPIParameter);
      // Buffering first and then sending every buffered visit means the current visit goes out at
      // once when online; offline, it stays stored and is sent on a later start.
      trackAllBufferedVisits(getNetworkState().isOnline(), apiWrap, dbWrap, user, session,
                             services);

      // Written before checkAndValidateFormularState reads the last flight back, so the form shows
      // the flight chosen above.
      saveFlightInDatabase(flightToSave);

      // Loads and repairs the stored flight off the main thread and fills every form view once
      // results arrive.
      checkAndValidateFormularState();

      // Registered after checkAndValidateFormularState, whose results are delivered later on the
      // main thread; a setChecked from there that changes the box also runs
      // changeDirectFlightFilter.
      searchDirectFlight.setOnCheckedChangeListener((compoundButton, isChecked) -> changeDirectFlightFilter());

      //initialize or update existing CRM contact on every opening of the form
      CrmHelper.createOrUpdateContact(this, apiWrap);
   }


   /**
    * Handles a start from a push notification. Without extras it returns null. With a deeplink
    * extra holding a '?', it records campaign and entry on the visit parameter and returns either
    * the flight found by a tinyId lookup or a default flight filled from the query parameters; a
    * deeplink without '?' yields null.
    */
   private Flight crmTasks(final VisitTrackingAPIParameter visitTrackingAPIParameter) {
      Bundle extras = getIntent().getExtras();

      if (extras != null) {
         String _m = extras.getString("_m");
         // Only a non-null "_m" extra triggers the open tracking, and the flag keeps it to one
         // call.
         if(_m!=null && !markNotificationOpenCalled) {
            CrmHelper.salesForceNotificationOpenTracking(this, _m);
            markNotificationOpenCalled = true;
         }

         final String deeplink = extras.getString("deeplink");
         if(deeplink!=null && deeplink.contains("?")) {

            int idcamp = 0;
            if(deeplink.contains("idcamp=")) {
               // The 7 skips the length of "idcamp=". For "search?a=1&idcamp=42&b=2" the index
               // lands on '4', the next '&' bounds the value and idcamp becomes 42.
               final int indexOfidcampsub = deeplink.indexOf("idcamp=")+7;
               int idcampAndStuff = deeplink.indexOf("&", indexOfidcampsub);
               // Without a following '&' the campaign id is the last parameter and runs to the end
               // of the string.
               if(idcampAndStuff != -1) {
                  try {
                     idcamp = Integer.valueOf(deeplink.substring(indexOfidcampsub, idcampAndStuff));
                  } catch (NumberFormatException e) {
                     // invalid campaign id, keep the default
                  }
               } else {
                  try {
                     idcamp = Integer.valueOf(deeplink.substring(indexOfidcampsub));
                  } catch (NumberFormatException e) {
                     // invalid campaign id, keep the default
                  }
               }
            }

            // The campaign id stays 0 when the parameter is missing or not a number.
            visitTrackingAPIParameter.setCampaignId(idcamp);
            visitTrackingAPIParameter.setEntry(deeplink);
            // The part before the first '?'; a value like "search?x=1" gives "search", and any
            // path containing that word marks the search for automatic start.
            final String type = deeplink.substring(0, deeplink.indexOf("?"));

            if(type.contains("search")) {
               startSearch = true;
            }

            final HashMap<String, String> map = new HashMap<>();
            // Splits the query on '&' and each pair on '='. Pairs without exactly one '=' are
            // dropped, a later duplicate key overwrites an earlier one, and values are used as
            // they are, without URL decoding.
            final String[] elements = deeplink.substring(deeplink.indexOf("?")+1).split("&");

            for(String element : elements) {
               final String[] keyValue = element.split("=");
               if (keyValue.length == 2) {
                  map.put(keyValue[0], keyValue[1]);
               }
            }

            // A tinyId wins over every other parameter, including directFlight. The lookup runs on
            // an io thread while blockingGet holds the main thread; any failure, including a null
            // result that Single.just rejects, returns null so onCreate keeps lastFlight.
            if (map.get("tinyId") != null) {
               final TinyIdLookupAPIParameter tinyIdLookupAPIParameter =
                  new TinyIdLookupAPIParameter(map.get("tinyId"), services, session);

               try {
                  return Single
                     .defer(() -> Single.just(API.get().tinyIdLookup(tinyIdLookupAPIParameter).getLeft()))
                     .subscribeOn(Schedulers.io()).blockingGet();
               } catch (Exception e){
                  return null;
               }
            }

            // Parameters are applied to a fresh default flight, not to the stored last flight.
            final Flight flight = Flight.getDefault(this);

            if (map.get("directFlight") != null) {
               // The checkbox listener is not registered yet at this point in onCreate, so this
               // sets the box without writing the stops filter.
               searchDirectFlight.setChecked(Boolean.parseBoolean(map.get("directFlight")));
            }

            // Without a return date the flight is made one-way, the same call the single-flight
            // tab uses; this runs before the loop so the dates below apply to that shape.
            if (map.get("returnStartDate") == null) {
               flight.updateFlightLegs(true, false);
            }

            // HashMap iteration has no defined order, so each case sets its field on its own; keys
            // not listed are ignored.
            for (Map.Entry entry : map.entrySet()) {
               switch ((String) entry.getKey()) {
                  case "outboundAirportStart":
                     flight.setIata((String) entry.getValue(), R.id.formular_field_airport_departure_iata);
                     break;
                  case "outboundAirportArrival":
                     flight.setIata((String) entry.getValue(), R.id.formular_field_airport_arrival_iata);
                     break;
                  case "outboundStartDate":
                     // DateTime.parse expects ISO-8601 text.
                     flight.setOutboundDepartureDate(DateTime.parse((String) entry.getValue()));
                     break;
                  case "returnStartDate":
                     flight.setReturnDepartureDate(DateTime.parse((String) entry.getValue()));
                     break;
                  case "adults":
                     // A count that is not a number is printed and leaves the default count in
                     // place; the same holds for children and infants below.
                     try {
                        flight.setNumAdults(Integer.parseInt((String) entry.getValue()));
                     } catch (NumberFormatException e) { e.printStackTrace(); }
                     break;
                  case "children":
                     try {
                        flight.setNumChildren(Integer.parseInt((String) entry.getValue()));
                     } catch (NumberFormatException e) { e.printStackTrace(); }
                     break;
                  case "infants":
                     try {
                        flight.setNumInfants(Integer.parseInt((String) entry.getValue()));
                     } catch (NumberFormatException e) { e.printStackTrace(); }
                     break;
                  case "comfortClass":
                     try {
                        // 0 and 1 both give economy, 2 business, 3 first and 4 premium economy;
                        // any other number leaves the default class.
                        switch (Integer.parseInt((String) entry.getValue())) {
                           case 0:
                           case 1:
                              flight.setComfortClass(Flight.ComfortClass.ECONOMY);
                              break;
                           case 2:
                              flight.setComfortClass(Flight.ComfortClass.BUSINESS);
                              break;
                           case 3:
                              flight.setComfortClass(Flight.ComfortClass.FIRST);
                              break;
                           case 4:
                              flight.setComfortClass(Flight.ComfortClass.PREMIUM_ECONOMY);
                              break;
                        }
                     } catch (NumberFormatException e) { e.printStackTrace(); }
                     break;
               }
            }

            return flight;
         }

      }

      return null;
   }


   /**
    * Writes the stops filter of the last flight from the checkbox. Checked enables the filter with
    * 0 stops, which is what checkAndValidateFormularState and setSearchDirectFlightCheckbox read
    * as a direct-flight search; unchecked disables it. The filter is keyed by flight id, so
    * callers run this after the current row may have changed.
    */
   private void changeDirectFlightFilter() {

      Flight flight = dbWrap.selectLastFlight()
                            .defaultIfEmpty(Flight.getDefault(this)).blockingGet();

      boolean isDirectFlightSwitchChecked = searchDirectFlight.isChecked();

      // Sends the same flight-type event as a search click, with the checkbox state as its value.
      trackOnSearchButtonClick(isDirectFlightSwitchChecked, flight);

      final long flightId = flight.getFlightId();

      if (isDirectFlightSwitchChecked) {
         // switch must be "on" - enable Filter
         dbWrap.setFilterEnabled(DatabaseWrapper.Filter.STOPS, flightId, true);
         //show only direct options (0 stops)
         dbWrap.insertFilterStops(flightId, 0);
      } else {
         // switch must be "off" - disable Filter
         dbWrap.setFilterEnabled(DatabaseWrapper.Filter.STOPS, flightId, false);
         dbWrap.insertFilterStops(flightId, 2);
      }
   }


   @Override
   public Analytics createAnalytics(final TrackerProvider trackerProvider) {
      return new FormularActivityAnalytics(trackerProvider
                                                 .provideGoogleAnalyticsTracker(),
                                           trackerProvider
                                                 .provideFirebaseAnalyticsTracker());
   }



   /**
    * Reads the last flight, or the default, on an io thread, stores it again and looks up its
    * stops filter. On the main thread it then repairs missing data, drops open-jaw on sites
    * without it, fills every form view, enables the submit button and runs a pending automatic
    * search.
    */
   private void checkAndValidateFormularState() {

      final Disposable disposable = Database.selectLastFlight(FlightApplication.get())
                                            .defaultIfEmpty(Flight.getDefault(FlightApplication.get()))
                                            .flatMap(flight -> {
             // A stored flight only gets tinyId, timestamp and visible rewritten; a flight with id
             // -1 is inserted whole. Both run synchronously when the inner chain is subscribed, so
             // the write completes on this io thread before the flight is passed on.
             final Maybe<Long> insertOrUpdateFlight = Maybe
                   .just(new FlightInsertion(flight))
                   .map(flightInsertion -> flight.getFlightId() != -1 ?
                         new Transaction(Database.get(FlightApplication.get())).perform(new FlightUpdate(
                               flight.getFlightId(),
                               Pair.of("tinyId", flight.getTinyId()),
                               Pair.of("timestamp", new Timestamp(DateTime.now().getMillis()).toString()),
                               Pair.of("visible", "1"))) :
                         new Transaction(Database.get(FlightApplication.get())).perform(flightInsertion));

             // Its own subscription: the box is checked only when stopsActive is "1" and stops is
             // "0", as changeDirectFlightFilter writes them. If either value is missing, zip
             // completes empty and the box is left alone.
             insertOrUpdateFlight
                   .flatMap(result ->
                      Maybe.zip(
                            Database.filterGet(this, flight.getFlightId(), "stopsActive"),
                            Database.filterGet(this, flight.getFlightId(), "stops"),
                            (stopsActive, stops) -> stopsActive.equals("1") && stops.equals("0"))
                   )
                   .toObservable()
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(active -> searchDirectFlight.setChecked(active),
                         throwable -> Log.e(TAG, "Storing the last flight failed", throwable));

             // The outer chain continues with the unchanged flight without waiting for the filter
             // lookup.
             return Maybe.just(flight);
         }).observeOn(AndroidSchedulers.mainThread())
           .subscribeOn(Schedulers.io())
           .subscribe(flight -> {
              // An invalid flight gets today at midnight as outbound date and, unless one-way, a
              // return 7 days later; id -1 makes the write below an insert of a new row. Example:
              // opened on day D, outbound is D at 00:00 and return D plus 7.
              if (!flight.hasValidData()) {

                 flight.setOutboundDepartureDate(DateTime.now().withTimeAtStartOfDay());
                 if (!flight.isSingle()) {
                    flight.setReturnDepartureDate(flight.getOutboundDepartureDate().plusDays(7));
                 }

                 flight.setFlightId(-1);

                 // The insert runs on an io thread and nobody waits for it; the views below are
                 // filled from the repaired object directly.
                 Single.just(new FlightInsertion(flight))
                       .map(flightInsertion -> flightInsertion.perform(Database.get(FormularActivity.this)))
                       .subscribeOn(Schedulers.io())
                       .subscribe();
              }

              boolean openJaw = flight.isOpenJaw();
              final Site.Config config = Site.fromDefaultLocale().getConfig();

              // open jaw flights are reset to return flights if the site does not support them
              if (openJaw && !config.useOpenJawFlight) {
                 // Turns the in-memory flight into a return flight, the same call the return tab
                 // uses, so the views below use the standard layout.
                 flight.updateFlightLegs(false, false);
                 openJaw = false;
              }

              loadDataForAirportButtons(flight, openJaw);
              updateFlightTypeSwitcher(flight);
              prepareAirportButtons(flight);
              updateDateButtons(flight);
              setPassengersAndComfortClass(flight);

              // Checked after the repair above, so a flight fixed there can still be submitted.
              submitButton.setEnabled(flight.hasValidData());

              // The flag is cleared before searching so a later call cannot start the same search
              // again; an invalid flight clears it without searching.
              if(startSearch) {
                 startSearch = false;
                 if (flight.hasValidData()) {
                    onSearchButtonClick();
                 }
              }
           });

      disposables.add(disposable);
   }


   /**
    * Builds services from the endpoints stored in the database and returns them only when the
    * discovery service yields nothing for the given network state.
    */
   public APIServices loadAPIServices(final APIWrapper apiWrap,
                                      final DatabaseWrapper dbWrap,
                                      final NetworkState networkState) {

      final APIServices services = new APIServices(dbWrap.readAPIEndpoints());
      final Optional<APIServices> apiResult = apiWrap.loadAPIServicesFromDiscoveryService(networkState);

      if (apiResult.isPresent()) {
         return apiResult.get();
      } else {
         return services;
      }
   }


   /**
    * Stores the visit so it survives until trackAllBufferedVisits can send it.
    */
   public void bufferUserVisit(final DatabaseWrapper dbWrap,
                               final VisitTrackingAPIParameter parameter) {
      dbWrap.insertVisit(parameter);
   }



   /**
    * Lists every stored visit, rebuilt with the current user, session and services, and hands each
    * to trackVisit; offline, none is sent and all stay stored.
    */
   public void trackAllBufferedVisits(final boolean isOnline,
                                      final APIWrapper apiWrap,
                                      final DatabaseWrapper dbWrap,
                                      final FlightUser user,
                                      final Session session,
                                      final APIServices services) {

      for (VisitTrackingAPIParameter parameter : dbWrap.listAllUserVisits(this, user, session, services)) {
         trackVisit(isOnline, apiWrap, dbWrap, parameter);
      }
   }



   /**
    * Sends a visit and removes it from the buffer; offline, nothing happens and the visit waits
    * for a later call.
    */
   public void trackVisit(final boolean isOnline,
                          final APIWrapper apiWrap,
                          final DatabaseWrapper dbWrap,
                          final VisitTrackingAPIParameter parameter) {
      if (isOnline) {
         apiWrap.trackUserVisit(parameter);
         dbWrap.deleteUserVisit(parameter);
      }
   }

   /**
    * Null is ignored. Id -1 means no stored row yet, so the whole flight is inserted; for a stored
    * flight only tinyId, the current timestamp and visible "1" are written, so other changes to
    * the object stay unsaved. Runs on the calling thread.
    */
   private void saveFlightInDatabase(final Flight flight){

      if (flight != null) {

         if (flight.getFlightId() != -1) {
            new Transaction(Database.get(FlightApplication.get())).perform(new FlightUpdate(
                  flight.getFlightId(),
                  Pair.of("tinyId", flight.getTinyId()),
                  Pair.of("timestamp", new Timestamp(DateTime.now().getMillis()).toString()),
                  Pair.of("visible", "1")));
         } else {
            new Transaction(Database.get(FlightApplication.get())).perform(new FlightInsertion(flight));
         }
      }
   }


   /**
    * if search formular is opened with an external intent (eg. browser or link)
    * this method reads the incoming data and fills up the searchform
    *
    * @param lastFlight
    * @param visitTrackingAPIParameter
    * @return Flight or null
    */
   private Flight doReadAndHandleExternalIntentData(Uri data,
                                                    Flight lastFlight,
                                                    VisitTrackingAPIParameter visitTrackingAPIParameter)
   {

      // No URI means a start without a link, such as from a push notification, which crmTasks
      // handles.
      if (data != null) {

         // Only "http" links and this app's own scheme are read; any other scheme falls through to
         // null.
         if ("http".equals(data.getScheme())) {

            // Case 1: opened from a website link

            String pathSegment = data.getPath();

            //checks whether the link comes from a click on a route page
            if (pathSegment != null && pathSegment.contains("flugroute")) {
               //example.com/deals/flugroute/cgn-grz/
               //example.com/deals/flugroute/aly-tlv/tlv-aly/
               String urlString = data.toString();

               // Captures two codes of three capital letters, each right after a '-' and followed
               // by a '/', the second further along the URL than the first.
               Pattern pattern = Pattern.compile("[htp:/].+[-]([A-Z]{3})[/].+[-]([A-Z]{3})[/]"); //returning chunks of three capital letters
               Matcher matcher = pattern.matcher(urlString);

               if (matcher.find()) {
                  //if matcher.find is true, two codes were found
                  // A new search: saved as a new row, as saving a stored flight keeps its airports.
                  lastFlight.setFlightId(-1);
                  // The first captured code becomes the departure airport, the second the arrival.
                  lastFlight.setIata(matcher.group(1), R.id.formular_field_airport_departure_iata); //(index) starts at 1
                  lastFlight.setIata(matcher.group(2), R.id.formular_field_airport_arrival_iata);

                  if (!lastFlight.isSingle()) {
                     lastFlight.setIata(matcher.group(2), R.id.formular_field_airport_arrival_iata);
                     lastFlight.setIata(matcher.group(1), R.id.formular_field_airport_departure_iata);
                  }
               } else {
                  //1 Code ONLY - only one way route
                  pattern = Pattern.compile("[htp:/].+[-]([A-Z]{3})[/]"); //returning chunks of three capital letters
                  matcher = pattern.matcher(urlString);

                  if (matcher.find()) {
                     lastFlight.setFlightId(-1);
                     // With one code only the arrival airport changes; the departure stays that of
                     // the last flight.
                     lastFlight.setIata(matcher.group(1), R.id.formular_field_airport_arrival_iata); //(index) starts at 1

                     // if flight is not one-way
                     if (!lastFlight.isSingle()) {
                        lastFlight.setIata(matcher.group(1), R.id.formular_field_airport_arrival_iata);
                     }
                  }
               }



            } else {
               // An http link that is not a route page is read as a tinyId link; the lastFlight
               // passed in comes back.
               final Flight startSearchFlight = doReadUriAndStartSearch(data, false, lastFlight);
               if (startSearchFlight != null) {
                  return startSearchFlight;
               }
            }

         } else if ("zalmebexFlight".equals(data.getScheme())) {

            // Hands the link to the Adjust SDK for attribution before the link is read.
            Adjust.appWillOpenUrl(data);

            // Case 2: app search link, fill in the search directly
            if ("search".equals(data.getHost())) {
               // Only the "search" host fills the form; other hosts of this scheme end in null.
               final Flight startSearchFlight = doReadUriAndStartSearch(data, true, lastFlight);
               if (startSearchFlight != null) {
                  return startSearchFlight;
               }
            }
         }

      } else {

         //no data means we come from a push notification
         return crmTasks(visitTrackingAPIParameter);


      }

      // Route links end here with null, but they changed lastFlight in place with id -1, so
      // onCreate saves that object as a new row.
      return null;
   }


   /**
    * reads incoming search link data and saves the resulting flight
    * we come here from a browser link or the app's search link
    *
    * @param isSearchLink true for app search links, false for tinyId links
    */
   private Flight doReadUriAndStartSearch(Uri data, boolean isSearchLink, Flight flight) {
      // The form is filled only when all listed parameters except returnStart and returnEnd are
      // present; otherwise the flight comes back unchanged.
      if (isSearchLink) {
         // Extract params from "search"
         final String outboundStart = data.getQueryParameter("outboundStart");
         final String outboundEnd = data.getQueryParameter("outboundEnd");
         final String returnStart = data.getQueryParameter("returnStart");
         final String returnEnd = data.getQueryParameter("returnEnd");
         final String adults = data.getQueryParameter("adults");
         final String children = data.getQueryParameter("children");
         final String infants = data.getQueryParameter("infants");
         final String comfortClass = data.getQueryParameter("class");
         final String outboundDate = data.getQueryParameter("startDate");
         final String returnDate = data.getQueryParameter("endDate");

         // Set all params at the formular
         if (outboundStart != null && outboundEnd != null && adults != null && children != null
             && infants != null && comfortClass != null&&
           outboundDate != null && returnDate != null) {

            // Id -1 makes the save below insert a new row instead of only updating the stored one.
            flight.setFlightId(-1); // a new search, as for a route link
            flight.setIata(outboundStart, R.id.formular_field_airport_departure_iata);
            flight.setIata(outboundEnd, R.id.formular_field_airport_arrival_iata);
            // Return airports are set only for a non-empty returnStart.
            if(returnStart != null && !returnStart.isEmpty()) {
               flight.setIata(returnStart, R.id.formular_field_airport_arrival_iata);
               flight.setIata(returnEnd, R.id.formular_field_airport_departure_iata);
            }

            flight.setNumAdults(Integer.valueOf(adults));
            flight.setNumChildren(Integer.valueOf(children));
            flight.setNumInfants(Integer.valueOf(infants));

            // Dates are read by position in a yyyy-MM-dd layout: characters 0 to 3 are the year, 5
            // and 6 the month, 8 and 9 the day. A value whose first four characters are "null"
            // leaves the outbound date unchanged.
            final String outboundYear = outboundDate.substring(0, 4);
            if(!"null".equals(outboundYear)) {
               final String outboundMonth = outboundDate.substring(5, 7);
               final String outboundDay = outboundDate.substring(8, 10);
               flight.setOutboundDepartureDate(Integer.valueOf(outboundYear),
                                               Integer.valueOf(outboundMonth),
                                               Integer.valueOf(outboundDay));
            }

            // An empty return date keeps the flight's current return date.
            if(!returnDate.isEmpty()) {
               final String returnYear = returnDate.substring(0, 4);
               if (!"null".equals(returnYear)) {
                  final String returnMonth = returnDate.substring(5, 7);
                  final String returnDay = returnDate.substring(8, 10);
                  flight.setReturnDepartureDate(Integer.valueOf(returnYear),
                                                Integer.valueOf(returnMonth),
                                                Integer.valueOf(returnDay));
               }
            }

            // Only "economy", "business" and "first" are matched; any other value, including
            // different case, gives premium economy.
            switch (comfortClass) {
               case "economy":
                  flight.setComfortClass(Flight.ComfortClass.ECONOMY);
                  break;
               case "business":
                  flight.setComfortClass(Flight.ComfortClass.BUSINESS);
                  break;
               case "first":
                  flight.setComfortClass(Flight.ComfortClass.FIRST);
                  break;
               default:
                  flight.setComfortClass(Flight.ComfortClass.PREMIUM_ECONOMY);
                  break;
            }


            // Save flight
            if(flight.hasValidData()) {
               saveFlightInDatabase(flight);
            }
         }

      } else { // Search use tinyId

         // The tinyId lookup needs services; without them the flight comes back unchanged.
         if (services != null) {
            // The last path segment of the link is taken as the tinyId.
            final String tinyId = data.getLastPathSegment();

            final TinyIdLookupAPIParameter parameter = new TinyIdLookupAPIParameter(tinyId, services, session);
            try {
               // Runs on an io thread, off the main thread that may not reach the network;
               // blockingGet waits for it, so it completes before onCreate goes on. Any exception
               // leaves the database untouched.
               final Flight lookup = Single.fromCallable(() -> API.get().tinyIdLookup(parameter).getLeft())
                                           .subscribeOn(Schedulers.io()).blockingGet();
               // Only a valid lookup result is saved; the method still returns the flight passed
               // in, not the lookup.
               if(lookup != null && lookup.hasValidData()) {
                  // Save flight
                  saveFlightInDatabase(lookup);
               }
            } catch (Exception ex) {
               // lookup failed, keep the flight as is
            }
         }

      }

      return flight;
   }


   /**
    * Delegates to Util.loadUser with this activity as context; onCreate and a successful login
    * both call it.
    */
   public FlightUser loadUser(final String backendAuthCode,
                              final APIWrapper apiWrap,
                              final DatabaseWrapper dbWrap) {

      return Util.loadUser(this, backendAuthCode, apiWrap, dbWrap);
   }


   @Override
   public void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);

      // Runs after the activity state is restored, so the drawer indicator matches whether the
      // drawer is open.
      drawerToggle.syncState();
   }


   @Override
   public void onActivityResult(final int requestCode,
                                final int resultCode,
                                final Intent data) {

      // Cancelled results refresh nothing. The flight is read on an io thread while the main
      // thread waits, so every case below works on the latest stored row.
      if (resultCode == RESULT_OK) {
         // Read flight from background thread and return it to UI thread
         Flight flight = Database.selectLastFlight(FlightApplication.get())
                                 .defaultIfEmpty(Flight.getDefault(FlightApplication.get()))
                                 .subscribeOn(Schedulers.io()).blockingGet();

         switch (requestCode) {
            //from preferences activity
            case REQUEST_CODE_PREFERENCES_CHANGE:
               break;
            //from select airport activity
            case REQUEST_CODE_AIRPORT_CHANGE:
               // The airport screen can change airports and so the flight row; the filter is
               // rewritten for that row before the checkbox is read back from it.
               loadDataForAirportButtons(flight, flight.isOpenJaw());
               changeDirectFlightFilter();
               setSearchDirectFlightCheckbox(flight);
               submitButton.setEnabled(flight.hasValidData());
               break;
            //from calendar activity
            case REQUEST_CODE_CALENDAR_CHANGE:
               // Dates can also change the flight row, so the same filter rewrite and checkbox
               // refresh follow.
               updateDateButtons(flight);
               changeDirectFlightFilter();
               setSearchDirectFlightCheckbox(flight);
               submitButton.setEnabled(flight.hasValidData());
               break;
            case REQUEST_CODE_LOGIN:
               // After a login the user is reloaded with the new token and the drawer header
               // switches to the logged-in layout.
               user = loadUser(AccountHelper.getAuthToken(this), apiWrap, dbWrap);
               configureLayoutNavigationView(navView);
               break;
            case REQUEST_CODE_RESULTS:
               // The results screen can change dates and the stops filter, so both are shown
               // again; the filter is read only, not rewritten.
               updateDateButtons(flight);
               setSearchDirectFlightCheckbox(flight);
               break;
         }
      }

      // Reached for every request code and result code, handled here or not.
      super.onActivityResult(requestCode, resultCode, data);
   }



   @Override
   public void onConfigurationChanged(final Configuration newConfig) {
      super.onConfigurationChanged(newConfig);

      // Lets the drawer toggle adjust to the new configuration; the navigation view is then
      // rebuilt, which also resets its menu.
      drawerToggle.onConfigurationChanged(newConfig);

      configureLayoutNavigationView(navView);
   }



   @Override
   public void onBackPressed() {
      // Back first closes an open drawer and only leaves the screen when the drawer is already
      // closed.
      if (drawerLayout.isDrawerOpen(Gravity.START)) {
         drawerLayout.closeDrawers();
      } else {
         super.onBackPressed();
      }
   }



   /**
    * Configures header and menu of the navigation view depending on the site config and login state.
    *
    * @param navView
    */
   private void configureLayoutNavigationView(NavigationView navView) {
      final Site.Config config = Site.fromDefaultLocale().getConfig();

      // Drops the current header before adding the one for the site and login state, so repeated
      // calls do not stack headers.
      navView.removeHeaderView(navView.getHeaderView(0));

      if (config.useSSOLogin) {
         if (AccountHelper.hasAuthToken(this)) {
            navView.removeHeaderView(navView.getHeaderView(0));
            View navHeader =
                  navView.inflateHeaderView(R.layout.activity_formular_navigation_header_loggedin);
            ((TextView) navHeader.findViewById(R.id.formular_navigation_view_text_login_user_mail))
                  .setText(AccountHelper.getAccount(this));
         } else {
            navView.inflateHeaderView(R.layout.activity_formular_navigation_header_loggedout);
         }
      } else {
         navView.inflateHeaderView(R.layout.activity_formular_navigation_header_without_tint);
      }

      // Clearing comes first because inflateMenu adds items to the menu rather than replacing it;
      // the site flags then remove entries the site does not offer.
      navView.getMenu().clear();
      navView.inflateMenu(R.menu.activity_formular_drawer_menu_reverse);

      if (!config.useAffeFeature) {
         navView.getMenu().removeItem(R.id.menu_user_profile);
         navView.getMenu().removeItem(R.id.menu_navigation_extra_traveller);
      }

      if (!config.useRedirectToHotel) {
         navView.getMenu().removeItem(R.id.menu_hotel);
      }

      if (!config.useRedirectToShopping) {
         navView.getMenu().removeItem(R.id.menu_shopping);

      }
   }



   /**
    * Exactly one of the two airport button groups is visible: the four-field open-jaw group or the
    * two-field default group.
    */
   private void prepareAirportButtons(Flight flight) {
      if (flight.isOpenJaw()) {
         findViewById(R.id.formular_airport_buttons_openjaw).setVisibility(View.VISIBLE);
         findViewById(R.id.formular_airport_buttons_default).setVisibility(View.GONE);
      } else {
         findViewById(R.id.formular_airport_buttons_openjaw).setVisibility(View.GONE);
         findViewById(R.id.formular_airport_buttons_default).setVisibility(View.VISIBLE);
      }
   }



   /**
    * Selects the tab matching the flight type, with one-way checked before open-jaw; other tabs
    * are not deselected here.
    */
   private void updateFlightTypeSwitcher(Flight flight) {
      if (flight.isSingle()) {
         findViewById(R.id.formular_tab_single_flight).setSelected(true);
      } else if (flight.isOpenJaw()) {
         findViewById(R.id.formular_tab_openjaw_flight).setSelected(true);
      } else {
         findViewById(R.id.formular_tab_return_flight).setSelected(true);
      }
   }



   /**
    * Refreshes the passenger and class text, then rewrites the stops filter for the current row
    * and reads the checkbox back from it, in that order.
    */
   public void changePassengersAndComfortClass(Flight flight) {
      setPassengersAndComfortClass(flight);
      changeDirectFlightFilter();
      setSearchDirectFlightCheckbox(flight);
   }

   private void setSearchDirectFlightCheckbox(Flight flight){
      // Reads the two stops filter values of the flight; the result is true only for an active
      // filter limited to 0 stops.
      Maybe<Boolean> activeDirectFlight = Maybe.zip(
            Database.filterGet(this, flight.getFlightId(), "stopsActive"),
            Database.filterGet(this, flight.getFlightId(), "stops"),
            (stopsActive, stops) -> stopsActive.equals("1") && stops.equals("0")
      );

      // blockingGet returns null when either value is missing, and then the checkbox keeps its
      // state.
      Boolean result = activeDirectFlight.subscribeOn(Schedulers.io()).blockingGet();

      if (result != null) {
         searchDirectFlight.setChecked(result);
      }

   }


   private void setPassengersAndComfortClass(Flight flight) {
      ((TextView) findViewById(R.id.formular_field_number_passengers))
            .setText(FlightUtils.passengers(flight, getResources()));
      ((TextView) findViewById(R.id.formular_field_comfort_class))
            .setText(flight.getComfortClass().stringResource());
   }



   @OnClick
   public void onSearchButtonClick() {

      if (FlightApplication.get().isOnline()) {
         final Flight flight = dbWrap.selectLastFlight()
                               .defaultIfEmpty(Flight.getDefault(FlightApplication.get())).blockingGet();
         trackOnSearchButtonClick(searchDirectFlight.isChecked(), flight);

         SearchLayer.startSearch(apiWrap, dbWrap, flight, installId, services, session);
         ((FormularActivityAnalytics)analytics).trackEvent(EventIndex.SEARCHFORM_START_SEARCH, flight);
         ResultsActivity.startFrom(this, installId, REQUEST_CODE_RESULTS, services, session);
      }
   }



   /**
    * Picks one event per flight type, checking one-way before open-jaw; the value is 1 when direct
    * flights are selected, else 0.
    */
   private void trackOnSearchButtonClick(final boolean isChecked, final Flight flight) {
      // TRACKING
      if (flight.isSingle()) {
         analytics.trackEvent(EventIndex.SEARCHFORM_ONEWAY_WITH_DIRECTFLIGHTS, isChecked ? 1 : 0);
      } else if (flight.isOpenJaw()) {
         analytics.trackEvent(EventIndex.SEARCHFORM_OPENJAW_WITH_DIRECTFLIGHTS, isChecked ? 1 : 0);
      } else {
         analytics.trackEvent(EventIndex.SEARCHFORM_RETURN_WITH_DIRECTFLIGHTS, isChecked ? 1 : 0);
      }
   }



   /**
    * Any button other than the departure field counts as arrival for tracking. The button id goes
    * to the airport screen with services and session, and the choice is handled under
    * REQUEST_CODE_AIRPORT_CHANGE.
    */
   public void onAirportButtonClick(View button) {
      int id = button.getId();

      if (id == R.id.formular_field_airport_departure_iata) {
         analytics.trackEvent(EventIndex.SEARCHFORM_AIRPORT_DEPARTURE);
      } else {
         analytics.trackEvent(EventIndex.SEARCHFORM_AIRPORT_ARRIVAL);
      }

      Intent startAirportChangeIntent = new Intent(this, AirportActivity.class);
      startAirportChangeIntent.putExtra("k1", id);
      startAirportChangeIntent
            .putExtra("k15", services);
      startAirportChangeIntent.putExtra("k2", session);

      startActivityForResult(startAirportChangeIntent, REQUEST_CODE_AIRPORT_CHANGE);
   }


   /**
    * Switches airports.
    * switches arrival airports if arrival airport button is clicked
    * same with departure airports
    */
   public void onSwitchAirportsClick(final View button) {
      analytics.trackEvent(EventIndex.SEARCHFORM_SWITCHER);

      final Disposable disposable = Database.selectLastFlight(FlightApplication.get())
                                            .map(flight -> {
                                               // The button id selects the swap: the outbound
                                               // arrival switch calls switchIataCodes without an
                                               // argument, the return switch passes 1 and any other
                                               // button passes 2.
                                               if (button.getId() == R.id.formular_airport_arrival_switch_button) {
                                                  flight.switchIataCodes();
                                               } else if (button.getId() == R.id.formular_airport_arrival_return_switch_button){
                                                  flight.switchIataCodes(1);
                                               } else {
                                                  flight.switchIataCodes(2);
                                               }
                                               return flight;
                                            })
                                            .doOnSuccess(flight -> {
                                               // Id -1 marks the swapped flight as new until the
                                               // checksum lookup below finds a stored row for the
                                               // same search.
                                               flight.setFlightId(-1);
                                            })
                                            .flatMap(flight -> {
                                               // A stored flight with the same checksum replaces
                                               // the swapped one, with its id; otherwise the
                                               // swapped flight goes on. The checksum is computed
                                               // with blockingGet on this io thread.
                                               return Database.selectFlight(FlightApplication.get(),
                                                                            flight.createMD5Checksum().blockingGet()).defaultIfEmpty(flight);
                                            })
                                            .doOnSuccess(flight -> {
                                               // A flight found by checksum only gets tinyId,
                                               // timestamp and visible updated; a new one is
                                               // inserted.
                                               if (flight.getFlightId() != -1) {
                                                  new Transaction(Database.get(FlightApplication.get())).perform(new FlightUpdate(
                                                        flight.getFlightId(),
                                                        Pair.of("tinyId", flight.getTinyId()),
                                                        Pair.of("timestamp", new Timestamp(DateTime.now().getMillis()).toString()),
                                                        Pair.of("visible", "1")));
                                                  return;
                                               }
                                               new Transaction(Database.get(FlightApplication.get()))
                                                     .perform(new FlightInsertion(flight));
                                            })
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeOn(Schedulers.io())
                                            .subscribe(flight -> loadDataForAirportButtons(flight,
                                                  button.getId() != R.id.formular_airport_arrival_switch_button),
                                                  throwable -> Log.e(TAG, "Storing the switched airports failed", throwable));

      disposables.add(disposable);
   }


   public void onEditPassengersComfortClassClick(View button) {

      // Skipped while the activity is finishing, so no dialog is attached to a closing window.
      if (!isFinishing()) {
         analytics.trackScreen(ScreenIndex.PASSENGERS_AND_CLASSES);
         analytics.trackEvent(EventIndex.SEARCHFORM_PASSENGER_DATA);

         // The dialog edits the last stored flight, read on an io thread while the main thread
         // waits.
         Flight flight = Database.selectLastFlight(FlightApplication.get())
                                 .subscribeOn(Schedulers.io()).blockingGet();

         new PassengersEditDialog(this, flight).show();
      }
   }



   /**
    * Opens up the authentication activity when button is clicked.
    */

   public void onLoginButtonClick(View button) {
      // Offline, a network message is shown instead of the login screen; either way the drawer
      // closes.
      if (FlightApplication.get().isOnline()) {
         startActivityForResult(new Intent(this, AuthenticationActivity.class), REQUEST_CODE_LOGIN);
      } else {
         Util.networkErrorMessage(this);
      }
      drawerLayout.closeDrawers();
   }



   /**
    * Toggles the navigation view menu between the drawer menu and the login menu.
    */
   public void onLoginToggleClick(View button) {
      // The menu is cleared before inflating the other one, because inflateMenu adds to it. The
      // arrow icon and the flag follow the menu now shown.
      navView.getMenu().clear();
      //if login-Menu is visible
      if (toggleLoginVisible) {
         ((ImageView) navView.findViewById(R.id.img_account_options))
               .setImageResource(R.drawable.ac_ic_arrow_drop_down_black_24dp);
         navView.inflateMenu(R.menu.activity_formular_drawer_menu_reverse);
         toggleLoginVisible = false;
      } else {
         ((ImageView) navView.findViewById(R.id.img_account_options))
               .setImageResource(R.drawable.ac_ic_arrow_drop_up_black_24dp);
         navView.inflateMenu(R.menu.activity_formular_drawer_menu_login);
         toggleLoginVisible = true;
      }
   }



   /**
    * Reads the last flight, gives it the legs of the chosen type, marks it new with id -1 and
    * looks for a stored flight with the same checksum. The flight found is updated, or the new one
    * inserted, synchronously on the calling thread, and the Maybe just carries the result to the
    * tab handler.
    */
   private Maybe<Flight> changeFlightType(final boolean isSingleClicked,
                                          final boolean isOpenJawClicked) {
      Flight flight = dbWrap.selectLastFlight()
                            .defaultIfEmpty(Flight.getDefault(this)).blockingGet();
      flight.setFlightId(-1);
      flight.updateFlightLegs(isSingleClicked, isOpenJawClicked);

      Flight lastFlight = dbWrap.selectFlightWithChecksum(flight.createMD5Checksum().blockingGet(), flight).blockingGet();

      // A flight with a real id already has a row, so only tinyId, timestamp and visible are
      // refreshed.
      if(lastFlight.getFlightId() != -1) {
         new Transaction(Database.get(FlightApplication.get())).perform(new FlightUpdate(
               lastFlight.getFlightId(),
               Pair.of("tinyId", lastFlight.getTinyId()),
               Pair.of("timestamp", new Timestamp(DateTime.now().getMillis()).toString()),
               Pair.of("visible", "1")));
      } else {
         new Transaction(Database.get(FlightApplication.get()))
               .perform(new FlightInsertion(lastFlight));
      }


      return Maybe.just(lastFlight);
   }


   /*
    * Switches the airports when flight type is changing.
    */
   public void onTabSingleFlightClick(View view) {
      // One-way shows the default airport buttons and deselects the return and open-jaw tabs.
      Disposable disposable = changeFlightType(true, false)
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(flight -> toggleTab(flight, view, R.id.formular_tab_return_flight, R.id.formular_tab_openjaw_flight,
                    View.VISIBLE, View.GONE));
      disposables.add(disposable);
   }



   /*
    * Switches the airports when flight type is changing.
    */
   public void onTabReturnFlightClick(View view) {
      // Return also uses the default airport buttons, deselecting the one-way and open-jaw tabs.
      Disposable disposable = changeFlightType(false, false)
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(flight -> toggleTab(flight, view, R.id.formular_tab_single_flight, R.id.formular_tab_openjaw_flight, View.VISIBLE,
                    View.GONE));
      disposables.add(disposable);
   }


   /*
    * Opens the openjaw form.
    */
   public void onTabOpenjawFlightClick(View view) {
      // Open-jaw hides the default buttons, shows the four-field group and deselects the other two
      // tabs.
      Disposable disposable = changeFlightType(false, true)
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(flight -> toggleTab(flight, view, R.id.formular_tab_single_flight, R.id.formular_tab_return_flight, View.GONE,
                    View.VISIBLE));
      disposables.add(disposable);
   }



   private void toggleTab(final Flight flight,
                          final View view,
                          int tab1,
                          int tab2,
                          int buttonsVisibility,
                          int buttonsOpenJawVisibility) {
      // Selects the clicked tab, switches the button groups, deselects the two other tabs and
      // fills airports and dates for the new flight type.
      view.setSelected(true);
      findViewById(R.id.formular_airport_buttons_default).setVisibility(buttonsVisibility);
      findViewById(R.id.formular_airport_buttons_openjaw).setVisibility(buttonsOpenJawVisibility);

      findViewById(tab1).setSelected(false);

      final View otherTab = findViewById(tab2);

      // The second tab is only deselected if this layout contains it.
      if (otherTab != null) {
         otherTab.setSelected(false);
      }

      // The airport views are filled in open-jaw mode exactly when the open-jaw group was made
      // visible.
      loadDataForAirportButtons(flight, buttonsOpenJawVisibility == View.VISIBLE);
      // Also animates the return-date fields in or out, depending on whether the new flight is
      // one-way.
      updateDateButtons(flight);
   }



   /**
    * Gets Calender if you click on outbound date.
    */
   public void onOutboundDepartureDateClick(View button) {
      analytics.trackEvent(EventIndex.SEARCHFORM_CALENDAR_OUTBOUND);

      // The calendar with price finder is used only when the site supports it and the stored
      // flight is not open-jaw; otherwise the plain calendar opens. Both report back with
      // REQUEST_CODE_CALENDAR_CHANGE.
      if (Site.fromDefaultLocale().getConfig().usePricefinder) {
         if (!Database.selectLastFlight(FlightApplication.get())
                      .defaultIfEmpty(Flight.getDefault(FlightApplication.get())).subscribeOn(Schedulers.io())
                      .blockingGet().isOpenJaw()) {
            Intent startCalendarChangeIntent =
                  new Intent(this, CalendarAndPricefinderActivity.class);
            startCalendarChangeIntent
                  .putExtra("k15", services);
            startActivityForResult(startCalendarChangeIntent, REQUEST_CODE_CALENDAR_CHANGE);
         } else{
            Intent startCalendarChangeIntent =
               new Intent(this, CalendarActivity.class);
            startCalendarChangeIntent
               .putExtra("k15", services);
            startActivityForResult(startCalendarChangeIntent, REQUEST_CODE_CALENDAR_CHANGE);
         }
      } else {
         Intent startCalendarChangeIntent = new Intent(this, CalendarActivity.class);
         startCalendarChangeIntent
               .putExtra("k15", services);
         startActivityForResult(startCalendarChangeIntent, REQUEST_CODE_CALENDAR_CHANGE);
      }

   }



   /**
    * Gets Calender if you click on return date.
    */
   public void onReturnDepartureDateClick(View button) {
      analytics.trackEvent(EventIndex.SEARCHFORM_CALENDAR_RETURN);

      // Chooses the calendar as for the outbound date, and also passes the return field's view id
      // under "k12".
      if (Site.fromDefaultLocale().getConfig().usePricefinder) {
         if (!Database.selectLastFlight(FlightApplication.get())
                      .defaultIfEmpty(Flight.getDefault(FlightApplication.get())).subscribeOn(Schedulers.io())
                      .blockingGet().isOpenJaw()) {
            Intent startCalendarChangeIntent =
                  new Intent(this, CalendarAndPricefinderActivity.class);
            startCalendarChangeIntent
                  .putExtra("k15", services);
            startCalendarChangeIntent
                  .putExtra("k12", R.id.formular_field_return_name);
            startActivityForResult(startCalendarChangeIntent, REQUEST_CODE_CALENDAR_CHANGE);
         } else{
            Intent startCalendarChangeIntent =
               new Intent(this, CalendarActivity.class);
            startCalendarChangeIntent
               .putExtra("k15", services);
            startCalendarChangeIntent
                  .putExtra("k12", R.id.formular_field_return_name);
            startActivityForResult(startCalendarChangeIntent, REQUEST_CODE_CALENDAR_CHANGE);
         }
      } else {
         Intent startCalendarChangeIntent = new Intent(this, CalendarActivity.class);
         startCalendarChangeIntent
               .putExtra("k15", services);
         startCalendarChangeIntent
               .putExtra("k12", R.id.formular_field_return_name);
         startActivityForResult(startCalendarChangeIntent, REQUEST_CODE_CALENDAR_CHANGE);
      }
   }



   public void onSearchDirectFlightClick(View view) {
      // Flips the view's selected state and reports the new state; the stored stops filter is not
      // changed here.
      boolean select = !view.isSelected();

      if(select){
         analytics.trackEvent(EventIndex.SEARCHFORM_DIRECTFLIGHTS_SELECT);
      }
      else{
         analytics.trackEvent(EventIndex.SEARCHFORM_DIRECTFLIGHTS_UNSELECT);
      }

      view.setSelected(select);
   }



   private void loadDataForAirportButtons(final Flight flight,
                                          final boolean isOpenJawFlight) {

      // Airport lookups run on an io thread with results delivered on the main thread. If no
      // airport matches a code, the Maybe completes without calling the consumer and those views
      // keep their current state.
      Maybe<Airport> departAirport =
            Database.selectAirport(FlightApplication.get(), flight.getOutboundDepartureIata())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io());

      Maybe<Airport> arrivalAirport =
            Database.selectAirport(FlightApplication.get(), flight.getOutboundArrivalIata())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io());

      if (isOpenJawFlight) {
         // Open-jaw fills four fields: the outbound departure and arrival, then the return
         // departure and arrival looked up from the return leg.
         Disposable d1 = departAirport.subscribe(airport -> updateAirportViewsOpenjaw(
               airport,
               R.id.formular_airport_departure_open_jaw_empty_placeholder,
               R.id.formular_airport_departure_open_jaw_content,
               R.id.formular_airport_departure_open_jaw_content_name,
               R.id.formular_airport_departure_open_jaw_content_iata));
         disposables.add(d1);

         Disposable d2 = arrivalAirport.subscribe(airport -> updateAirportViewsOpenjaw(
               airport,
               R.id.formular_airport_arrival_open_jaw_empty_placeholder,
               R.id.formular_airport_arrival_open_jaw_content,
               R.id.formular_airport_arrival_open_jaw_content_name,
               R.id.formular_airport_arrival_open_jaw_content_iata));
         disposables.add(d2);

         Disposable d3 = Database.selectAirport(
               FlightApplication.get(),
               flight.getReturnDepartureIata())
                                 .observeOn(AndroidSchedulers.mainThread())
                                 .subscribeOn(Schedulers.io())
                                 .subscribe(airport -> updateAirportViewsOpenjaw(
                                       airport,
                                       R.id.formular_airport_departure_return_empty_placeholder,
                                       R.id.formular_airport_departure_return_content,
                                       R.id.formular_airport_departure_return_content_name,
                                       R.id.formular_airport_departure_return_content_iata));
         disposables.add(d3);

         Disposable d4 = Database.selectAirport(
               FlightApplication.get(),
               flight.getReturnArrivalIata())
                                 .observeOn(AndroidSchedulers.mainThread())
                                 .subscribeOn(Schedulers.io())
                                 .subscribe(airport -> updateAirportViewsOpenjaw(
                                       airport,
                                       R.id.formular_airport_arrival_return_empty_placeholder,
                                       R.id.formular_airport_arrival_return_content,
                                       R.id.formular_airport_arrival_return_content_name,
                                       R.id.formular_airport_arrival_return_content_iata));
         disposables.add(d4);
      } else {
         // The default layout fills only the outbound departure and arrival, including their
         // country names.
         Disposable d5 = departAirport.subscribe(airport -> updateAirportViews(
               airport,
               R.id.formular_airport_departure_empty_placeholder,
               R.id.formular_field_airport_departure_iata,
               R.id.formular_airport_departure_content_name,
               R.id.formular_airport_departure_content_iata,
               R.id.formular_airport_departure_content_country));
         disposables.add(d5);

         Disposable d6 = arrivalAirport.subscribe(airport -> updateAirportViews(
               airport,
               R.id.formular_airport_arrival_empty_placeholder,
               R.id.formular_field_airport_arrival_iata,
               R.id.formular_airport_arrival_content_name,
               R.id.formular_airport_arrival_content_iata,
               R.id.formular_airport_arrival_content_country));
         disposables.add(d6);
      }
   }



   /**
    * Writes the airport name and code into the given views; a view missing from the current layout
    * is skipped.
    */
   private void setAirportContent(final Airport airport, int nameId, int iataId) {
      TextView nameView = findViewById(nameId);
      if (nameView != null) {
         nameView.setText(airport.getName());
      }

      TextView iataView = findViewById(iataId);
      if (iataView != null) {
         iataView.setText(airport.getIata());
      }

   }



   private void setAirportContent(final Airport airport, int nameId, int iataId, int countryId) {
      // Fills name and code through the shorter overload, then adds the country name the default
      // layout shows.
      setAirportContent(airport, nameId, iataId);

      TextView view = findViewById(countryId);
      if (view != null) {
         view.setText(airport.getCountryName());
      }

   }



   private void updateDateButtons(final Flight flight) {
      // Leg 0 fills the outbound day, month and year, each printed with its own formatter; without
      // that leg the outbound fields keep their text.
      Flight.Leg firstFlightLeg = flight.getLeg(0);

      if (firstFlightLeg != null) {
         DateTime departureDate = firstFlightLeg.getDepartureDate();

         ((TextView) findViewById(R.id.formular_field_depart_day))
               .setText(FlightTimeUtils.dayFormatter(this).print(departureDate));

         ((TextView) findViewById(R.id.formular_field_depart_month))
               .setText(FlightTimeUtils.monthFormatter(this).print(departureDate));

         ((TextView) findViewById(R.id.formular_field_depart_year))
               .setText(FlightTimeUtils.yearFormatter(this).print(departureDate));
      }

      // For a non-one-way flight with a second leg, the return fields are faded in and filled; a
      // one-way flight fades them out. The animation runs on every call, even when the fields are
      // already in place.
      if (!flight.isSingle()) {
         Flight.Leg secondFlightLeg = flight.getLeg(1);

         if (secondFlightLeg != null) {
            animateDate(DIRECTION_LEFT);
            DateTime departureDate = secondFlightLeg.getDepartureDate();

            ((TextView) findViewById(R.id.formular_field_return_day))
                  .setText(FlightTimeUtils.dayFormatter(this).print(departureDate));

            ((TextView) findViewById(R.id.formular_field_return_month))
                  .setText(FlightTimeUtils.monthFormatter(this).print(departureDate));

            ((TextView) findViewById(R.id.formular_field_return_year))
                  .setText(FlightTimeUtils.yearFormatter(this).print(departureDate));
         }
      } else {
         animateDate(DIRECTION_RIGHT);
      }
   }



   private void animateDate(final int direction) {
      // A running set is cancelled before it is replaced, so two sets never animate the same views
      // at once.
      if (animatorSet.isRunning()) {
         animatorSet.cancel();
      }

      animatorSet = new AnimatorSet();

      switch (direction) {
         case DIRECTION_LEFT:
            animateDateToLeft();
            break;
         case DIRECTION_RIGHT:
            animateDateToRight();
            break;
      }

      // Half the platform short animation time, with integer division: a value of 200 gives 100
      // ms.
      animatorSet
            .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime) / 2)
            .start();
   }



   private void animateDateToLeft() {
      // The hyphen moves to x = 0 first; the return name and date then fade in together.
      final ObjectAnimator arrow = ObjectAnimator.ofFloat(
            findViewById(R.id.formular_field_hyphen),
            "x",
            0);
      final ObjectAnimator returnName = ObjectAnimator.ofFloat(
            findViewById(R.id.formular_field_return_name),
            "alpha",
            1);
      returnName.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationStart(Animator animation) {
            // The views are made visible as the fade starts, because the right animation left them
            // GONE.
            findViewById(R.id.formular_field_return_name).setVisibility(View.VISIBLE);
         }
      });
      final ObjectAnimator returnDate = ObjectAnimator.ofFloat(
            findViewById(R.id.formular_field_date_return),
            "alpha",
            1);
      returnDate.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationStart(Animator animation) {
            findViewById(R.id.formular_field_date_return).setVisibility(View.VISIBLE);
         }
      });

      animatorSet.play(returnName).with(returnDate).after(arrow);
   }



   private void animateDateToRight() {
      // The hyphen's target x is a quarter of the display width: on a display 1080 px wide it
      // moves to 270.
      final Display display = getWindowManager().getDefaultDisplay();
      final Point size = new Point();
      display.getSize(size);

      final int width = size.x;
      final ObjectAnimator arrow = ObjectAnimator.ofFloat(
            findViewById(R.id.formular_field_hyphen),
            "x",
            width / 4.0F);
      final ObjectAnimator returnName = ObjectAnimator.ofFloat(
            findViewById(R.id.formular_field_return_name),
            "alpha",
            0);
      returnName.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animation) {
            // GONE at the end of the fade, so the hidden return views take no space in the layout.
            findViewById(R.id.formular_field_return_name).setVisibility(View.GONE);
         }
      });

      final ObjectAnimator returnDate = ObjectAnimator.ofFloat(
            findViewById(R.id.formular_field_date_return),
            "alpha",
            0);
      returnDate.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animation) {
            findViewById(R.id.formular_field_date_return).setVisibility(View.GONE);
         }
      });

      // Reversed order: the return fields fade out first, then the hyphen moves.
      animatorSet.play(returnName).with(returnDate).before(arrow);
   }



   private void updateAirportViewsOpenjaw(Airport airport,
                                          int airportEmptyPlaceholderId,
                                          int airportContentId, int airportContentNameId,
                                          int airportContentIataId) {
      // A found airport hides the empty placeholder and shows the content with name and code; null
      // does the reverse. Views missing from the layout are skipped.
      if (airport != null) {
         View emptyPlaceholder = findViewById(airportEmptyPlaceholderId);
         if (emptyPlaceholder != null) {
            emptyPlaceholder.setVisibility(View.GONE);
         }

         View content = findViewById(airportContentId);
         if (content != null) {
            content.setVisibility(View.VISIBLE);
         }

         setAirportContent(airport, airportContentNameId, airportContentIataId);
      } else {
         View emptyPlaceholder = findViewById(airportEmptyPlaceholderId);
         if (emptyPlaceholder != null) {
            emptyPlaceholder.setVisibility(View.VISIBLE);
         }

         View content = findViewById(airportContentId);
         if (content != null) {
            content.setVisibility(View.GONE);
         }
      }
   }



   private void updateAirportViews(Airport airport,
                                   int airportEmptyPlaceholderId,
                                   int airportContentId, int airportContentNameId,
                                   int airportContentIataId, int airportContentCountryId) {
      // Same placeholder and content switch as the open-jaw variant, with the country name filled
      // as well.
      if (airport != null) {
         View emptyPlaceholder = findViewById(airportEmptyPlaceholderId);
         if (emptyPlaceholder != null) {
            emptyPlaceholder.setVisibility(View.GONE);
         }

         View content = findViewById(airportContentId);
         if (content != null) {
            content.setVisibility(View.VISIBLE);
         }

         setAirportContent(airport, airportContentNameId, airportContentIataId,
                           airportContentCountryId);
      } else {
         View emptyPlaceholder = findViewById(airportEmptyPlaceholderId);
         if (emptyPlaceholder != null) {
            emptyPlaceholder.setVisibility(View.VISIBLE);
         }

         View content = findViewById(airportContentId);
         if (content != null) {
            content.setVisibility(View.GONE);
         }
      }
   }


   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The drawer toggle handles the home button first; any other item goes to the superclass.
      return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
   }



   private void launchApp() {
      PackageManager packageManager = getPackageManager();
      // Throws ActivityNotFoundException when the package has no launch intent, such as when it is
      // not installed; the shopping menu entry catches it and opens the store listing.
      Intent intent = packageManager.getLaunchIntentForPackage("de.zalmebex.android");

      if (intent == null) {
         throw new ActivityNotFoundException();
      }

      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      // The launch intent is started in a new task, outside this app's back stack.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
   }



   @Override
   public boolean onNavigationItemSelected(MenuItem item) {
      // Handles each drawer entry; afterwards every item is marked checked, its title becomes the
      // screen title and the drawer closes.
      switch (item.getItemId()) {

         case R.id.menu_my_flights:
            analytics.trackEvent(EventIndex.SEARCHFORM_MYFLIGHTS);

            Intent startMyFlights = new Intent(this, MyFlightsActivity.class);
            startMyFlights
                  .putExtra("k15", services);
            startMyFlights.putExtra("k13", installId);
            startActivity(startMyFlights);
            break;

         case R.id.menu_settings:
            analytics.trackEvent(EventIndex.SEARCHFORM_SETTINGS);

            ActivityOptionsCompat options =
                  ActivityOptionsCompat.makeCustomAnimation(this,
                        R.anim.slide_up,
                        R.anim.scale_back);

            // Opens the preferences with a slide-up animation; its result, under
            // REQUEST_CODE_PREFERENCES_CHANGE, refreshes nothing in onActivityResult.
            ActivityCompat.startActivityForResult(this,
                  new Intent(this, PreferencesActivity.class),
                  REQUEST_CODE_PREFERENCES_CHANGE,
                  options.toBundle());
            break;

         case R.id.menu_legal:
            if (FlightApplication.get().isOnline()) {
               Intent startLegal = new Intent(this, LegalActivity.class);
               startLegal.putExtra("k15", services);
               startActivity(startLegal);
            } else {
               Util.networkErrorMessage(this);
            }
            break;

         case R.id.menu_feedback:
            Intent startFeedback = new Intent(this, FeedbackActivity.class);
            startActivity(startFeedback);
            break;

         case R.id.menu_navigation_logout:
            // Logout needs a connection and otherwise does nothing. It clears the tokens, updates
            // the CRM contact, deletes the stored user and rebuilds the drawer header for the
            // logged-out state.
            if (FlightApplication.get().isOnline()) {
               AccountHelper.clearTokens(this);
               //on logout reinitialize or update CRM contact
               CrmHelper.createOrUpdateContact(this, apiWrap);
               Database.get(this).deleteUser();
               configureLayoutNavigationView(navView);
            }
            break;

         case R.id.menu_hotel:
            // The hotel lead-out is reported even when offline; the hotel app is started only
            // online, with the last stored flight.
            final Flight flight =
                  Database.selectLastFlight(FlightApplication.get())
                          .subscribeOn(Schedulers.io()).blockingGet();

            analytics.trackEvent(EventIndex.SEARCHFORM_HOTEL_LEADOUT);

            if (FlightApplication.get().isOnline()) {
               Util.launchHotelApp(this, flight, services, session);
            } else {
               Util.networkErrorMessage(this);
            }
            break;

         case R.id.menu_shopping:
            try {
               analytics.trackEvent(EventIndex.SEARCHFORM_SHOPPING_LEADOUT);
               launchApp();
            } catch (ActivityNotFoundException anfe) {
               // Falls back to the store listing of the app; if no app can open that link either,
               // the click ends without effect.
               Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=de.zalmebex.android"));
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               try {
                  startActivity(intent);
               } catch (ActivityNotFoundException noStore) {
                  // No app can open the store listing either; nothing to do.
               }
            }
            break;

         case R.id.menu_user_profile:
            // A missing account opens the profile without a network check; an account with a token
            // needs a connection; any other state shows the account setup error dialog.
            if (AccountHelper.isAccountMissing(this)) {
               Intent intent = new Intent(this, FlightUserProfileActivity.class);
               intent.putExtra("FRAGMENT_USER_PROFILE", 0);
               startActivity(intent);
            } else if (AccountHelper.hasAuthToken(this)) {
               if (FlightApplication.get().isOnline()) {

                  Intent intent = new Intent(this, FlightUserProfileActivity.class);
                  intent.putExtra("FRAGMENT_USER_PROFILE", 0);
                  startActivity(intent);
               } else {
                  Util.networkErrorMessage(this);
               }
            } else {
               new SimpleErrorMessageDialog(this,
                     getString(R.string.account_setup_failed_message_title),
                     getString(R.string.account_setup_failed_message_body)).show();
            }
            break;

         case R.id.menu_navigation_extra_traveller:
            // Same account checks as the profile entry, leading to the extra-traveller screen.
            if (AccountHelper.isAccountMissing(this)) {
               startExtraTravellerScreen();
            } else if (AccountHelper.hasAuthToken(this)) {
               if (FlightApplication.get().isOnline()) {
                  startExtraTravellerScreen();
               } else {
                  Util.networkErrorMessage(this);
               }
            } else {
               new SimpleErrorMessageDialog(this,
                     getString(R.string.account_setup_failed_message_title),
                     getString(R.string.account_setup_failed_message_body)).show();
            }
            break;
      }

      //Enables checked highlight in NavView
      item.setChecked(true);

      setTitle(item.getTitle());

      drawerLayout.closeDrawers();

      return true;
   }

   private void startExtraTravellerScreen() {

      // Database.get runs on the calling thread; counting the extra travellers and starting the
      // profile screen happen on an io thread. Whether the count is zero chooses one of two values
      // for the screen's extra.
      Disposable disposable = Observable.just(Database.get(FormularActivity.this))
                                    .map(Database::numExtraTravellers)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe((numExtraTravellers) -> {

                                       Intent intent =
                                             new Intent(FormularActivity.this, FlightUserProfileActivity.class);

                                       if (numExtraTravellers == 0) {
                                          intent.putExtra("FRAGMENT_USER_PROFILE", 3);
                                       } else {
                                          intent.putExtra("FRAGMENT_USER_PROFILE", 2);
                                       }

                                       startActivity(intent);
                                    });

      disposables.add(disposable);
   }


   @Override
   public void onDestroy() {
      // The binding is released and pending subscriptions disposed after the superclass teardown,
      // so no Rx callback updates views that are no longer bound.
      super.onDestroy();
      unbinder.unbind();
      disposables.dispose();
   }

}
