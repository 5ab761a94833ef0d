package de.zalmebex.android.flight.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.common.base.Optional;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.login.models.FlightUser;
import de.zalmebex.android.flight.models.CrosssaleBannerDataProvider;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.reise.utils.Installation;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;
import java.util.UUID;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import reise.idealo.library.account.model.EnsureUser;

/**
 * The flight app's helpers; those shared with the other apps stand in the base class.
 */
public class Util extends de.zalmebex.android.reise.utils.Util {

    /**
     * URL-encodes a query value as UTF-8; null stays null.
     */
    public static String encode(String parameter) {
        if (parameter == null) {
            return null;
        }
        try {
            return URLEncoder.encode(parameter, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return parameter;
        }
    }

    /**
     * The text of the given code points, as the API's credential settings hold them.
     */
    public static String generateString(int[] codePoints) {
        return new String(codePoints, 0, codePoints.length);
    }

    /**
     * A formatter for prices in the given ISO currency, in the device's locale.
     */
    public static NumberFormat getCurrencyFormatter(String currency) {
        NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.getDefault());
        formatter.setCurrency(Currency.getInstance(currency));
        return formatter;
    }

    /**
     * Makes the search region, given as a locale string such as "de_DE", the default locale and
     * that of the resources.
     */
    public static void changeLocale(Resources resources, String localeString) {
        String[] parts = localeString.split("_");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Locale.setDefault(locale);
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void networkErrorMessage(Context context) {
        Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
    }

    public static void gpsErrorMessage(Context context) {
        Toast.makeText(context, R.string.location_disabled_message, Toast.LENGTH_LONG).show();
    }

    /**
     * A new id for each booking click.
     */
    public static String bookingTrackingId() {
        return UUID.randomUUID().toString();
    }

    /**
     * A random id that tells nothing about the user or the device.
     */
    public static String generateAnonymousUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * A random id, with or without its dashes.
     */
    public static String generateUUID(boolean withDashes) {
        String uuid = UUID.randomUUID().toString();
        return withDashes ? uuid : uuid.replace("-", "");
    }

    /**
     * The id of this installation, or an anonymous one when the user does not allow sending user
     * data.
     */
    public static String installId(Context context, FlightUser user) {
        if (user != null && !user.allows(context, Permission.SEND_USER_DATA)) {
            return generateAnonymousUUID();
        }
        return Installation.id(context);
    }

    /**
     * The device's advertising id, read off the main thread; the install id where there is none.
     */
    public static Single<String> deviceId(Context context, FlightUser user) {
        return Single.fromCallable(() -> {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (info != null && info.getId() != null && !info.isLimitAdTrackingEnabled()) {
                    return info.getId();
                }
            } catch (Exception e) {
                // no play services: fall back to the install id
            }
            return installId(context, user);
        }).subscribeOn(Schedulers.io());
    }

    public static String operatingSystem() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * App name and version, then the system's own agent.
     */
    public static String createUserAgent(Context context) {
        return context.getPackageName() + "/" + appVersionName(context, true) + " (" + operatingSystem() + "; "
                + deviceName() + ") " + System.getProperty("http.agent", "");
    }

    /**
     * A signed-in user is fetched from the user service and stored when the app is online; else
     * the stored user is used.
     */
    public static FlightUser loadUser(Context context, String authToken, APIWrapper apiWrap, DatabaseWrapper dbWrap) {
        if (authToken != null && !authToken.isEmpty() && isOnline(context)) {
            Optional<EnsureUser> ensureUser = apiWrap.loadEnsureUser(authToken, new WeakReference<>(context));
            if (ensureUser.isPresent()) {
                FlightUser user = new FlightUser(ensureUser.get());
                dbWrap.replaceUser(user);
                return user;
            }
        }
        return dbWrap.selectUser();
    }

    /**
     * Opens the hotel search for the flight's stay: in the hotel app where it is installed, else on
     * the hotel site, as the leadout's cross-sell banner does.
     */
    public static void launchHotelApp(Activity activity, Flight flight, APIServices services, Session session) {
        CrosssaleBannerDataProvider dataProvider = new CrosssaleBannerDataProvider(activity);
        DateTimeFormatter unixDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd");
        DateTimeFormatter germanDateFormat = DateTimeFormat.forPattern("dd.MM.yyyy");
        Flight.Leg outbound = flight.getLeg(Flight.LEG_OUTBOUND);
        Flight.Leg back = flight.isSingle() ? outbound : flight.getLeg(Flight.LEG_RETURN);
        dataProvider.setArrivalUnixDatePattern(unixDateFormat.print(outbound.getDepartureDate()));
        dataProvider.setDepartureUnixDatePattern(unixDateFormat.print(back.getDepartureDate()));
        dataProvider.setArrivalGermanDatePattern(germanDateFormat.print(outbound.getDepartureDate()));
        dataProvider.setDepartureGermanDatePattern(germanDateFormat.print(back.getDepartureDate()));
        dataProvider.setNumAdults(flight.getNumAdults());
        dataProvider.setNumChildren(flight.getNumChildren());
        dataProvider.setNumInfants(flight.getNumInfants());
        dataProvider.setLocation(outbound.getArrivalAirportCode());
        boolean hotelAppInstalled = activity.getPackageManager().getLaunchIntentForPackage("de.zalmebex.android.hotel") != null;
        String url = hotelAppInstalled ? dataProvider.provideAppUrl() : dataProvider.provideWebUrl();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
