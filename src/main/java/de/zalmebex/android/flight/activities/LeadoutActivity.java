/*
 * Shows a shop's booking page in a web view and, when the site config allows it and the shop id is
 * not 1388, a hotel cross-sale banner for the flight's destination. onCreate builds each
 * collaborator only if a setter has not already supplied it, reading the rest from intent extras
 * and the local database through blocking calls on the calling thread. The deeplink is fetched
 * synchronously from a webservice, with a link from the intent as fallback, and is then passed to
 * the web view fragment. The hotel price request runs asynchronously, and its subscription is kept
 * for disposal in onDestroy. A banner click opens a confirmation dialog, which onPause dismisses.
 */
package de.zalmebex.android.flight.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.analytics.LeadoutActivityAnalytics;
import de.zalmebex.android.flight.analytics.ScreenIndex;
import de.zalmebex.android.flight.analytics.TrackerProvider;
import de.zalmebex.android.flight.api.API;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.api.HotelDestinationDetailsAPIParameter;
import de.zalmebex.android.flight.api.LeadoutAPIParameter;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.fragments.WebViewFragment;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.models.Airport;
import de.zalmebex.android.flight.models.City;
import de.zalmebex.android.flight.models.CreationFallbackIfNull;
import de.zalmebex.android.flight.models.CrosssaleBanner;
import de.zalmebex.android.flight.models.CrosssaleBannerDataProvider;
import de.zalmebex.android.flight.models.CrosssaleBannerDialog;
import de.zalmebex.android.flight.models.Deeplink;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.OfferScreenDetails;
import de.zalmebex.android.flight.models.Shop;
import de.zalmebex.android.reise.models.Site;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class LeadoutActivity extends AbstractActivity {

    private static final String TAG = LeadoutActivity.class.getSimpleName();

    /**
     * Holds the hotel-price subscription from displayCrosssaleBanner so onDestroy can cancel it;
     * anything added after dispose() is disposed at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.leadout_bottom_screen_layout)
    LinearLayout bannerLayout;

    @BindView(R.id.leadout_location)
    TextView bannerLocation;

    @BindView(R.id.leadout_price_text)
    TextView bannerPrice;

    @BindView(R.id.leadout_progress_bar)
    ProgressBar progressBar;

    private Session session;
    private APIServices services;
    private Flight flight;

    private APIWrapper apiWrapper;
    private DatabaseWrapper databaseWrapper;

    private CrosssaleBannerDataProvider dataProvider;
    private CrosssaleBanner crosssaleBanner;
    private CrosssaleBannerDialog popupMessage;
    private WebViewFragment webViewFragment;
    private ProgressBarObserver progressBarObserver;

    /**
     * These setters let collaborators be supplied before onCreate runs; onCreate builds its own
     * only for fields that are still null.
     */
    public void setCrosssaleBanner(CrosssaleBanner crosssaleBanner) {
        this.crosssaleBanner = crosssaleBanner;
    }

    public void setWebViewFragment(WebViewFragment webViewFragment) {
        this.webViewFragment = webViewFragment;
    }

    public void setServices(APIServices services) {
        this.services = services;
    }

    public void setFlight(Flight flight) {
        this.flight = flight;
    }

    public void setDatabaseWrapper(DatabaseWrapper databaseWrapper) {
        this.databaseWrapper = databaseWrapper;
    }

    public void setApiWrapper(APIWrapper apiWrapper) {
        this.apiWrapper = apiWrapper;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public void setPopupMessage(CrosssaleBannerDialog popupMessage) {
        this.popupMessage = popupMessage;
    }

    public void setDataProvider(CrosssaleBannerDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }


    public void setProgressBarObserver(ProgressBarObserver progressBarObserver) {
        this.progressBarObserver = progressBarObserver;
    }

    @Override
    public void onBackPressed() {

        // Back first walks the web view's own history; the activity closes only when there is no
        // page to go back to.
        if(webViewFragment.getWebView().canGoBack()){
            webViewFragment.getWebView().goBack();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        analytics.trackScreen(ScreenIndex.LEADOUT);

        setContentView(R.layout.activity_leadout);
        ButterKnife.bind(this);

        if (apiWrapper == null) {
            this.apiWrapper = new APIWrapper(this);
        }
        if (session == null) {
            // Read from extra "k2" and may stay null, in which case fetchDeeplinkURL skips the
            // webservice and uses the fallback link.
            this.session = (Session) getIntent().getSerializableExtra("k2");
        }

        final Toolbar toolbar = findViewById(R.id.leadout_activity_toolbar);

        // Tapping anywhere on the toolbar closes the screen.
        toolbar.setOnClickListener(view -> finish());

        if (databaseWrapper == null) {
            this.databaseWrapper = createDatabaseWrapper();
        }
        if (services == null) {
            // The instance serialized under extra "k15" is offered first; the lambda builds
            // services from the stored API endpoints as the fallback.
            services = new CreationFallbackIfNull<APIServices>(
                    () -> new APIServices(databaseWrapper.readAPIEndpoints())
            ).getObject((APIServices) getIntent().getSerializableExtra("k15"));
        }

        // A missing extra yields -1, which is not 1388, so that case takes the normal shop path
        // with banner and database lookup.
        final long shopId = getIntent().getLongExtra("k6", -1L);

        // The banner needs both a shop id other than 1388 and the site's useRedirectToHotel flag;
        // failing either, it is hidden below.
        if ((shopId != 1388L) && (Site.fromDefaultLocale().getConfig().useRedirectToHotel)) {

            bannerLayout.setVisibility(View.VISIBLE);

            if (null == crosssaleBanner) {
                crosssaleBanner = createCrosssaleBanner(bannerLayout, bannerLocation, bannerPrice);
            }

            if (null == dataProvider) {
                dataProvider = new CrosssaleBannerDataProvider(this);
            }

            if (null == flight) {
                // When none was injected, this uses the last stored flight or the default flight
                // and blocks until the IO thread delivers it.
                this.flight = databaseWrapper.selectLastFlight()
                        .defaultIfEmpty(Flight.getDefault(this))
                        .subscribeOn(Schedulers.io())
                        .blockingGet();
            }

            String arrivalCityName = databaseWrapper.selectAirport(flight.getOutboundArrivalIata())
                    .map(Airport::getCityName)
                    .blockingGet();

            long offerId = getIntent().getLongExtra("k3", -1L);

            // Offer id comes from extra "k3" (-1 if absent) and is looked up together with whether
            // the flight is one-way.
            final OfferScreenDetails offerScreenDetails = databaseWrapper.selectOfferScreenDetails(offerId, flight.isSingle()).blockingGet();

            DateTime arrivalDate = new DateTime(offerScreenDetails.getOutboundArrivalTimeLong());
            DateTime departureDate;

            // The hotel stay starts at outbound arrival; one-way trips get a one-night stay
            // (arrival on day 10 gives departure on day 11), and return trips end at the return
            // flight's departure.
            if (flight.isSingle()) {
                departureDate = arrivalDate.plusDays(1);
            } else {
                departureDate = new DateTime(offerScreenDetails.getReturnDepartureTimeLong());
            }

            // A second lookup of the same airport supplies coordinates, the linked city and the
            // country name for the hotel search.
            final Airport disposableAirport = Database.selectAirport(this, flight.getOutboundArrivalIata()).subscribeOn(Schedulers.io()).blockingGet();

            // Without a city there is no hotel offer to show, but the shop page still has to load.
            if (disposableAirport.getCity() != null) {

                final City cityFromAirport = disposableAirport.getCity();

                displayCrosssaleBanner(dataProvider, arrivalCityName, flight.getOutboundArrivalIata(), arrivalDate, departureDate, flight.getNumAdults(), flight.getNumChildren(),
                        flight.getNumInfants(), disposableAirport.getLatitude(), disposableAirport.getLongitude(),
                        cityFromAirport.getId(), cityFromAirport.getName(), disposableAirport.getCountryName());
            }

        }else{
            bannerLayout.setVisibility(View.GONE);
        }

        // The toolbar title is the shop name read from the database, or a fixed title for shop
        // 1388, which is never looked up.
        if (shopId != 1388L) {
            final Shop shop = databaseWrapper.selectShop(shopId)
                    .subscribeOn(Schedulers.io())
                    .blockingGet();

            final String shopName = shop.getName();

            displayShopNameOnToolbar(shopName);
        } else {
            displayShopNameOnToolbar("Deutsche Bahn");
        }

        // The observer wraps the bound progress bar, so ButterKnife.bind must already have run.
        if (progressBarObserver == null) {
            progressBarObserver = new ProgressBarObserver(this.progressBar);
        }

        if (webViewFragment == null) {
            webViewFragment = newWebViewFragment();
        }

        final String bookingId = getIntent().getStringExtra("k21");

        final String fallBackDeeplink = getIntent().getStringExtra("k5");

        // Blocks onCreate until the deeplink request finishes, so the web view always starts with
        // a final URL.
        String deepLink = fetchDeeplinkURL(this.services, this.session, bookingId, fallBackDeeplink);

        displayWebViewFragment(this.webViewFragment, this.session, analytics, deepLink, services, shopId);
    }

    public ProgressBarObserver getProgressBarObserver() {
        return progressBarObserver;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Looks the toolbar up again rather than keeping a field, so this works whenever the layout is
     * set.
     */
    public void displayShopNameOnToolbar(final String shopName) {
        final Toolbar toolbar = findViewById(R.id.leadout_activity_toolbar);
        toolbar.setTitle(shopName);
    }

    public CrosssaleBannerDialog getPopupMessage() {
        return popupMessage;
    }

    @Override
    public Analytics createAnalytics(TrackerProvider trackerProvider) {
        return new LeadoutActivityAnalytics(trackerProvider.provideGoogleAnalyticsTracker(), trackerProvider.provideFirebaseAnalyticsTracker());
    }

    public CrosssaleBanner createCrosssaleBanner(LinearLayout bannerLayout, TextView bannerLocation, TextView bannerPrice) {
        return new CrosssaleBanner(bannerLayout, bannerLocation, bannerPrice);
    }

    public DatabaseWrapper createDatabaseWrapper() {
        return new DatabaseWrapper(FlightApplication.get());
    }

    /**
     * Optional lets binding succeed when the layout has no banner view; the click then never
     * fires.
     */
    @OnClick(R.id.leadout_bottom_screen_layout)
    @Optional
    public void onBannerClick() {

        final String confirmationTitle = getString(R.string.hotel_cross_sell_dialog_message_title);
        final String confirmationMessage = getString(R.string.hotel_cross_sell_dialog_message);
        final String confirmationPositiveButton = getString(R.string.hotel_cross_sell_dialog_message_button_confirm);
        final String confirmationNegativeButton = getString(R.string.hotel_cross_sell_dialog_message_button_cancel);

        analytics.trackEvent(EventIndex.LEADOUT_SELECT_BANNER);

        // The returned dialog is kept so onPause can dismiss it; it is null when the banner
        // produced no dialog.
        popupMessage = showPopupMessage(
                getPackageManager(),
                confirmationTitle,
                confirmationMessage,
                confirmationPositiveButton,
                confirmationNegativeButton);
    }

    public CrosssaleBannerDialog showPopupMessage(final PackageManager packageManager, final String title, final String message,
                                           final String confirmActionString, final String cancelString) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Non-cancelable, so back or an outside tap cannot close it; the user must press one of
        // the two buttons.
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);

        final CrosssaleBannerDialog popupMessageContent = crosssaleBanner.createMessageDialog(builder);

        // With no dialog from the banner, nothing is shown and null is returned.
        if (popupMessageContent != null) {

            popupMessageContent.setConfirmButton(confirmActionString, packageManager, dataProvider, this, analytics);
            popupMessageContent.setCancelButton(cancelString, analytics);

            popupMessageContent.show();
        }
        return popupMessageContent;
    }

    @NonNull
    public WebViewFragment newWebViewFragment() {
        return new WebViewFragment();
    }

    public void displayCrosssaleBanner(final CrosssaleBannerDataProvider dataProvider, final String arrivalCityName,
                                final String cityCode, final DateTime arrivalDate, final DateTime departureDate,
                                final int adults, final int children, final int infants,
                                final double latitude, final double longitude,
                                final int cityId, final String cityName, final String countryName) {

        // Asks the API for the cheapest hotel in the arrival city; flatMapMaybe means an empty
        // answer skips render entirely. The map step fills the shared dataProvider on the IO
        // thread, render then runs on the main thread, and errors are only logged, leaving the
        // banner as it was.
        final Disposable subscribe = Single.just(new HotelDestinationDetailsAPIParameter(cityCode, this.services, this.session))
                .flatMapMaybe(parameter -> API.get().cheapestHotelPrice(parameter))
                .map(hotelDestinationDetails -> {

                    // An empty or null URL in the response keeps whatever endpoint the provider
                    // already held.
                    if (!StringUtils.isEmpty(hotelDestinationDetails.url)) {
                        dataProvider.setUrlEndpoint(hotelDestinationDetails.url);
                    }

                    // Two renderings of each date: day 7 of month 3 prints as yyyy-03-07 in the
                    // first and 07.03.yyyy in the second, with the four-digit year in place of
                    // yyyy.
                    final DateTimeFormatter unixDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd");
                    final DateTimeFormatter germanDateFormat = DateTimeFormat.forPattern("dd.MM.yyyy");

                    dataProvider.setArrivalUnixDatePattern(unixDateFormat.print(arrivalDate));
                    dataProvider.setDepartureUnixDatePattern(unixDateFormat.print(departureDate));
                    dataProvider.setArrivalGermanDatePattern(germanDateFormat.print(arrivalDate));
                    dataProvider.setDepartureGermanDatePattern(germanDateFormat.print(departureDate));
                    dataProvider.setNumAdults(adults);
                    dataProvider.setNumChildren(children);
                    dataProvider.setNumInfants(infants);
                    dataProvider.setLatitude(latitude);
                    dataProvider.setLongitude(longitude);
                    dataProvider.setCityId(cityId);
                    dataProvider.setCityName(cityName);
                    dataProvider.setCountryName(countryName);
                    dataProvider.setLocation(arrivalCityName);
                    dataProvider.setPrice(hotelDestinationDetails.price);

                    return dataProvider;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(crosssaleBanner::render, throwable -> Log.w(TAG, "Cheapest hotel price unavailable", throwable));

        // Tracked so onDestroy can cancel a request still in flight before render touches
        // destroyed views.
        disposables.add(subscribe);
    }

    public void displayWebViewFragment(final WebViewFragment webViewFragment, final Session session,
                                final Analytics analytics, final String deeplink, final APIServices services, final long shopId) {
        webViewFragment.render(this, session, analytics, services, deeplink, shopId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels a pending hotel request so its result is dropped after the views are gone.
        disposables.dispose();
    }

    public Single<Deeplink> getDeeplinkFromWebservice(final LeadoutAPIParameter parameter) {
        // The map runs only on subscription, so the subscribeOn in fetchDeeplinkURL moves
        // renewDeepLink onto the IO thread.
        return Single.just(parameter)
                .map(apiWrapper::renewDeepLink);
    }

    public String fetchDeeplinkURL(final APIServices services, final Session session,
                            final String bookingId, final String fallBackDeeplink) {
        // Without a session or booking id no renewal request can be built, so the intent's link
        // from extra "k5" is used unchanged.
        if (session == null) {
            return fallBackDeeplink;
        }
        if (bookingId == null) {
            return fallBackDeeplink;
        }
        final LeadoutAPIParameter leadoutAPIParameter = new LeadoutAPIParameter(bookingId, services, session);

        // blockingGet waits on the caller's thread, and any error thrown by renewDeepLink is
        // rethrown here rather than replaced by the fallback.
        return getDeeplinkFromWebservice(leadoutAPIParameter)
                .subscribeOn(Schedulers.io())
                .map(deeplink -> {
                    // The renewed link is used only when the error field is present and empty; a
                    // null error or any error text returns the fallback.
                    if (deeplink.getError() != null && deeplink.getError().isEmpty()) {
                        return deeplink.getDeepLink();
                    }
                    return fallBackDeeplink;
                })
                .blockingGet();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the non-cancelable dialog whenever the screen leaves the foreground; showing it
        // again needs another banner click.
        if (this.popupMessage != null) {
            this.popupMessage.dismiss();
        }
    }
}
