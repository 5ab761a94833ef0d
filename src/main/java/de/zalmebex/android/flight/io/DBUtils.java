/*
 * Defines the SQLite table and column names of the flight data layer, and converts between
 * database rows and model objects. A row arrives as a String array and is read by fixed position,
 * so each reader depends on the column order of the query that produced it. SimpleResult also has
 * a writer that builds the same layout in reverse. The remaining helpers load SQL text from app
 * assets, double quotes for SQL literals, set up a DefaultSqlResultRowEmitter, expose the Filter
 * columns and their defaults as lookup maps, and put typed values into ContentValues. Every member
 * is static and every field is final.
 */
package de.zalmebex.android.flight.io;

import android.content.ContentValues;
import android.content.Context;

import de.zalmebex.android.flight.api.APIService;
import de.zalmebex.android.flight.io.emitters.CharFromStreamEmitter;
import de.zalmebex.android.flight.io.emitters.DefaultSqlResultRowEmitter;
import de.zalmebex.android.flight.models.Airline;
import de.zalmebex.android.flight.models.Airport;
import de.zalmebex.android.flight.models.AirportType;
import de.zalmebex.android.flight.models.Alliance;
import de.zalmebex.android.flight.models.City;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.Payment;
import de.zalmebex.android.flight.models.Shop;
import de.zalmebex.android.flight.models.SimpleResult;
import de.zalmebex.android.reise.utils.Util;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;
import org.joda.time.DateTime;

/**
 * Constants hold bare column names with no table prefix, and several tables reuse the same names
 * (_id, Flight_id, timestamp, Airline_id, Shop_id, Payment_id). A column constant therefore only
 * identifies a column together with its TABLE_ constant, and joins must qualify these names with
 * the table to avoid ambiguous-column errors in SQLite.
 */
public class DBUtils {
    /**
     * FlightLeg columns: an _id key, the departure and arrival IATA codes, and a departure date.
     */
    public static final String FLIGHTLEG_ID = "_id";
    public static final String FLIGHTLEG_DEPARTUREIATA = "departureIata";
    public static final String FLIGHTLEG_ARRIVALIATA = "arrivalIata";
    public static final String FLIGHTLEG_DEPARTUREDATE = "departureDate";
    public static final String TABLE_FLIGHTLEG = "FlightLeg";
    /**
     * Flight columns. The two *FlightLeg_id columns sit next to the passenger counts, comfort
     * class and watchlist date that newFlight reads back by position.
     */
    public static final String FLIGHT_ID = "_id";
    public static final String FLIGHT_RETURNFLIGHTLEG_ID = "ReturnFlightLeg_id";
    public static final String FLIGHT_MD5CHECKSUM = "md5CheckSum";
    public static final String FLIGHT_OUTBOUNDFLIGHTLEG_ID = "OutboundFlightLeg_id";
    public static final String FLIGHT_VISIBLE = "visible";
    public static final String FLIGHT_COMFORTCLASS = "comfortClass";
    public static final String FLIGHT_FLIGHTTYPE = "flightType";
    public static final String FLIGHT_NUMINFANTS = "numInfants";
    public static final String FLIGHT_NUMCHILDREN = "numChildren";
    public static final String FLIGHT_NUMADULTS = "numAdults";
    public static final String FLIGHT_TINYID = "tinyId";
    public static final String FLIGHT_SETONWATCHLISTDATE = "setOnWatchlistDate";
    public static final String FLIGHT_TIMESTAMP = "timestamp";
    /**
     * Package-private generic timestamp name, with the same value as FLIGHT_TIMESTAMP,
     * FILTER_TIMESTAMP and the user and tracking timestamp constants.
     */
    static final String TIMESTAMP = "timestamp";
    public static final String TABLE_FLIGHT = "Flight";
    public static final String AIRLINE_NAME = "name";
    public static final String AIRLINE_CODE = "code";
    public static final String AIRLINE_SHORTNAME = "shortName";
    public static final String TABLE_AIRLINE = "Airline";
    /**
     * Flight_Airline has exactly the two id columns declared below it, pairing a Flight_id with an
     * Airline_id.
     */
    public static final String TABLE_FLIGHT_AIRLINE = "Flight_Airline";
    public static final String FLIGHT_AIRLINE_AIRLINE_ID = "Airline_id";
    public static final String FLIGHT_AIRLINE_FLIGHT_ID = "Flight_id";
    public static final String RESULT_ID = "_id";
    public static final String RESULT_FLIGHT_ID = "Flight_id";
    /**
     * Result refers to its outbound and return trips both by id and by the clusterKey columns
     * declared just below. The Offer constants further down reuse the same two clusterKey column
     * names.
     */
    public static final String RESULT_OUTBOUNDTRIP_ID = "outboundTrip_id";
    public static final String RESULT_RETURNTRIP_ID = "returnTrip_id";
    public static final String TABLE_RESULT = "Result";
    public static final String RESULT_OUTBOUNDTRIP_CLUSTERKEY = "outboundTrip_clusterKey";
    public static final String RESULT_RETURNTRIP_CLUSTERKEY = "returnTrip_clusterKey";
    /**
     * The value is setOnWatchlistDate, the same string as FLIGHT_SETONWATCHLISTDATE. When writing
     * SQL, use this value, not the bookmark wording of the constant name.
     */
    public static final String RESULT_BOOKMARK_DATE = "setOnWatchlistDate";
    public static final String SHOP_NAME = "name";
    public static final String SHOP_ID = "_id";
    public static final String SHOP_LOGO = "logo";
    public static final String SHOP_WEIGHT = "weight";
    public static final String SHOP_PAYMENTS = "payments";
    public static final String TABLE_SHOP = "Shop";
    /**
     * Flight_Shop and Flight_Payment follow the Flight_Airline pattern: two id columns and nothing
     * else.
     */
    public static final String TABLE_FLIGHT_SHOP = "Flight_Shop";
    public static final String FLIGHT_SHOP_FLIGHT_ID = "Flight_id";
    public static final String FLIGHT_SHOP_SHOP_ID = "Shop_id";
    public static final String PAYMENT_TYPE = "paymentType";
    public static final String PAYMENT_CODE = "code";
    public static final String PAYMENT_POPULARITY = "popularity";
    public static final String TABLE_PAYMENT = "Payment";
    /**
     * Offer_Payment stores a price for each Offer_id and Payment_id pair, so one offer can carry
     * several prices, one per payment.
     */
    public static final String TABLE_OFFER_PAYMENT = "Offer_Payment";
    public static final String OFFER_PAYMENT_OFFER_ID = "Offer_id";
    public static final String OFFER_PAYMENT_PAYMENT_ID = "Payment_id";
    public static final String OFFER_PAYMENT_PRICE = "price";
    public static final String TABLE_FLIGHT_PAYMENT = "Flight_Payment";
    public static final String FLIGHT_PAYMENT_FLIGHT_ID = "Flight_id";
    public static final String FLIGHT_PAYMENT_PAYMENT_ID = "Payment_id";
    /**
     * Trip keeps both durationMinutes and duration as separate columns. Leg also has its own
     * duration column with the same name.
     */
    public static final String TRIP_DURATIONMINUTES = "durationMinutes";
    public static final String TRIP_MAXSTOPOVERMINUTES = "maxStopoverMinutes";
    public static final String TRIP_DURATION = "duration";
    public static final String TABLE_TRIP = "Trip";
    public static final String LEG_ARRIVALIATA = "arrivalIata";
    public static final String LEG_FLIGHTNUMBER = "flightnumber";
    public static final String LEG_AIRLINECODE = "airlineCode";
    public static final String LEG_ARRIVALTIME = "arrivalTime";
    public static final String LEG_DEPARTUREIATA = "departureIata";
    public static final String LEG_DEPARTURETIME = "departureTime";
    public static final String LEG_TRIP_ID = "Trip_id";
    public static final String LEG_DURATION = "duration";
    public static final String TABLE_LEG = "Leg";
    /**
     * Offer columns: both price and priceCeil, plus currency, booking id, deeplink and the Shop
     * and Flight foreign id columns.
     */
    public static final String OFFER_BOOKINGID = "bookingId";
    public static final String OFFER_PRICE_CEIL = "priceCeil";
    public static final String OFFER_CURRENCY = "currency";
    public static final String OFFER_PRICE = "price";
    public static final String OFFER_RETURNTRIP_CLUSTERKEY = "returnTrip_clusterKey";
    public static final String OFFER_OUTBOUNDTRIP_CLUSTERKEY = "outboundTrip_clusterKey";
    public static final String OFFER_SHOP_ID = "Shop_id";
    public static final String OFFER_FLIGHT_ID = "Flight_id";
    public static final String TABLE_OFFER = "Offer";
    public static final String OFFER_DEEPLINK = "deeplink";
    /**
     * Filter columns mostly come in pairs, a value and a matching Active flag. filterNames and
     * filterDefaultValues spell these names as literals rather than through these constants, so
     * renaming a column value here means editing those maps as well.
     */
    public static final String FILTER_DURATION_TOTAL_ACTIVE = "durationTotalActive";
    public static final String FILTER_DURATION_OUTBOUND_ACTIVE = "durationOutboundActive";
    public static final String FILTER_DURATION_RETURN_ACTIVE = "durationReturnActive";
    public static final String FILTER_DURATION_TOTAL = "durationTotal";
    public static final String FILTER_DURATION_OUTBOUND = "durationOutbound";
    public static final String FILTER_DURATION_RETURN = "durationReturn";
    public static final String FILTER_STOPOVER = "stopover";
    public static final String FILTER_STOPOVER_ACTIVE = "stopoverActive";
    public static final String FILTER_STOPS = "stops";
    public static final String FILTER_STOPS_ACTIVE = "stopsActive";
    public static final String FILTER_PRICE = "price";
    public static final String FILTER_PRICE_ACTIVE = "priceActive";
    public static final String FILTER_OUTBOUND_DEPARTURE_FROM = "outboundDepartureFrom";
    public static final String FILTER_OUTBOUND_DEPARTURE_TO = "outboundDepartureTo";
    public static final String FILTER_OUTBOUND_DEPARTURE_ACTIVE = "outboundDepartureActive";
    public static final String FILTER_RETURN_DEPARTURE_FROM = "returnDepartureFrom";
    public static final String FILTER_RETURN_DEPARTURE_TO = "returnDepartureTo";
    public static final String FILTER_RETURN_DEPARTURE_ACTIVE = "returnDepartureActive";
    public static final String FILTER_OUTBOUND_ARRIVAL_FROM = "outboundArrivalFrom";
    public static final String FILTER_OUTBOUND_ARRIVAL_TO = "outboundArrivalTo";
    public static final String FILTER_OUTBOUND_ARRIVAL_ACTIVE = "outboundArrivalActive";
    public static final String FILTER_RETURN_ARRIVAL_FROM = "returnArrivalFrom";
    public static final String FILTER_RETURN_ARRIVAL_TO = "returnArrivalTo";
    public static final String FILTER_RETURN_ARRIVAL_ACTIVE = "returnArrivalActive";
    public static final String FILTER_TIMESTAMP = "timestamp";
    public static final String FILTER_FLIGHT_ID = "Flight_id";
    private static final String FILTER_ID = "_id";
    public static final String TABLE_FILTER = "Filter";
    /**
     * Filter link tables. The airline, alliance, payment and shop links are keyed by numeric ids.
     * The two airport link tables store the airport's IATA text (Airport_iata) together with
     * Filter_id.
     */
    public static final String FILTER_ALLIANCE_ALLIANCE_ID = "Alliance_id";
    public static final String FILTER_ALLIANCE_FILTER_ID = "Filter_id";
    public static final String TABLE_FILTER_ALLIANCE = "Filter_Alliance";
    public static final String FILTER_AIRLINE_AIRLINE_ID = "Airline_id";
    public static final String FILTER_AIRLINE_FILTER_ID = "Filter_id";
    public static final String TABLE_FILTER_AIRLINE = "Filter_Airline";
    public static final String FILTER_PAYMENT_PAYMENT_ID = "Payment_id";
    public static final String FILTER_PAYMENT_FILTER_ID = "Filter_id";
    public static final String TABLE_FILTER_PAYMENT = "Filter_Payment";
    public static final String FILTER_SHOP_SHOP_ID = "Shop_id";
    public static final String FILTER_SHOP_FILTER_ID = "Filter_id";
    public static final String TABLE_FILTER_SHOP = "Filter_Shop";
    public static final String FILTER_AIRPORTOUTBOUND_FILTER_ID = "Filter_id";
    public static final String FILTER_AIRPORTOUTBOUND_IATA = "Airport_iata";
    public static final String TABLE_FILTER_AIRPORTOUTBOUND = "Filter_AirportOutbound";
    public static final String FILTER_AIRPORTRETURN_FILTER_ID = "Filter_id";
    public static final String FILTER_AIRPORTRETURN_IATA = "Airport_iata";
    public static final String TABLE_FILTER_AIRPORTRETURN = "Filter_AirportReturn";
    public static final String FILTER_AIRLINES_ACTIVE = "airlinesActive";
    public static final String FILTER_PAYMENTS_ACTIVE = "paymentsActive";
    public static final String FILTER_ALLIANCES_ACTIVE = "alliancesActive";
    public static final String FILTER_SHOPS_ACTIVE = "shopsActive";
    public static final String FILTER_AIRPORTS_OUTBOUND_ACTIVE = "airportsOutboundActive";
    public static final String FILTER_AIRPORTS_RETURN_ACTIVE = "airportsReturnActive";
    /**
     * The user, address, extra-traveller and visit-tracking tables are package-private, visible
     * only inside this io package.
     */
    static final String TABLE_USER = "User";
    static final String TABLE_ADDRESS = "Address";
    static final String TABLE_EXTRATRAVELLER = "ExtraTraveller";
    static final String TABLE_VISIT_TRACKING = "VisitTracking";
    private static final String TAG = DBUtils.class.getName();
    static final String USER_ID = "_id";
    static final String USER_ACCOUNT_EMAIL = "accountEmail";
    static final String USER_GENDER = "gender";
    static final String USER_FIRSTNAME = "firstName";
    static final String USER_LASTNAME = "lastName";
    static final String USER_DATEOFBIRTH = "dateOfBirth";
    static final String USER_EMAIL = "email";
    static final String USER_PHONENUMBER = "phoneNumber";
    private static final String USER_PHONEAREA = "phoneArea";
    private static final String USER_CREATED = "created";
    static final String USER_TIMESTAMP = "timestamp";
    /**
     * The array order differs from the declaration order above: phoneArea comes before
     * phoneNumber, and email comes after them. It also includes the private phoneArea and created
     * columns. Index-based readers of User rows must follow this array.
     */
    static final String[] TABLE_USER_ALL_COLUMNS = new String[]{"_id", "accountEmail", "gender", "firstName", "lastName", "dateOfBirth", "phoneArea", "phoneNumber", "email", "created", "timestamp"};
    static final String ADDRESS_ID = "_id";
    static final String ADDRESS_ACCOUNT_EMAIL = "accountEmail";
    static final String ADDRESS_DEFAULT_ADDRESS = "defaultAddress";
    static final String ADDRESS_STREET = "street";
    static final String ADDRESS_POSTALCODE = "postalCode";
    static final String ADDRESS_CITYNAME = "cityName";
    static final String ADDRESS_COUNTRYCODE = "countryCode";
    static final String ADDRESS_TIMESTAMP = "timestamp";
    /**
     * Follows the same order as the ADDRESS_ constants declared above, starting with _id and
     * ending with timestamp.
     */
    static final String[] TABLE_ADDRESS_ALL_COLUMNS = new String[]{"_id", "accountEmail", "defaultAddress", "street", "postalCode", "cityName", "countryCode", "timestamp"};
    static final String EXTRATRAVELLER_ID = "_id";
    static final String EXTRATRAVELLER_GENDER = "gender";
    static final String EXTRATRAVELLER_FIRSTNAME = "firstName";
    static final String EXTRATRAVELLER_LASTNAME = "lastName";
    static final String EXTRATRAVELLER_DATEOFBIRTH = "dateOfBirth";
    private static final String EXTRATRAVELLER_VISA = "visa";
    private static final String EXTRATRAVELLER_TIMESTAMP = "timestamp";
    /**
     * Follows the declaration order and includes the private visa and timestamp columns, which
     * have no package-visible constant.
     */
    static final String[] TABLE_EXTRATRAVELLER_ALL_COLUMNS = new String[]{"_id", "gender", "firstName", "lastName", "dateOfBirth", "visa", "timestamp"};
    static final String VISIT_TRACKING_ID = "_id";
    static final String VISIT_TRACKING_SESSIONID = "sessionId";
    static final String VISIT_TRACKING_VISITORID = "visitorId";
    /**
     * The constant named SSOUSERID holds the column zalmebexSsoUserId, while USERSERVICE_USERID
     * holds ssoUserId. Pick a column by the constant's value, not its name.
     */
    static final String VISIT_TRACKING_SSOUSERID = "zalmebexSsoUserId";
    static final String VISIT_TRACKING_USERSERVICE_USERID = "ssoUserId";
    static final String VISIT_TRACKING_DEVICEID = "deviceId";
    static final String VISIT_TRACKING_DEVICETYPE = "deviceType";
    static final String VISIT_TRACKING_DEVICENAME = "deviceName";
    static final String VISIT_TRACKING_DEVICE = "device";
    static final String VISIT_TRACKING_OPERATINGSYSTEM = "operatingSystem";
    static final String VISIT_TRACKING_USERAGENT = "userAgent";
    static final String VISIT_TRACKING_BRAND = "brand";
    static final String VISIT_TRACKING_PRODUCT = "product";
    static final String VISIT_TRACKING_APPLICATION = "application";
    static final String VISIT_TRACKING_APPVERSION = "appVersion";
    static final String VISIT_TRACKING_LOCALE = "locale";
    /**
     * The column value is newZalmebexUser. Match it by that string, not by the constant's name.
     */
    static final String VISIT_TRACKING_NEWIDEALOUSER = "newZalmebexUser";
    static final String VISIT_TRACKING_FIRSTVISITDATE = "firstVisitDate";
    static final String VISIT_TRACKING_PRODUCTVISITCOUNT = "productVisitCount";
    static final String VISIT_TRACKING_CAMPAIGNID = "campaignId";
    static final String VISIT_TRACKING_REFERRER = "referrer";
    static final String VISIT_TRACKING_ENTRY = "entry";
    static final String VISIT_TRACKING_PID = "pid";
    static final String VISIT_TRACKING_SK = "sk";
    static final String VISIT_TRACKING_SITE = "site";
    static final String VISIT_TRACKING_DOCUMENTVERSION = "documentVersion";
    static final String VISIT_TRACKING_TIMESTAMP = "timestamp";
    /**
     * ssoUserId comes before zalmebexSsoUserId here, the reverse of the constant order above.
     * Anything reading these rows by index must follow this array.
     */
    static final String[] TABLE_VISIT_TRACKING_ALL_COLUMNS = new String[]{"_id", "sessionId", "visitorId", "ssoUserId", "zalmebexSsoUserId", "deviceId", "deviceType", "deviceName", "device", "operatingSystem", "userAgent", "brand", "product", "application", "appVersion", "locale", "newZalmebexUser", "firstVisitDate", "productVisitCount", "campaignId", "referrer", "entry", "pid", "sk", "site", "documentVersion", "timestamp"};
    /**
     * ApiService columns: _id, name and url.
     */
    static final String APISERVICE_ID = "_id";
    static final String APISERVICE_NAME = "name";
    static final String APISERVICE_URL = "url";
    static final String TABLE_APISERVICE = "ApiService";

    /**
     * Builds a Flight from a row that must have at least 15 slots. Slots 0–5 are the id, comfort
     * class code, adult, child and infant counts, and watchlist date. Slots 6–8 are the outbound
     * leg, 9–11 the optional return leg, 13 the timestamp and 14 the tiny id. Slot 12 is not read.
     * The numeric slots that are always read must be non-null numeric text, or Long.valueOf or
     * Integer.valueOf throws NumberFormatException.
     */
    static Flight newFlight(final String[] temp) {
        final Flight flight = new Flight();
        flight.setFlightId(Long.valueOf(temp[0]));
        // The stored integer code is mapped to an enum through Flight.ComfortClass.valueOf(int),
        // which is not the standard name-based enum lookup.
        flight.setComfortClass(Flight.ComfortClass.valueOf(Integer.valueOf(temp[1])));
        flight.setNumAdults(Integer.valueOf(temp[2]));
        flight.setNumChildren(Integer.valueOf(temp[3]));
        flight.setNumInfants(Integer.valueOf(temp[4]));
        flight.setWatchlistDate(Long.valueOf(temp[5]));
        Flight.Leg outboundLeg = new Flight.Leg();
        outboundLeg.setDepartureAirportCode(temp[6]);
        outboundLeg.setArrivalAirportCode(temp[7]);
        // Slot 8 holds epoch milliseconds, which Joda interprets in the default time zone.
        outboundLeg.setDepartureDate(new DateTime(Long.valueOf(temp[8])));
        flight.addLeg(outboundLeg);

        // The return leg is added only when all three of slots 9–11 are non-null. If any of them
        // is null, the flight keeps just the outbound leg. For example, a row with slot 9 set but
        // slot 11 null gives a one-leg flight, not an error.
        if (temp[9] != null && temp[10] != null && temp[11] != null) {
            Flight.Leg returnLeg = new Flight.Leg();
            returnLeg.setDepartureAirportCode(temp[9]);
            returnLeg.setArrivalAirportCode(temp[10]);
            returnLeg.setDepartureDate(new DateTime(Long.valueOf(temp[11])));
            flight.addLeg(returnLeg);
        }

        // Slot 13 must be non-null. Replacing the space between date and time with T turns text
        // like "date time" into "dateTtime" before Util.parseDateTime reads it. The result is
        // stored as milliseconds.
        flight.setTimestamp(Util.parseDateTime(temp[13].replace(' ', 'T')).getMillis());
        flight.setTinyId(temp[14]);
        return flight;
    }

    /**
     * Builds an Airport from at least 14 slots: selected and enabled flags, type code, id, IATA,
     * name, latitude, longitude, city id and name, country name and code, popularity, and metro.
     */
    static Airport newAirport(final String[] temp) {
        new StringBuilder().append("SUGGESTS newAirport=").append(Arrays.toString(temp));
        Airport airport = new Airport();
        // Only the exact text "1" counts as true. "0", "true" or null all give false.
        airport.setSelected("1".equals(temp[0]));
        airport.setEnabled("1".equals(temp[1]));
        // "0" maps to DEPART, "1" to ARRIVE, and any other text to STOPOVER. A null slot 2 makes
        // the String switch throw NullPointerException, so this slot must always be present.
        switch (temp[2]) {
            case "0":
                airport.setType(AirportType.DEPART);
                break;
            case "1":
                airport.setType(AirportType.ARRIVE);
                break;
            default:
                airport.setType(AirportType.STOPOVER);
                break;
        }
        // The id, latitude, longitude (slots 3, 6, 7) and popularity (slot 12) are parsed without
        // null checks and must be present.
        airport.setId(Long.valueOf(temp[3]));
        airport.setIata(temp[4]);
        airport.setName(temp[5]);
        airport.setLatitude(Double.valueOf(temp[6]));
        airport.setLongitude(Double.valueOf(temp[7]));
        City city = new City();
        // A City is always attached, even when its id is null. The name in slot 9 is copied
        // whether or not an id was found.
        if (temp[8] != null) {
            city.setId(Integer.valueOf(temp[8]));
        }
        city.setName(temp[9]);
        airport.setCity(city);
        airport.setCountryName(temp[10]);
        airport.setCountryCode(temp[11]);
        airport.setPopularity(Integer.valueOf(temp[12]));
        airport.setMetro(temp[13]);
        new StringBuilder().append("SUGGESTS airport=").append(airport);
        return airport;
    }

    /**
     * Builds an Airline from at least 8 slots: selected flag, id, code, name, short name, alliance
     * id and name, and minimum price. Rows read here always produce an enabled airline.
     */
    static Airline newAirline(final String[] temp) {
        Airline airline = new Airline();
        airline.setEnabled(true);
        airline.setSelected("1".equals(temp[0]));
        airline.setId(Long.valueOf(temp[1]));
        airline.setCode(temp[2]);
        airline.setName(temp[3]);
        airline.setShortName(temp[4]);
        // A non-null slot 5 creates a new Alliance with that id and the name from slot 6.
        if (temp[5] != null) {
            Alliance alliance = new Alliance();
            alliance.setId(Long.valueOf(temp[5]));
            alliance.setName(temp[6]);
            airline.setAlliance(alliance);
        } else {
            // With no alliance id, slot 6 is not read. The airline gets Alliance.NONE, with its id
            // set to 4.
            Alliance alliance = Alliance.NONE;
            alliance.setId(4L);
            airline.setAlliance(alliance);

        }
        // A null slot 7 leaves the minimum price unset instead of failing.
        if (temp[7] != null) {
            airline.setMinPrice(Double.valueOf(temp[7]));
        }
        return airline;
    }

    /**
     * Builds an always-enabled Shop from at least 6 slots: selected flag, id, name, logo, weight
     * and minimum price. Only the id is required to be numeric text.
     */
    static Shop newShop(final String[] temp) {
        final Shop shop = new Shop();
        shop.setEnabled(true);
        shop.setSelected("1".equals(temp[0]));
        shop.setId(Long.valueOf(temp[1]));
        shop.setName(temp[2]);
        shop.setLogo(temp[3]);
        // The weight is parsed as a Float here, while SimpleResult parses its weight slot as a
        // Double.
        if (temp[4] != null) {
            shop.setWeight(Float.valueOf(temp[4]));
        }
        if (temp[5] != null) {
            shop.setMinPrice(Double.valueOf(temp[5]));
        }
        new StringBuilder().append("SHOP_BUG newShop shop=").append(shop);
        return shop;
    }

    /**
     * Builds a Payment from 6 slots: selected flag, id, code, type, popularity and logo. Both id
     * and popularity are parsed without null checks. The code, type and logo may be null.
     */
    static Payment newPayment(final String[] temp) {
        final Payment payment = new Payment();
        payment.setSelected("1".equals(temp[0]));
        payment.setId(Long.valueOf(temp[1]));
        payment.setCode(temp[2]);
        payment.setType(temp[3]);
        payment.setPopularity(Integer.valueOf(temp[4]));
        payment.setLogo(temp[5]);
        return payment;
    }

    /**
     * Reads the 27-slot SimpleResult layout that newSimpleResultRow writes. Text slots pass
     * through unchanged, and every numeric slot becomes null when the slot is null. Slots 0–6
     * describe the outbound trip, 7–13 the return trip, and 14–26 price, shop and bookkeeping
     * fields.
     */
    public static SimpleResult newSimpleResult(final String[] temp) {
        SimpleResult simpleResult = new SimpleResult();
        simpleResult.setOutboundDepartureIata(temp[0]);
        // Times stay as epoch-style longs, so a row value of "1000" becomes 1000L and a null slot
        // becomes null instead of throwing.
        simpleResult.setOutboundDepartureTime(temp[1] != null ? Long.valueOf(temp[1]) : null);
        simpleResult.setOutboundArrivalIata(temp[2]);
        simpleResult.setOutboundArrivalTime(temp[3] != null ? Long.valueOf(temp[3]) : null);
        // The trip duration at slot 4 is kept as text. The numeric duration in minutes comes
        // separately from slot 16, and the same split applies to the return trip at slots 11 and
        // 17.
        simpleResult.setOutboundTripDuration(temp[4]);
        simpleResult.setOutboundNumStops(temp[5] != null ? Integer.valueOf(temp[5]) : null);
        simpleResult.setOutboundAirlines(temp[6]);
        simpleResult.setReturnDepartureIata(temp[7]);
        simpleResult.setReturnDepartureTime(temp[8] != null ? Long.valueOf(temp[8]) : null);
        simpleResult.setReturnArrivalIata(temp[9]);
        simpleResult.setReturnArrivalTime(temp[10] != null ? Long.valueOf(temp[10]) : null);
        simpleResult.setReturnTripDuration(temp[11]);
        simpleResult.setReturnNumStops(temp[12] != null ? Integer.valueOf(temp[12]) : null);
        simpleResult.setReturnAirlines(temp[13]);
        // minPrice (slot 14) is a Double, while minPriceCeil (slot 26) is an Integer. A ceil text
        // such as "12.0" would therefore fail in Integer.valueOf.
        simpleResult.setMinPrice(temp[14] != null ? Double.valueOf(temp[14]) : null);
        simpleResult.setShopId(temp[15] != null ? Long.valueOf(temp[15]) : null);
        simpleResult.setOutboundDurationMinutes(temp[16] != null ? Integer.valueOf(temp[16]) : null);
        simpleResult.setReturnDurationMinutes(temp[17] != null ? Integer.valueOf(temp[17]) : null);
        simpleResult.setLogoUrl(temp[18]);
        simpleResult.setResultId(temp[19] != null ? Long.valueOf(temp[19]) : null);
        simpleResult.setOutboundMaxStopoverMinutes(temp[20] != null ? Integer.valueOf(temp[20]) : null);
        simpleResult.setReturnMaxStopoverMinutes(temp[21] != null ? Integer.valueOf(temp[21]) : null);
        // Unlike newFlight, the timestamp stays as raw text and is not parsed.
        simpleResult.setTimestamp(temp[22]);
        simpleResult.setShopName(temp[23]);
        simpleResult.setDeeplink(temp[24]);
        simpleResult.setWeight(temp[25] != null ? Double.valueOf(temp[25]) : null);
        simpleResult.setMinPriceCeil(temp[26] != null ? Integer.valueOf(temp[26]) : null);
        return simpleResult;
    }

    /**
     * The inverse of newSimpleResult. Each getter goes to the slot its setter reads, and null
     * numbers become null slots. A round trip keeps values: resultId 42L is written as "42" and
     * read back as 42L.
     */
    private static String[] newSimpleResultRow(final SimpleResult simpleResult) {
        // The length 27 covers index 26, the highest slot newSimpleResult reads. Adding a field
        // means growing this array and updating both methods at the same index.
        final String[] temp = new String[27];
        temp[0] = simpleResult.getOutboundDepartureIata();
        temp[1] = simpleResult.getOutboundDepartureTime() != null ? String.valueOf(simpleResult.getOutboundDepartureTime()) : null;
        temp[2] = simpleResult.getOutboundArrivalIata();
        temp[3] = simpleResult.getOutboundArrivalTime() != null ? String.valueOf(simpleResult.getOutboundArrivalTime()) : null;
        temp[4] = simpleResult.getOutboundTripDuration();
        temp[5] = simpleResult.getOutboundNumStops() != null ? String.valueOf(simpleResult.getOutboundNumStops()) : null;
        temp[6] = simpleResult.getOutboundAirlines();
        temp[7] = simpleResult.getReturnDepartureIata();
        temp[8] = simpleResult.getReturnDepartureTime() != null ? String.valueOf(simpleResult.getReturnDepartureTime()) : null;
        temp[9] = simpleResult.getReturnArrivalIata();
        temp[10] = simpleResult.getReturnArrivalTime() != null ? String.valueOf(simpleResult.getReturnArrivalTime()) : null;
        temp[11] = simpleResult.getReturnTripDuration();
        temp[12] = simpleResult.getReturnNumStops() != null ? String.valueOf(simpleResult.getReturnNumStops()) : null;
        temp[13] = simpleResult.getReturnAirlines();
        temp[14] = simpleResult.getMinPrice() != null ? String.valueOf(simpleResult.getMinPrice()) : null;
        temp[15] = simpleResult.getShopId() != null ? String.valueOf(simpleResult.getShopId()) : null;
        temp[16] = simpleResult.getOutboundDurationMinutes() != null ? String.valueOf(simpleResult.getOutboundDurationMinutes()) : null;
        temp[17] = simpleResult.getReturnDurationMinutes() != null ? String.valueOf(simpleResult.getReturnDurationMinutes()) : null;
        temp[18] = simpleResult.getLogoUrl();
        temp[19] = simpleResult.getResultId() != null ? String.valueOf(simpleResult.getResultId()) : null;
        temp[20] = simpleResult.getOutboundMaxStopoverMinutes() != null ? String.valueOf(simpleResult.getOutboundMaxStopoverMinutes()) : null;
        temp[21] = simpleResult.getReturnMaxStopoverMinutes() != null ? String.valueOf(simpleResult.getReturnMaxStopoverMinutes()) : null;
        temp[22] = simpleResult.getTimestamp();
        temp[23] = simpleResult.getShopName();
        temp[24] = simpleResult.getDeeplink();
        temp[25] = simpleResult.getWeight() != null ? String.valueOf(simpleResult.getWeight()) : null;
        temp[26] = simpleResult.getMinPriceCeil() != null ? String.valueOf(simpleResult.getMinPriceCeil()) : null;
        return temp;
    }

    /**
     * A null input returns a new empty list rather than null. Otherwise there is one row per
     * result, in list order, and elements must be non-null because newSimpleResultRow calls their
     * getters directly.
     */
    public static ArrayList<String[]> newSimpleResultRowList(final ArrayList<SimpleResult> simpleResultList) {
        if (simpleResultList == null) {
            return new ArrayList<>();
        } else {
            final ArrayList<String[]> temp = new ArrayList<>();
            for (SimpleResult simpleResult : simpleResultList) {
                temp.add(newSimpleResultRow(simpleResult));
            }
            return temp;
        }
    }

    /**
     * Returns a new mutable list of 19 name and URL pairs on each call, so a caller can change it
     * without affecting later calls.
     */
    public static List<APIService> defaultAPIServices() {
        final List<APIService> apiServices = new ArrayList<>();
        // Several entries share one search endpoint and differ only in their method query
        // parameter. flightSearch uses that endpoint with no method parameter.
        apiServices.add(new APIService("flightAirports", "https://travelapi.example/current/flight/production/SearchAPIRequest?method=statAirports"));
        apiServices.add(new APIService("flightAppconfig", "https://assets.travel.example/assets/flug-app-1.0.0?"));
        apiServices.add(new APIService("flightAppErrorReports", "https://travelapi.example/current/flight/production/SearchAPIRequest?method=containerData"));
        apiServices.add(new APIService("flightAssets", "https://assets.travel.example/assets/flug-1.0.0?"));
        apiServices.add(new APIService("flightDeeplinks", "https://travelapi.example/current/flight/production/SearchAPIRequest?method=deepLink"));
        apiServices.add(new APIService("flightNearbyAirports", "https://travelapi.example/current/flight/production/SearchAPIRequest?method=airports"));
        apiServices.add(new APIService("flightPricePreview", "https://travelapi.example/current/flight/production/SearchAPIRequest?method=pricePreview"));
        apiServices.add(new APIService("flightSearch", "https://travelapi.example/current/flight/production/SearchAPIRequest?"));
        apiServices.add(new APIService("flightSuggester", "https://travelapi.example/current/flight/production/SearchAPIRequest?method=suggestAirport"));
        apiServices.add(new APIService("flightTinyIdResolver", "https://travelapi.example/current/flight/production/SearchAPIRequest?method=tinyIdCheck"));
        apiServices.add(new APIService("flightTopRoutes", "https://travelapi.example/current/flight/production/SearchAPIRequest?&method=routes"));
        apiServices.add(new APIService("hotelLinks", "https://hotel-links.travel.example/1.0.0?"));
        apiServices.add(new APIService("zalmebexSSO", "https://api.example/sso?"));
        apiServices.add(new APIService("reiseAnalytics", "https://ras.travel.example/visit?"));
        apiServices.add(new APIService("reiseBpm", "https://api.example/reise/bpm?"));
        apiServices.add(new APIService("reiseIataConversion", "https://hotel-app-api.example/hotel/iata/app-1.0.0/iata2placeid?"));
        apiServices.add(new APIService("reiseOrder", "https://api.example/reise/orderservice/v1.0.0?"));
        apiServices.add(new APIService("reiseReporting", "https://reporting.travel.example/publish/1.0.0?"));
        apiServices.add(new APIService("reiseUser", "https://api.example/reise/userservice?"));
        return apiServices;
    }

    /**
     * Reads a text asset fully into a String, or returns null when the context is null or reading
     * raises IOException. The callers use it to load SQL statements by asset path.
     */
    static String sqlQuery(final Context context, final String path) {
        if (context == null) {
            return null;
        }
        String temp = null;
        InputStream inputStream = null;
        try {
            // The path is relative to the app's assets folder. A missing file throws IOException
            // here, which leaves temp null.
            inputStream = context.getAssets().open(path);
            // The emitter produces the stream's characters, and collectInto appends them all into
            // one StringBuilder. blockingGet then waits on the calling thread until the stream
            // completes. An empty asset yields an empty string, not null.
            temp = Observable.create(new CharFromStreamEmitter(inputStream))
                    .collectInto(new StringBuilder(), StringBuilder::append)
                    .map(StringBuilder::toString)
                    .blockingGet();
        } catch (IOException e) {
            new StringBuilder().append("sqlQuery err=").append(e.getLocalizedMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    new StringBuilder().append("sqlQuery err=").append(e.getLocalizedMessage());
                }
            }
        }
        return temp;
    }

    /**
     * Doubles every single quote so the value can sit inside a SQL string literal. For example,
     * O'Hare becomes O''Hare. No surrounding quotes are added, so the caller supplies them.
     */
    static String sqlEscapeString(final String value) {
        final StringBuilder sb = new StringBuilder();
        // StringBuilder.append with a null String appends the four characters null, so a null
        // value comes back as that text, not as a null reference.
        if (value == null) {
            sb.append(value);
        } else if (value.indexOf('\'') == -1) {
            sb.append(value);
        } else {
            final int length = value.length();
            for (int i = 0; i < length; i++) {
                char c = value.charAt(i);
                if (c == '\'') {
                    sb.append('\'');
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Creates an emitter over the given table and projection and applies only the clauses the
     * caller supplied. A null where or order text skips that clause. A negative limit, such as -1,
     * means no LIMIT, while 0 is passed through as a limit.
     */
    static DefaultSqlResultRowEmitter newDefaultSqlResultRowEmitter(final SQLite db, final String tableName, final String whereClause, final String orderByClause, final int limit, final String... projection) {
        final DefaultSqlResultRowEmitter emitter = new DefaultSqlResultRowEmitter(db, tableName, projection);
        if (whereClause != null) {
            emitter.whereClause(whereClause);
        }
        if (orderByClause != null) {
            emitter.orderByClause(orderByClause);
        }
        if (limit >= 0) {
            emitter.limitClause(limit);
        }
        return emitter;
    }

    /**
     * Maps each Filter column position, 0 to 32, to a function that pairs its argument with that
     * position's column name. For example, map.get(14).apply(14) gives (14, stops). The function
     * does not check that its argument equals the key, so the caller must pass the matching
     * position.
     */
    public static Map<Integer, Function<Integer, Pair<Integer, String>>> filterNames() {
        // The initial capacity of 33 equals the number of entries. LinkedHashMap keeps insertion
        // order, so iteration runs in position order from 0 to 32.
        final Map<Integer, Function<Integer, Pair<Integer, String>>> map = new LinkedHashMap<>(33);
        map.put(0, (position) -> Pair.of(position, "_id"));
        map.put(1, (position) -> Pair.of(position, "Flight_id"));
        map.put(2, (position) -> Pair.of(position, "outboundDepartureFrom"));
        map.put(3, (position) -> Pair.of(position, "outboundDepartureTo"));
        map.put(4, (position) -> Pair.of(position, "outboundDepartureActive"));
        map.put(5, (position) -> Pair.of(position, "outboundArrivalFrom"));
        map.put(6, (position) -> Pair.of(position, "outboundArrivalTo"));
        map.put(7, (position) -> Pair.of(position, "outboundArrivalActive"));
        map.put(8, (position) -> Pair.of(position, "returnDepartureFrom"));
        map.put(9, (position) -> Pair.of(position, "returnDepartureTo"));
        map.put(10, (position) -> Pair.of(position, "returnDepartureActive"));
        map.put(11, (position) -> Pair.of(position, "returnArrivalFrom"));
        map.put(12, (position) -> Pair.of(position, "returnArrivalTo"));
        map.put(13, (position) -> Pair.of(position, "returnArrivalActive"));
        map.put(14, (position) -> Pair.of(position, "stops"));
        map.put(15, (position) -> Pair.of(position, "stopsActive"));
        map.put(16, (position) -> Pair.of(position, "price"));
        map.put(17, (position) -> Pair.of(position, "priceActive"));
        map.put(18, (position) -> Pair.of(position, "durationTotal"));
        map.put(19, (position) -> Pair.of(position, "durationTotalActive"));
        map.put(20, (position) -> Pair.of(position, "durationOutbound"));
        map.put(21, (position) -> Pair.of(position, "durationOutboundActive"));
        map.put(22, (position) -> Pair.of(position, "durationReturn"));
        map.put(23, (position) -> Pair.of(position, "durationReturnActive"));
        map.put(24, (position) -> Pair.of(position, "stopover"));
        map.put(25, (position) -> Pair.of(position, "stopoverActive"));
        map.put(26, (position) -> Pair.of(position, "airlinesActive"));
        map.put(27, (position) -> Pair.of(position, "paymentsActive"));
        map.put(28, (position) -> Pair.of(position, "alliancesActive"));
        map.put(29, (position) -> Pair.of(position, "shopsActive"));
        map.put(30, (position) -> Pair.of(position, "airportsOutboundActive"));
        map.put(31, (position) -> Pair.of(position, "airportsReturnActive"));
        map.put(32, (position) -> Pair.of(position, "timestamp"));
        return map;
    }

    /**
     * Default value for each Filter column except _id, Flight_id and timestamp, giving 30 entries.
     * Each function ignores its columnName argument and returns a boxed Integer.
     */
    public static Map<String, Function<String, Object>> filterDefaultValues() {
        final Map<String, Function<String, Object>> map = new LinkedHashMap<>(30);
        map.put("outboundDepartureFrom", (columnName) -> 0);
        // The four time-window To bounds default to 48, and their From bounds default to 0.
        map.put("outboundDepartureTo", (columnName) -> 48);
        map.put("outboundDepartureActive", (columnName) -> 0);
        map.put("outboundArrivalFrom", (columnName) -> 0);
        map.put("outboundArrivalTo", (columnName) -> 48);
        map.put("outboundArrivalActive", (columnName) -> 0);
        map.put("returnDepartureFrom", (columnName) -> 0);
        map.put("returnDepartureTo", (columnName) -> 48);
        map.put("returnDepartureActive", (columnName) -> 0);
        map.put("returnArrivalFrom", (columnName) -> 0);
        map.put("returnArrivalTo", (columnName) -> 48);
        map.put("returnArrivalActive", (columnName) -> 0);
        // stops is the only column besides the four To bounds with a non-zero default (2). Every
        // Active flag defaults to 0.
        map.put("stops", (columnName) -> 2);
        map.put("stopsActive", (columnName) -> 0);
        map.put("price", (columnName) -> 0);
        map.put("priceActive", (columnName) -> 0);
        map.put("durationTotal", (columnName) -> 0);
        map.put("durationTotalActive", (columnName) -> 0);
        map.put("durationOutbound", (columnName) -> 0);
        map.put("durationOutboundActive", (columnName) -> 0);
        map.put("durationReturn", (columnName) -> 0);
        map.put("durationReturnActive", (columnName) -> 0);
        map.put("stopover", (columnName) -> 0);
        map.put("stopoverActive", (columnName) -> 0);
        map.put("airlinesActive", (columnName) -> 0);
        map.put("paymentsActive", (columnName) -> 0);
        map.put("alliancesActive", (columnName) -> 0);
        map.put("shopsActive", (columnName) -> 0);
        map.put("airportsOutboundActive", (columnName) -> 0);
        map.put("airportsReturnActive", (columnName) -> 0);
        return map;
    }

    /**
     * Builds a map from a boxed type to a function that creates a one-entry ContentValues for the
     * captured key and value. A caller looks up the value's runtime class. Picking an entry for a
     * different class throws ClassCastException, and a null value reaching the Boolean entry
     * throws NullPointerException on unboxing. The Class argument to each function is ignored.
     */
    static Map<Class, Function<Class, ContentValues>> newContentValues(final String key, final Object value) {
        final Map<Class, Function<Class, ContentValues>> map = new LinkedHashMap<>(5);
        map.put(String.class, (type) -> {
            final ContentValues contentValues = new ContentValues(1);
            contentValues.put(key, (String) value);
            return contentValues;
        });
        map.put(Integer.class, (type) -> {
            final ContentValues contentValues = new ContentValues(1);
            contentValues.put(key, (Integer) value);
            return contentValues;
        });
        map.put(Long.class, (type) -> {
            final ContentValues contentValues = new ContentValues(1);
            contentValues.put(key, (Long) value);
            return contentValues;
        });
        map.put(Float.class, (type) -> {
            final ContentValues contentValues = new ContentValues(1);
            contentValues.put(key, (Float) value);
            return contentValues;
        });
        map.put(Double.class, (type) -> {
            final ContentValues contentValues = new ContentValues(1);
            contentValues.put(key, (Double) value);
            return contentValues;
        });
        map.put(Boolean.class, (type) -> {
            final ContentValues contentValues = new ContentValues(1);
            // Booleans are written as the integers 1 or 0 here, whereas putContentValue stores the
            // Boolean object itself.
            contentValues.put(key, (Boolean) value ? 1 : 0);
            return contentValues;
        });
        map.put(Byte.class, (type) -> {
            final ContentValues contentValues = new ContentValues(1);
            contentValues.put(key, (Byte) value);
            return contentValues;
        });
        map.put(Short.class, (type) -> {
            final ContentValues contentValues = new ContentValues(1);
            contentValues.put(key, (Short) value);
            return contentValues;
        });
        return map;
    }

    /**
     * Adds the value to an existing ContentValues under key, choosing the put overload by the
     * value's runtime type, in the order listed. A null value or any other type, such as byte[] or
     * Character, matches no branch and is skipped without error.
     */
    public static void putContentValue(final ContentValues contentValues, final String key, final Object value) {
        if (value instanceof String) {
            contentValues.put(key, (String) value);
        } else if (value instanceof Integer) {
            contentValues.put(key, (Integer) value);
        } else if (value instanceof Long) {
            contentValues.put(key, (Long) value);
        } else if (value instanceof Float) {
            contentValues.put(key, (Float) value);
        } else if (value instanceof Double) {
            contentValues.put(key, (Double) value);
        } else if (value instanceof Boolean) {
            contentValues.put(key, (Boolean) value);
        } else if (value instanceof Byte) {
            contentValues.put(key, (Byte) value);
        } else if (value instanceof Short) {
            contentValues.put(key, (Short) value);
        }
    }
}
