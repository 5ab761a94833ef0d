/*
 * Sends device, app and account attributes to the CRM backend as a JSON array of {name, value}
 * objects, and reports opened push notifications. createOrUpdateContact first fetches the Firebase
 * instance token. Then, on a new thread, it gets the SSO tokens and, only if the second token
 * exists, builds the attributes with prepareAttributes and posts them through ApiCRM.
 * updatePushPreferences reuses the same attribute set and appends one subscription flag with its
 * opt-in or opt-out date. A contact key kept in default SharedPreferences ties these together:
 * prepareAttributes creates and saves it on first contact, and updatePushPreferences sends nothing
 * until it exists.
 */
package de.zalmebex.android.flight.utils.crm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.util.Pair;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.api.ApiCRM;
import de.zalmebex.android.flight.utils.Util;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

import reise.idealo.library.account.ApiUserService;
import reise.idealo.library.account.account_util.AccountHelper;
import reise.idealo.library.account.model.EnsureUser;
import reise.idealo.library.account.model.Token;

public class CrmHelper {
    private static final String TAG = CrmHelper.class.getSimpleName();

    /**
     * Each subscription key has derived _OptInDate and _OptOutDate keys, e.g.
     * SubscriptionPriceAlertPush_OptInDate, and a flag is always sent together with one of its
     * dates.
     */
    private static final String keyPriceAlert = "SubscriptionPriceAlertPush";
    private static final String keyPriceAlertOptInDate = keyPriceAlert + "_OptInDate";
    private static final String keyPriceAlertOptOutDate = keyPriceAlert + "_OptOutDate";
    public static final String keyPriceDrop = "SubscriptionSpecialPush";
    private static final String keyPriceDropOptInDate = keyPriceDrop + "_OptInDate";
    private static final String keyPriceDropOptOutDate = keyPriceDrop + "_OptOutDate";
    public static final String keyTravelDeals = "SubscriptionBargainPush";
    private static final String keyTravelDealsOptIntDate = keyTravelDeals + "_OptInDate";
    private static final String keyTravelDealsOptOutDate = keyTravelDeals + "_OptOutDate";

    /**
     * Preference key under which the generated CRM contact key is stored; while it is absent,
     * prepareAttributes treats the call as a first contact.
     */
    public static final String contactKey = "contactKey";
    private static final String keyDeviceId = "Device ID";
    public static final String keyAdults = "adults";
    public static final String keyChildren = "children";
    public static final String keyInfants = "infants";
    public static final String keyComfortClass = "comfortClass";
    public static final String keyDirectFlight = "directFlight";

    public static final String keyOutboundAirportStart = "outboundAirportStart";
    public static final String keyOutboundAirportArrival = "outboundAirportArrival";
    public static final String keyOutboundStartDate = "outboundStartDate";
    public static final String keyReturnStartDate = "returnStartDate";

    /**
     * The same "_m" name is used by FlightFirebaseService when it copies a message's identifier
     * into the notification intent.
     */
    public static final String uniqueNotificationIdentifierKey = "_m";

    public static void createOrUpdateContact(final Context context, final APIWrapper apiWrapper) {
        // The instance token arrives asynchronously; if the task fails or has no result, nothing
        // is sent to the CRM.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener((task) -> {
          if (task.isSuccessful() && task.getResult() != null) {
            final String token = task.getResult().getToken();
            createOrUpdateContact(context, apiWrapper, token);
          }
        });
    }

    public enum NotificationType {
        PRICE_ALERT,
        TRAVEL_DEALS,
        PRICE_DROP
    }

    private static void createOrUpdateContact(final Context context, final APIWrapper apiWrapper, final String systemToken) {
        new Thread(() -> {
            // Runs on its own thread because the SSO token, advertising ID and user lookups below
            // return their results directly, and the advertising ID may not be fetched on the main
            // thread.
            final Pair<Token, Token> tokens = apiWrapper.getSsoApi().getTokens();

            // Only the second token's access token is used; without it the contact is neither
            // created nor updated.
            if (tokens.second != null) {
                final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                final String contactKeyValue = sharedPreferences.getString(contactKey, null);

                // contactKeyValue may be null here, in which case prepareAttributes adds the
                // default subscriptions and stores a new key.
                final JsonArray jsonArray = prepareAttributes(context, apiWrapper.getUserServiceApi(), tokens.second.getAccessToken(), systemToken, contactKeyValue);

                ApiCRM.get().createOrUpdateContact(tokens.second.getAccessToken(), jsonArray);
            }
        }).start();
    }

  /**
   * Sends the full attribute set plus one subscription change. For example, PRICE_DROP with
   * subscribed=false appends SubscriptionSpecialPush=false and SubscriptionSpecialPush_OptOutDate
   * set to today as yyyy-MM-dd.
   */
  public static void updatePushPreferences(final Context context,
                                           final APIWrapper apiWrapper,
                                           final NotificationType type,
                                           final boolean subscribed) {
        new Thread(() -> {
            final Pair<Token, Token> tokens = apiWrapper.getSsoApi().getTokens();

          if (tokens.second != null) {
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            final String contactKeyValue = sharedPreferences.getString(contactKey, null);

            // Without a stored contact key nothing is sent, so this path never creates a contact.
            // Because the key is non-null, prepareAttributes skips its first-contact defaults, and
            // the null system token leaves out the System Token entry.
            if (contactKeyValue != null) {
              final JsonArray jsonArray = prepareAttributes(context, apiWrapper.getUserServiceApi(), tokens.second.getAccessToken(), null, contactKeyValue);

              // Locale.US keeps the digits ASCII whatever the device locale is; the day itself
              // comes from the device's default time zone.
              String optDateString = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

              switch (type) {
                case PRICE_ALERT:
                  addValuesIntoArrayObject(jsonArray, keyPriceAlert, subscribed);
                  addValuesIntoArrayObject(jsonArray,
                                           subscribed ? keyPriceAlertOptInDate : keyPriceAlertOptOutDate,
                                           optDateString);
                  break;
                case TRAVEL_DEALS:
                  addValuesIntoArrayObject(jsonArray, keyTravelDeals, subscribed);
                  addValuesIntoArrayObject(jsonArray,
                                           subscribed ? keyTravelDealsOptIntDate : keyTravelDealsOptOutDate,
                                           optDateString);
                  break;
                case PRICE_DROP:
                  addValuesIntoArrayObject(jsonArray, keyPriceDrop, subscribed);
                  addValuesIntoArrayObject(jsonArray,
                                           subscribed ? keyPriceDropOptInDate : keyPriceDropOptOutDate,
                                           optDateString);
                  break;
              }
                ApiCRM.get().createOrUpdateContact(tokens.second.getAccessToken(), jsonArray);
            }
          }
        }).start();
    }

    /**
     * Looks up the advertising ID on a new thread and marks the notification as opened with it; if
     * the lookup fails, an empty ID is sent.
     */
    public static void salesForceNotificationOpenTracking(final Context context, final String notificationIdentifier) {
        new Thread(() -> {
            final String advertisingId = getAdvertisingId(context);
            ApiCRM.get().markNotificationAsOpen(notificationIdentifier, advertisingId);
        }).start();
    }

    /**
     * Builds the common attribute list. When contactKeyValue is null, it generates a UUID, saves
     * it to default SharedPreferences and adds travel-deal and price-drop opt-ins dated today. For
     * a signed-in user it also adds a SHA-256 hash of the SSO id and, if the user lookup succeeds,
     * the city and names.
     */
    private static JsonArray prepareAttributes(final Context context,
                                               final ApiUserService apiUserService,
                                               final String accessToken,
                                               final String systemToken,
                                               String contactKeyValue) {
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

        final JsonArray jsonArray = new JsonArray();
        // Empty string when the advertising ID lookup throws.
        addValuesIntoArrayObject(jsonArray, keyDeviceId, getAdvertisingId(context));
        addValuesIntoArrayObject(jsonArray, "Application Version", "3.2.10");

        String tabletOrMobile = "";

        addValuesIntoArrayObject(jsonArray, "Device", tabletOrMobile);
        addValuesIntoArrayObject(jsonArray, "Device Language", Locale.getDefault().toString());
        addValuesIntoArrayObject(jsonArray, "Device Type", "");
        addValuesIntoArrayObject(jsonArray, "Hardware ID", Build.MANUFACTURER + " " + Build.MODEL);
        addValuesIntoArrayObject(jsonArray, "LastAppUsageDate", date);
        addValuesIntoArrayObject(jsonArray, "Platform", "Android OS");
        addValuesIntoArrayObject(jsonArray, "Platform Version", Build.VERSION.RELEASE);
        // Lowercased country of the default locale, e.g. de_DE gives "de"; it is empty if the
        // locale has no country.
        addValuesIntoArrayObject(jsonArray, "SiteID", Locale.getDefault().getCountry().toLowerCase());
        // Only createOrUpdateContact passes a token; preference updates leave this entry out.
        if (systemToken != null) {
            addValuesIntoArrayObject(jsonArray, "System Token", systemToken);
        }

        final DateTime dateTime = DateTime.now();

        // Offset from UTC in seconds at the current instant. Joda returns milliseconds, so UTC+2
        // gives 7200000 / 1000 = 7200, and daylight saving is included because the offset is taken
        // at now.
        addValuesIntoArrayObject(jsonArray, "Time Zone", String.valueOf(dateTime.getZone().getOffset(dateTime) / 1000));

        // first contact: subscribe to the default channels and remember a new contact key
        if (contactKeyValue == null) {
            // Default subscriptions for a new contact; price alerts are not opted in here.
            addValuesIntoArrayObject(jsonArray, keyTravelDeals, true);
            addValuesIntoArrayObject(jsonArray, keyTravelDealsOptIntDate, date);

            addValuesIntoArrayObject(jsonArray, keyPriceDrop, true);
            addValuesIntoArrayObject(jsonArray, keyPriceDropOptInDate, date);

            // apply() writes to disk asynchronously but updates the in-memory preferences at once,
            // so the next call already sees the key.
            contactKeyValue = Util.generateUUID(false);

            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            sharedPreferences.edit().putString(contactKey, contactKeyValue).apply();
        }

        // Always sent: either the stored key or the one just created.
        addValuesIntoArrayObject(jsonArray, "Contact Key", contactKeyValue);

        String city = "";

        // Account attributes are added only when an auth token is stored.
        if (AccountHelper.hasAuthToken(context)) {

            final String mySsoUserId = AccountHelper.getSsoUid(context);

            try {
                final MessageDigest digest = MessageDigest.getInstance("SHA-256");
                // The SSO user id is sent as a 64-character lowercase hex SHA-256 digest rather
                // than in plain form; if SHA-256 is unavailable, the entry is skipped.
                addValuesIntoArrayObject(jsonArray, "SSO_userID", bytesToHex(digest.digest(mySsoUserId.getBytes(StandardCharsets.UTF_8))));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            // Runs on the worker thread with the context held weakly; a null result leaves out the
            // city and names.
            final EnsureUser ensureUser = apiUserService.fetchEnsuredUser(accessToken, new WeakReference<>(context), 3);

            if (ensureUser != null) {
                // City falls back to the empty string when the user has no address.
                addValuesIntoArrayObject(jsonArray, "City",
                        ensureUser.getAddresses().getAddress() != null ? ensureUser.getAddresses().getAddress().getCity() : city);
                addValuesIntoArrayObject(jsonArray, "First Name", ensureUser.getFirstName());
                addValuesIntoArrayObject(jsonArray, "Last Name", ensureUser.getLastName());
            }

        }

        return jsonArray;
    }

    /**
     * Returns "" rather than propagating when I/O or Play services errors occur.
     */
    private static String getAdvertisingId(final Context context) {
        String advertisingId = "";

        try {
            final AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            advertisingId = adInfo.getId();
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
        return advertisingId;
    }

    /**
     * Appends {"name": key, "value": value}; Gson stores a null value as JSON null.
     */
    private static void addValuesIntoArrayObject(final JsonArray jsonArray, final String key, final String value) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", key);
        jsonObject.addProperty("value", value);
        jsonArray.add(jsonObject);
    }

    /**
     * Boolean variant, so flags are sent as JSON true/false rather than as strings.
     */
    private static void addValuesIntoArrayObject(final JsonArray jsonArray, final String key, final boolean value) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", key);
        jsonObject.addProperty("value", Boolean.valueOf(value));
        jsonArray.add(jsonObject);
    }

    /**
     * Lowercase hex with two characters per byte, e.g. {0x0A, (byte) 0xFF} gives "0aff"; an empty
     * array gives "".
     */
    public static String bytesToHex(byte[] in) {
        StringBuilder builder = new StringBuilder();
        for(byte b: in) {
            // Masking with 0xFF maps a negative byte to 0–255; without it, -1 would print as
            // ffffffff.
            String s = Integer.toHexString(b&0xFF);
            // Single digits are padded so every byte takes exactly two characters.
            if(s.length()==1) builder.append('0');
            builder.append(s);
        }
        return builder.toString() ;
    }
}
