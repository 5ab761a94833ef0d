/*
 * Models a flight search: an outbound leg, an optional return leg, the cabin class, passenger
 * counts and bookmark data. Factory methods build it from given airports and dates, from string
 * resources, or from a Gson JSON object with a tinyIdData member. copy() and the setters then
 * change it in place as the search form is edited. Index 0 of the leg list is read as outbound and
 * index 1 as return, and the list size alone decides one-way (one leg) versus round trip (two
 * legs). updateFlightLegs switches between the two and keeps the return leg in default
 * SharedPreferences so it can be restored later. The same object serves the search-history adapter
 * through Singles and hashes its search content into an MD5 checksum.
 */
package de.zalmebex.android.flight.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.utils.FlightUtils;
import de.zalmebex.android.flight.views.adapters.SearchHistoryAdapterFlight;
import de.zalmebex.android.reise.models.Site;
import de.zalmebex.android.reise.utils.Util;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang3.tuple.Pair;
import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * A search built from one or two Leg objects, usable as a Gson deserializer, as a history-list row
 * source and as an Iterable over its legs. Most methods call getLeg(LEG_OUTBOUND), so a Flight
 * needs at least one leg before they are used; the bare constructor leaves the list empty.
 */
@SuppressWarnings({"Lombok"})
public class Flight implements JsonDeserializer<Flight>, SearchHistoryAdapterFlight, Serializable, Iterable<Leg> {
    // List indexes of the two legs; LEG_RETURN + 1 (that is 2) is also accepted by switchIataCodes
    // to mean "swap only the return leg".
    public static final int LEG_OUTBOUND = 0;
    public static final int LEG_RETURN = 1;
    private static final String TAG = Flight.class.getName();
    // -1 is the sentinel for "no database id"; setFlightId(-1) also clears the bookmark fields.
    private long flightId = -1;
    private ComfortClass comfortClass = ComfortClass.ECONOMY;
    private int numAdults = 1;
    private int numChildren;
    private int numInfants;
    // Milliseconds of bookmarking, or -1 when the flight is not on the watchlist, which is exactly
    // what isBookmarked tests.
    private long watchlistDate = -1;
    private String tinyId;
    // Epoch milliseconds that getBookmarkDateSingle subtracts from the current time to show the
    // age of the entry.
    private long timestamp;
    // Final and exposed by getLegs, so callers change this same list and never replace it.
    private final ArrayList<Leg> legs = new ArrayList<>();

    public Flight() {
    }

    public long getFlightId() {
        return flightId;
    }


    public long getWatchlistDate() {
        return watchlistDate;
    }

    public void setWatchlistDate(long watchlistDate) {
        this.watchlistDate = watchlistDate;
    }

    public String getTinyId() {
        return tinyId;
    }

    public void setTinyId(String tinyId) {
        this.tinyId = tinyId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ArrayList<Leg> getLegs() {
        return legs;
    }

    // Builds the checksum input from search content only: class, adults, children, infants, then
    // each leg as departure, arrival and day, all "$"-separated. For example ECONOMY with 2
    // adults, 1 child and 0 infants starts "ECONOMY$2$1$0$". Ids, tinyId, timestamps and the
    // watchlist date are left out, so two searches for the same trip hash the same. Because the
    // day comes from toLocalDate, a different time on the same day does not change the result.
    private byte[] data() {
        StringBuilder sb = new StringBuilder();
        sb.append(comfortClass);
        sb.append("$");
        sb.append(numAdults);
        sb.append("$");
        sb.append(numChildren);
        sb.append("$");
        sb.append(numInfants);
        sb.append("$");
        // Throws IndexOutOfBoundsException when the leg list is empty; the return leg is added
        // only for round trips.
        legs.get(LEG_OUTBOUND).data(sb, "$");
        if (!isSingle()) {
            legs.get(LEG_RETURN).data(sb, "$");
        }
        String data = sb.toString();
        // getBytes() uses the platform default charset.
        return data.getBytes();
    }

    public boolean isBookmarked() {
        return watchlistDate != -1;
    }

    // Resetting the id to -1 also drops watchlistDate and tinyId, so the flight reads as not
    // bookmarked and carries no tiny id any more.
    public void setFlightId(long id) {
        if (id == -1) {
            watchlistDate = -1;
            tinyId = null;
        }
        flightId = id;
    }

    // Returns the 16 MD5 bytes of data() turned straight into a String, not a hex string; it
    // returns "" when MD5 is unavailable.
    public String createChecksum() {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(data());
            return new String(digest);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    // Same digest as createChecksum, but data() runs inside map, so the legs are read when the
    // Single is subscribed and not when this method is called. A missing algorithm comes out as an
    // error signal instead of "".
    public Single<String> createMD5Checksum() {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return Single.just(md)
                    .map((digest) -> digest.digest(data()))
                    .map((Function<byte[], String>) String::new);
        } catch (NoSuchAlgorithmException e) {
            return Single.error(e);
        }
    }

    @Override
    public Iterator iterator() {
        return legs.iterator();
    }

    // Switches the search between one-way (outbound true) and round trip, keeping the return leg
    // in default SharedPreferences. Before any change, an existing return leg's day, and its
    // airports if the trip is open-jaw, are saved under "returnDate", "returnDepIata" and
    // "returnArrIata". The round-trip branch reads them back. This method only writes the airport
    // keys for open-jaw trips and never removes them, so values from an earlier open-jaw search
    // can be restored.
    public void updateFlightLegs(boolean outbound, boolean outboundIsChanged) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(FlightApplication.get());
        if (legs.size() > 1) {
            final Leg returnLeg = legs.get(LEG_RETURN);
            SharedPreferences.Editor editor = prefs.edit();
            if (isOpenJaw()) {
                editor.putString("returnDepIata", returnLeg.departureAirportCode);
                editor.putString("returnArrIata", returnLeg.arrivalAirportCode);
            }
            editor.putLong("returnDate", returnLeg.departureDate.getMillis());
            // apply() updates the in-memory preferences at once, so the reads further down already
            // see the values saved here.
            editor.apply();
        }
        if (outbound) {
            if (legs.size() > 1) {
                legs.remove(LEG_RETURN);
            }
        } else {
            // Turning a one-way search into a round trip creates the return leg as a copy of the
            // outbound leg with its airports swapped: A to B gives B to A on the same day.
            if (legs.size() == 1) {
                legs.add(Leg.copyOf(legs.get(LEG_OUTBOUND)));
                switchIataCodes(LEG_RETURN+1);
            } else if (outboundIsChanged) {
                String depIata = prefs.getString("returnDepIata", null);
                String arrIata = prefs.getString("returnArrIata", null);
                if (depIata != null && arrIata != null) {
                    legs.get(LEG_RETURN).departureAirportCode = depIata;
                    legs.get(LEG_RETURN).arrivalAirportCode = arrIata;
                } else {
                    legs.set(LEG_RETURN, Leg.copyOf(legs.get(LEG_OUTBOUND)));
                    switchIataCodes(LEG_RETURN+1);
                }
            } else {
                legs.set(LEG_RETURN, Leg.copyOf(legs.get(LEG_OUTBOUND)));
                switchIataCodes(LEG_RETURN+1);
            }
            // 0 means no return day was saved, so the day copied from the outbound leg stays. A
            // saved day that falls before the outbound day is replaced by outbound plus seven
            // days; for example, outbound on the 10th and a saved 5th give a return on the 17th.
            long returnDepDateMillis = prefs.getLong("returnDate", 0L);
            if (returnDepDateMillis > 0) {
                Leg outboundLeg = legs.get(LEG_OUTBOUND);
                Leg returnLeg = legs.get(LEG_RETURN);
                returnLeg.departureDate = new DateTime(returnDepDateMillis);
                if (returnLeg.departureDate.isBefore(outboundLeg.departureDate)) {
                    returnLeg.departureDate = outboundLeg.departureDate.plusDays(7);
                }
            }
        }
    }

    public boolean isSingle() {
        return legs.size() == 1;
    }

    // Open-jaw means the return leg does not mirror the outbound leg. A to B and back B to A is
    // not open-jaw; A to B and back C to A is. A one-way flight is never open-jaw. Both legs need
    // non-null airport codes here.
    public boolean isOpenJaw() {
        boolean openJaw = false;
        if (!isSingle()) {
            final Leg outboundLeg = legs.get(LEG_OUTBOUND);
            final Leg returnLeg = legs.get(LEG_RETURN);
            openJaw = !outboundLeg.departureAirportCode.equals(returnLeg.arrivalAirportCode)
                    || !outboundLeg.arrivalAirportCode.equals(returnLeg.departureAirportCode);
        }
        return openJaw;
    }

    // Today at 00:00 plus two months; the default return day is computed from a fresh "now" and
    // then moved seven days later.
    private static DateTime defaultOutboundDate() {
        final DateTime now = DateTime.now().withTimeAtStartOfDay();
        return now.plusMonths(2);
    }

    private static DateTime defaultReturnDate() {
        return defaultOutboundDate().plusDays(7);
    }

    // Always builds two legs, even when the return arguments are null, with one adult, no children
    // or infants and economy.
    public static Flight getDefault(String outboundDepartureIATA, String outboundArrivalIATA,
                                    String returnDepartureIATA, String returnArrivalIATA,
                                    DateTime outboundDate, DateTime returnDate) {
        final Flight flight = new Flight();
        final Leg outBoundLeg = new Leg();
        outBoundLeg.setDepartureAirportCode(outboundDepartureIATA);
        outBoundLeg.setArrivalAirportCode(outboundArrivalIATA);
        outBoundLeg.setDepartureDate(outboundDate);
        flight.addLeg(outBoundLeg);
        final Leg returnLeg = new Leg();
        returnLeg.setDepartureAirportCode(returnDepartureIATA);
        returnLeg.setArrivalAirportCode(returnArrivalIATA);
        returnLeg.setDepartureDate(returnDate);
        flight.addLeg(returnLeg);

        flight.setNumAdults(1);
        flight.setNumChildren(0);
        flight.setNumInfants(0);
        flight.setComfortClass(ComfortClass.ECONOMY);

        return flight;
    }

    // The return leg is added only when its two airports and its date are all non-null, so passing
    // nulls gives a one-way flight. Adults are set before infants so the infant count is checked
    // against the new adult count.
    public static Flight getDefault(String outboundDepartureIATA, String outboundArrivalIATA,
                                    String returnDepartureIATA, String returnArrivalIATA,
                                    DateTime outboundDate, DateTime returnDate, int adults, int children, int infants,
                                    ComfortClass comfortClass) {
        final Flight flight = new Flight();
        final Leg outBoundLeg = new Leg();
        outBoundLeg.setDepartureAirportCode(outboundDepartureIATA);
        outBoundLeg.setArrivalAirportCode(outboundArrivalIATA);
        outBoundLeg.setDepartureDate(outboundDate);
        flight.addLeg(outBoundLeg);
        if (returnDepartureIATA != null && returnArrivalIATA != null && returnDate != null) {
            final Leg returnLeg = new Leg();
            returnLeg.setDepartureAirportCode(returnDepartureIATA);
            returnLeg.setArrivalAirportCode(returnArrivalIATA);
            returnLeg.setDepartureDate(returnDate);
            flight.addLeg(returnLeg);
        }

        flight.setNumAdults(adults);
        flight.setNumChildren(children);
        flight.setNumInfants(infants);
        flight.setComfortClass(comfortClass);
        return flight;
    }

    private static Flight getDefaultReturnFlight(String outboundDepartureIATA, String outboundArrivalIATA,
                                                 String returnDepartureIATA, String returnArrivalIATA,
                                                 DateTime outboundDate, DateTime returnDate) {
        final Flight flight = new Flight();
        final Leg outBoundLeg = new Leg();
        outBoundLeg.setDepartureAirportCode(outboundDepartureIATA);
        outBoundLeg.setArrivalAirportCode(outboundArrivalIATA);
        outBoundLeg.setDepartureDate(outboundDate);
        flight.addLeg(outBoundLeg);
        final Leg returnLeg = new Leg();
        returnLeg.setDepartureAirportCode(returnDepartureIATA);
        returnLeg.setArrivalAirportCode(returnArrivalIATA);
        returnLeg.setDepartureDate(returnDate);
        flight.addLeg(returnLeg);

        flight.setNumAdults(1);
        flight.setNumChildren(0);
        flight.setNumInfants(0);
        flight.setComfortClass(ComfortClass.ECONOMY);

        return flight;
    }

    private static Flight getDefaultOpenJawFlight(String outboundDepartureIATA, String outboundArrivalIATA,
                                                  String returnDepartureIATA, String returnArrivalIATA,
                                                  DateTime outboundDate, DateTime returnDate) {
        final Flight flight = new Flight();
        final Leg outBoundLeg = new Leg();
        outBoundLeg.setDepartureAirportCode(outboundDepartureIATA);
        outBoundLeg.setArrivalAirportCode(outboundArrivalIATA);
        outBoundLeg.setDepartureDate(outboundDate);
        flight.addLeg(outBoundLeg);
        final Leg returnLeg = new Leg();
        returnLeg.setDepartureAirportCode(returnDepartureIATA);
        returnLeg.setArrivalAirportCode(returnArrivalIATA);
        returnLeg.setDepartureDate(returnDate);
        flight.addLeg(returnLeg);

        flight.setNumAdults(1);
        flight.setNumChildren(0);
        flight.setNumInfants(0);
        flight.setComfortClass(ComfortClass.ECONOMY);

        return flight;
    }

    private static Flight getDefaultSingleFlight(String outboundDepartureIATA, String outboundArrivalIATA, DateTime outboundDate) {
        final Flight flight = new Flight();
        final Leg outBoundLeg = new Leg();
        outBoundLeg.setDepartureAirportCode(outboundDepartureIATA);
        outBoundLeg.setArrivalAirportCode(outboundArrivalIATA);
        outBoundLeg.setDepartureDate(outboundDate);
        flight.addLeg(outBoundLeg);

        flight.setNumAdults(1);
        flight.setNumChildren(0);
        flight.setNumInfants(0);
        flight.setComfortClass(ComfortClass.ECONOMY);

        return flight;
    }

    // The default search uses airports from string resources, leaves two months from today and
    // returns a week later.
    public static Flight getDefault(Context context) {
        final String outboundDepartureIata = context.getString(R.string.default_outbound_departure_airport);
        final String outboundArrivalIata = context.getString(R.string.default_outbound_arrival_airport);
        final String returnDepartureIata = context.getString(R.string.default_return_departure_airport);
        final String returnArrivalIata = context.getString(R.string.default_return_arrival_airport);

        Log.d(TAG, "Flight.getDefault outboundDepartureIATA=" + outboundDepartureIata
                + ",outboundArrivalIATA=" + outboundArrivalIata
                + ",returnDepartureIATA=" + returnDepartureIata
                + ",returnArrivalIATA=" + returnArrivalIata);
        return Flight.getDefault(outboundDepartureIata, outboundArrivalIata
                , returnDepartureIata, returnArrivalIata
                , defaultOutboundDate(), defaultReturnDate());
    }

    // Starts from the resource defaults and overwrites them with otherFlight; a null otherFlight
    // leaves the defaults. tinyId is not copied, so the result keeps its own (null) tiny id.
    public static Flight copyOf(Context context, Flight otherFlight) {
        final Flight flight = Flight.getDefault(context);
        flight.copy(otherFlight);
        return flight;
    }

    // The leg list is replaced by the same Leg objects as otherFlight, not copies, so later edits
    // to a leg through either flight show in both. The comfort class is set a second time through
    // the switch, which maps any value other than ECONOMY, BUSINESS and FIRST to PREMIUM_ECONOMY.
    public void copy(Flight otherFlight) {
        if (otherFlight == null) {
            return;
        }
        flightId = otherFlight.flightId;
        watchlistDate = otherFlight.watchlistDate;
        timestamp = otherFlight.timestamp;
        comfortClass = otherFlight.comfortClass;
        numAdults = otherFlight.numAdults;
        numChildren = otherFlight.numChildren;
        numInfants = otherFlight.numInfants;
        legs.clear();
        legs.addAll(otherFlight.legs);
        switch (otherFlight.getComfortClass()) {
            case ECONOMY:
                comfortClass = ComfortClass.ECONOMY;
                break;
            case BUSINESS:
                comfortClass = ComfortClass.BUSINESS;
                break;
            case FIRST:
                comfortClass = ComfortClass.FIRST;
                break;
            default:
                comfortClass = ComfortClass.PREMIUM_ECONOMY;
                break;
        }
    }

    // Default swap, as for the main direction arrow: both legs are reversed.
    public void switchIataCodes() {
        switchIataCodes(LEG_OUTBOUND);
    }

    // arrowId 0 swaps departure and arrival on the outbound leg and, for round trips, also on the
    // return leg. 1 swaps only the outbound leg, 2 only the return leg, and any other value
    // changes nothing. For example, outbound A to B and return B to A with arrowId 0 become B to A
    // and A to B.
    public void switchIataCodes(int arrowId) {
        if (arrowId == LEG_OUTBOUND) {
            Leg outboundLeg = getLeg(LEG_OUTBOUND);
            String tmp = outboundLeg.getDepartureAirportCode();
            outboundLeg.setDepartureAirportCode(outboundLeg.getArrivalAirportCode());
            outboundLeg.setArrivalAirportCode(tmp);
            if (!isSingle()) {
                Leg returnLeg = getLeg(LEG_RETURN);
                tmp = returnLeg.getDepartureAirportCode();
                returnLeg.setDepartureAirportCode(returnLeg.getArrivalAirportCode());
                returnLeg.setArrivalAirportCode(tmp);
            }
        } else if (arrowId == LEG_RETURN) {
            Leg outboundLeg = getLeg(LEG_OUTBOUND);
            String tmp = outboundLeg.getDepartureAirportCode();
            outboundLeg.setDepartureAirportCode(outboundLeg.getArrivalAirportCode());
            outboundLeg.setArrivalAirportCode(tmp);
        } else if (arrowId == (LEG_RETURN+1)) {
            Leg returnLeg = getLeg(LEG_RETURN);
            String tmp = returnLeg.getDepartureAirportCode();
            returnLeg.setDepartureAirportCode(returnLeg.getArrivalAirportCode());
            returnLeg.setArrivalAirportCode(tmp);
        }
    }

    // Maps the id of the view where an airport was picked to the leg field it fills. The last two
    // groups set two fields at once so a round trip stays mirrored: both_from and the arrival ids
    // set the outbound arrival and the return departure, and both_to and the departure ids set the
    // outbound departure and the return arrival. The open-jaw and return ids need a return leg to
    // exist. Unknown ids are ignored.
    public void setIata(String airportCode, int viewId) {
        switch (viewId) {
            case R.id.tv_openjaw_outbound_departure:
            case R.id.outbound_from: {
                getLeg(LEG_OUTBOUND).setDepartureAirportCode(airportCode);
                break;
            }
            case R.id.tv_openjaw_outbound_arrival:
            case R.id.outbound_to: {
                getLeg(LEG_OUTBOUND).setArrivalAirportCode(airportCode);
                break;
            }
            case R.id.tv_openjaw_return_departure:
            case R.id.return_from: {
                getLeg(LEG_RETURN).setDepartureAirportCode(airportCode);
                break;
            }
            case R.id.tv_openjaw_return_arrival:
            case R.id.return_to: {
                getLeg(LEG_RETURN).setArrivalAirportCode(airportCode);
                break;
            }
            case R.id.tv_searchview_arrival:
            case R.id.formular_field_airport_arrival_iata:
            case R.id.both_from: {
                getLeg(LEG_OUTBOUND).setArrivalAirportCode(airportCode);

                if (!isSingle()) {
                    getLeg(LEG_RETURN).setDepartureAirportCode(airportCode);
                }
                break;
            }
            case R.id.tv_searchview_departure:
            case R.id.formular_field_airport_departure_iata:
            case R.id.both_to: {
                getLeg(LEG_OUTBOUND).setDepartureAirportCode(airportCode);
                if (!isSingle()) {
                    getLeg(LEG_RETURN).setArrivalAirportCode(airportCode);
                }
                break;
            }
        }
    }

    public void addLeg(Leg leg) {
        legs.add(leg);
    }

    public Leg getLeg(int index) {
        return legs.get(index);
    }

    int countLegs() {
        return legs.size();
    }

    public void setComfortClass(ComfortClass comfortClass) {
        this.comfortClass = comfortClass;
    }

    public ComfortClass getComfortClass() {
        return comfortClass;
    }

    // Lowers the infant count when it would exceed the new adult count; for example, 2 adults and
    // 2 infants, then setNumAdults(1), leaves 1 infant.
    public void setNumAdults(int numadults) {
        this.numAdults = numadults;
        if (numInfants > numAdults) {
            numInfants = numAdults;
        }
    }

    public int getNumAdults() {
        return numAdults;
    }

    public void setNumChildren(int numchildren) {
        this.numChildren = numchildren;
    }

    public int getNumChildren() {
        return numChildren;
    }

    // Counts above numAdults are ignored and the old value is kept, so adults must be set first.
    // With the default 1 adult, setNumInfants(2) does nothing until adults is at least 2.
    public void setNumInfants(int numinfants) {
        if (numinfants <= numAdults) {
            this.numInfants = numinfants;
        }
    }

    public int getNumInfants() {
        return numInfants;
    }

    public String getOutboundDepartureIata() {
        return getLeg(LEG_OUTBOUND).getDepartureAirportCode();
    }

    public String getOutboundArrivalIata() {
        return getLeg(LEG_OUTBOUND).getArrivalAirportCode();
    }

    // Keeps the return day on or after the outbound day. A return day that is earlier is moved to
    // the new outbound day; an equal or later one is left alone. For example, a return on the 12th
    // with a new outbound on the 15th sets the return to the 15th.
    public void setOutboundDepartureDate(DateTime departureDate) {
        getLeg(LEG_OUTBOUND).setDepartureDate(departureDate);
        if (!isSingle()) {
            DateTime returndate = getReturnDepartureDate();
            if (returndate.isAfter(departureDate) || returndate.equals(departureDate)) {
                return;
            }
            getLeg(LEG_RETURN).setDepartureDate(departureDate);

        }
    }

    // Starts from today at 00:00 and sets year, month and day in that order, so the time of day
    // stays midnight. monthOfYear is Joda's 1-based month, and a day the month lacks makes
    // withField throw IllegalFieldValueException.
    public void setOutboundDepartureDate(int year, int monthOfYear, int dayOfMonth) {
        DateTime currentDate = DateTime.now().withTimeAtStartOfDay();
        currentDate = currentDate.withField(DateTimeFieldType.year(), year);
        currentDate = currentDate.withField(DateTimeFieldType.monthOfYear(), monthOfYear);
        currentDate = currentDate.withField(DateTimeFieldType.dayOfMonth(), dayOfMonth);
        setOutboundDepartureDate(currentDate);
    }

    public DateTime getOutboundDepartureDate() {
        return getLeg(LEG_OUTBOUND).getDepartureDate();
    }

    // The month name in "dd MMM yyyy" follows the default locale of the formatter.
    private String toOutboundDepartureDateString() {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd MMM yyyy");
        return formatter.print(getLeg(LEG_OUTBOUND).getDepartureDate());
    }

    // One-way flights report "" instead of failing on the missing leg; the return date getters
    // have no such guard.
    public String getReturnDepartureIata() {
        if (isSingle()) {
            return "";
        }
        return getLeg(LEG_RETURN).getDepartureAirportCode();
    }

    public String getReturnArrivalIata() {
        if (isSingle()) {
            return "";
        }
        return getLeg(LEG_RETURN).getArrivalAirportCode();
    }

    // Needs a return leg. If the new return day is before the outbound day, the outbound day is
    // pulled back to it. A day before today clamps both legs to today. For example, outbound on
    // the 20th and a new return on the 15th (still in the future) sets the outbound to the 15th as
    // well.
    public void setReturnDepartureDate(DateTime departuredate) {
        getLeg(LEG_RETURN).setDepartureDate(departuredate);
        if (departuredate.isAfter(getOutboundDepartureDate()) || departuredate.equals(getOutboundDepartureDate())) {
            return;
        }
        DateTime current = DateTime.now().withTimeAtStartOfDay();
        if (departuredate.isBefore(current)) {
            getLeg(LEG_OUTBOUND).setDepartureDate(current);
            getLeg(LEG_RETURN).setDepartureDate(current);
        } else {
            getLeg(LEG_OUTBOUND).setDepartureDate(departuredate);
        }
    }

    // Same rule as setReturnDepartureDate(DateTime), applied to a date built from today at 00:00
    // with year, 1-based month and day replaced in that order.
    public void setReturnDepartureDate(int year, int monthOfYear, int dayOfMonth) {
        DateTime currentDate = DateTime.now().withTimeAtStartOfDay();
        currentDate = currentDate.withField(DateTimeFieldType.year(), year);
        currentDate = currentDate.withField(DateTimeFieldType.monthOfYear(), monthOfYear);
        currentDate = currentDate.withField(DateTimeFieldType.dayOfMonth(), dayOfMonth);
        getLeg(LEG_RETURN).setDepartureDate(currentDate);
        if (currentDate.isAfter(getOutboundDepartureDate()) || currentDate.equals(getOutboundDepartureDate())) {
            return;
        }
        DateTime current = DateTime.now().withTimeAtStartOfDay();
        if (currentDate.isBefore(current)) {
            getLeg(LEG_OUTBOUND).setDepartureDate(current);
            getLeg(LEG_RETURN).setDepartureDate(current);
        } else {
            getLeg(LEG_OUTBOUND).setDepartureDate(currentDate);
        }
    }

    public DateTime getReturnDepartureDate() {
        return getLeg(LEG_RETURN).getDepartureDate();
    }

    private String toReturnDepartureDateString() {
        String returnDeparture;
        if (isSingle()) {
            returnDeparture = "";
        } else {
            DateTimeFormatter formatter = DateTimeFormat.forPattern("dd MMM yyyy");
            returnDeparture = formatter.print(getLeg(LEG_RETURN).getDepartureDate());
        }
        return returnDeparture;
    }

    // The return leg is checked only for round trips, and only when the outbound leg already
    // passed.
    public boolean hasValidData() {
        boolean isValid = getLeg(Flight.LEG_OUTBOUND).isValid();
        if (isValid && !isSingle()) {
            isValid = getLeg(Flight.LEG_RETURN).isValid();
        }
        return isValid;
    }


    // Gson entry point that reads a shared search from the "tinyIdData" object and tags the result
    // with the top-level "tinyId". It returns null when the element or tinyIdData is not a JSON
    // object. Missing return airports default to the outbound airports reversed. Missing dates
    // stay null, so hasValidData is false for such a flight.
    @Override
    public Flight deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        System.out.println("json=" + json);
        Flight readFlight = null;
        if (json instanceof JsonObject) {
            final String tinyId = json.getAsJsonObject().get("tinyId").getAsString();
            JsonElement jsonElement = json.getAsJsonObject().get("tinyIdData");
            if (jsonElement instanceof JsonObject) {
                final JsonObject tinyIdObject = (JsonObject) jsonElement;
                String outboundStart = tinyIdObject.get("outbound_airport_start") != null ? tinyIdObject.get("outbound_airport_start").getAsString() : null;
                String outboundArrival = tinyIdObject.get("outbound_airport_arrival") != null ? tinyIdObject.get("outbound_airport_arrival").getAsString() : null;

                String returnStart = tinyIdObject.get("return_airport_start") != null ? tinyIdObject.get("return_airport_start").getAsString() : outboundArrival;
                String returnArrival = tinyIdObject.get("return_airport_arrival") != null ? tinyIdObject.get("return_airport_arrival").getAsString() : outboundStart;

                DateTime outboundDate = null;
                DateTime returnDate = null;
                if (tinyIdObject.get("outbound_start_date") != null) {
                    String outboundDateText = tinyIdObject.get("outbound_start_date").getAsString();
                    if (outboundDateText != null) {
                        outboundDate = Util.parseDateTime(outboundDateText);
                    }
                }
                if (tinyIdObject.get("return_start_date") != null) {
                    String returnDateText = tinyIdObject.get("return_start_date").getAsString();
                    if (returnDateText != null) {
                        returnDate = Util.parseDateTime(returnDateText);
                    }
                }
                // A missing or 1 "return_flight" gives a round trip. Otherwise "jaw_flight" == 1
                // gives an open-jaw trip, and anything else gives one-way, which drops the return
                // airports and date.
                if (tinyIdObject.get("return_flight") == null || tinyIdObject.get("return_flight").getAsInt() == 1) {
                    readFlight = getDefaultReturnFlight(outboundStart, outboundArrival, returnStart, returnArrival, outboundDate, returnDate);
                } else if (tinyIdObject.get("jaw_flight") != null && tinyIdObject.get("jaw_flight").getAsInt() == 1) {
                    readFlight = getDefaultOpenJawFlight(outboundStart, outboundArrival, returnStart, returnArrival, outboundDate, returnDate);
                } else {
                    readFlight = getDefaultSingleFlight(outboundStart, outboundArrival, outboundDate);
                }
                // Adults are applied before infants, so an infant count up to the new adult count
                // is accepted; with adults 3 and infants 2 both are kept.
                if (tinyIdObject.get("adults") != null) {
                    readFlight.setNumAdults(tinyIdObject.get("adults").getAsInt());
                }
                if (tinyIdObject.get("children") != null) {
                    readFlight.setNumChildren(tinyIdObject.get("children").getAsInt());
                }
                if (tinyIdObject.get("infants") != null) {
                    readFlight.setNumInfants(tinyIdObject.get("infants").getAsInt());
                }
                if (tinyIdObject.get("comfortclass") != null) {
                    // These JSON codes are not ComfortClass ordinals: 0 and 1 both mean ECONOMY
                    // and 2 means BUSINESS, while ComfortClass.valueOf(2) is FIRST. Other codes
                    // keep the ECONOMY default from the factory.
                    switch (tinyIdObject.get("comfortclass").getAsInt()) {
                        case 0:
                        case 1:
                            readFlight.setComfortClass(ComfortClass.ECONOMY);
                            break;
                        case 2:
                            readFlight.setComfortClass(ComfortClass.BUSINESS);
                            break;
                        case 3:
                            readFlight.setComfortClass(ComfortClass.FIRST);
                            break;
                        case 4:
                            readFlight.setComfortClass(ComfortClass.PREMIUM_ECONOMY);
                            break;
                    }
                }
                readFlight.setTinyId(tinyId);
            }
        }
        return readFlight;
    }

    // Adapter Implementation

    @Override
    public Single<Long> getFlightIdSingle(Context context) {
        return Single.just(flightId);
    }

    @Override
    public Single<String> getOutboundDepartureIata(Context context) {
        return Single.just(getOutboundDepartureIata());
    }

    @Override
    public Single<String> getOutboundArrivalIata(Context context) {
        return Single.just(getOutboundArrivalIata());
    }

    @Override
    public Single<String> getReturnDepartureIata(Context context) {
        return Single.just(getReturnDepartureIata());
    }

    @Override
    public Single<String> getReturnArrivalIata(Context context) {
        return Single.just(getReturnArrivalIata());
    }

    @Override
    public Single<String> getComfortClassSingle(Context context) {
        // Shows the localized label of the cabin class from its string resource.
        return Single.just(context.getString(comfortClass.stringResource()));
    }

    @Override
    public Single<Boolean> isOnewayFlightSingle(Context context) {
        return Single.just(isSingle());
    }

    @Override
    public Single<String> getOutboundDepartureDateSingle(Context context) {
        return Single.just(toOutboundDepartureDateString());
    }

    @Override
    public Single<String> getReturnDepartureDateSingle(Context context) {
        return Single.just(toReturnDepartureDateString());
    }

    // FlightUtils builds the travellers text from this flight's passenger counts and the context
    // resources.
    @Override
    public Single<String> getTravellersSingle(Context context) {
        return Single.just(FlightUtils.passengers(this, context.getResources()));
    }

    // Emits the left value of the pair from Database.selectMinmaxPrices for this flightId,
    // formatted in the currency of the site for the default locale.
    @Override
    public Single<String> getPriceSingle(Context context) {
        final NumberFormat numberFormat = de.zalmebex.android.flight.utils.Util.getCurrencyFormatter(Site.fromDefaultLocale().getCurrency());
        return Database
                .selectMinmaxPrices(FlightApplication.get(), flightId, 0, 1000)
                .map(Pair::getLeft)
                .map(numberFormat::format);
    }

    @Override
    public Single<String> getBookmarkDateSingle(Context context) {
        // Picks the coarsest unit that fits the age of the entry: under 60 minutes as minutes,
        // under 24 hours as whole hours, otherwise whole days. For example, 90 minutes shows "1h"
        // and 30 hours shows "1d". All three share one string resource with the unit text as its
        // argument.
        Duration duration = new Duration(DateTime.now().getMillis() - timestamp);
        if (duration.getStandardMinutes() < 60) {
            return Single.just(context.getString(R.string.flight_offers_search_item_days_ago,
                    duration.getStandardMinutes() + "min"));
        } else if (duration.getStandardHours() < 24) {
            return Single.just(context.getString(R.string.flight_offers_search_item_days_ago,
                    duration.getStandardHours() + "h"));
        }
        return Single.just(context.getString(R.string.flight_offers_search_item_days_ago,
                duration.getStandardDays() + "d"));
    }

    @Override
    public Single<String> getTinyIdSingle(Context context) {
        return Single.just(tinyId);
    }

    // Single.never() neither emits nor completes, so a subscriber waits with no result.
    @Override
    public Single<Long> getResultIdSingle(Context context) {
        return Single.never();
    }

    // Lets a subclass refuse equality with a plain Flight, since equals checks it on the other
    // object.
    protected boolean canEqual(Object other) {
        return other instanceof Flight;
    }

    // Compares every field including the leg list, so the same search with different ids,
    // timestamps or tiny ids is unequal; use createChecksum to compare search content only.
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Flight)) return false;
        final Flight other = (Flight) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getFlightId() != other.getFlightId()) return false;
        final Object this$comfortClass = this.getComfortClass();
        final Object other$comfortClass = other.getComfortClass();
        if (this$comfortClass == null ? other$comfortClass != null : !this$comfortClass.equals(other$comfortClass))
            return false;
        if (this.getNumAdults() != other.getNumAdults()) return false;
        if (this.getNumChildren() != other.getNumChildren()) return false;
        if (this.getNumInfants() != other.getNumInfants()) return false;
        if (this.getWatchlistDate() != other.getWatchlistDate()) return false;
        final Object this$tinyId = this.getTinyId();
        final Object other$tinyId = other.getTinyId();
        if (this$tinyId == null ? other$tinyId != null : !this$tinyId.equals(other$tinyId)) return false;
        if (this.getTimestamp() != other.getTimestamp()) return false;
        final Object this$legs = this.getLegs();
        final Object other$legs = other.getLegs();
        // ArrayList.equals compares legs in order with Leg.equals, so an outbound and return pair
        // in swapped order is unequal.
        if (this$legs == null ? other$legs != null : !this$legs.equals(other$legs)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each long as (int)(x >>> 32 ^ x); for the -1 sentinel this is 0xFFFFFFFF00000000,
        // which casts to 0. The null markers (43) mirror the null checks in equals.
        final int PRIME = 59;
        int result = 1;
        final long $flightId = this.getFlightId();
        result = result * PRIME + (int) ($flightId >>> 32 ^ $flightId);
        final Object $comfortClass = this.getComfortClass();
        result = result * PRIME + ($comfortClass == null ? 43 : $comfortClass.hashCode());
        result = result * PRIME + this.getNumAdults();
        result = result * PRIME + this.getNumChildren();
        result = result * PRIME + this.getNumInfants();
        final long $watchlistDate = this.getWatchlistDate();
        result = result * PRIME + (int) ($watchlistDate >>> 32 ^ $watchlistDate);
        final Object $tinyId = this.getTinyId();
        result = result * PRIME + ($tinyId == null ? 43 : $tinyId.hashCode());
        final long $timestamp = this.getTimestamp();
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        final Object $legs = this.getLegs();
        result = result * PRIME + ($legs == null ? 43 : $legs.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Flight(flightId=" + this.getFlightId() + ", comfortClass=" + this.getComfortClass() + ", numAdults=" + this.getNumAdults() + ", numChildren=" + this.getNumChildren() + ", numInfants=" + this.getNumInfants() + ", watchlistDate=" + this.getWatchlistDate() + ", tinyId=" + this.getTinyId() + ", timestamp=" + this.getTimestamp() + ", legs=" + this.getLegs() + ")";
    }


    /**
     * The cabin class of a search. Stored and read by its ordinal, so the order stays.
     */
    public enum ComfortClass {
        /**
         * Declaration order fixes the ordinals 0 to 3 that valueOf(int) uses, so a new class must
         * go at the end.
         */
        ECONOMY(R.string.comforttype_eco),
        BUSINESS(R.string.comforttype_business),
        FIRST(R.string.comforttype_first),
        PREMIUM_ECONOMY(R.string.comforttype_premiumeco);

        private final int stringResource;

        ComfortClass(int stringResource) {
            this.stringResource = stringResource;
        }

        public int stringResource() {
            return stringResource;
        }

        /**
         * The class stored under the ordinal.
         */
        public static ComfortClass valueOf(int ordinal) {
            // values() is indexed directly: 0 to 3 map to the constants in declaration order, and
            // any other number throws ArrayIndexOutOfBoundsException.
            return values()[ordinal];
        }
    }

    /**
     * One direction of a search: from where, to where and on which day.
     */
    public static class Leg implements Serializable {
        /**
         * Package-private so Flight can read and write the fields directly, as updateFlightLegs
         * and isOpenJaw do.
         */
        String departureAirportCode;
        String arrivalAirportCode;
        DateTime departureDate;

        /**
         * Field-by-field copy; sharing the DateTime is enough because Joda DateTime is immutable,
         * and Strings are immutable too.
         */
        public static Leg copyOf(Leg leg) {
            Leg copy = new Leg();
            copy.departureAirportCode = leg.departureAirportCode;
            copy.arrivalAirportCode = leg.arrivalAirportCode;
            copy.departureDate = leg.departureDate;
            return copy;
        }

        public String getDepartureAirportCode() {
            return departureAirportCode;
        }

        public void setDepartureAirportCode(String departureAirportCode) {
            this.departureAirportCode = departureAirportCode;
        }

        public String getArrivalAirportCode() {
            return arrivalAirportCode;
        }

        public void setArrivalAirportCode(String arrivalAirportCode) {
            this.arrivalAirportCode = arrivalAirportCode;
        }

        public DateTime getDepartureDate() {
            return departureDate;
        }

        public void setDepartureDate(DateTime departureDate) {
            this.departureDate = departureDate;
        }

        /**
         * Both airports and the day are set, and the airports differ.
         */
        public boolean isValid() {
            return departureAirportCode != null && !departureAirportCode.isEmpty()
                    && arrivalAirportCode != null && !arrivalAirportCode.isEmpty()
                    && !departureAirportCode.equals(arrivalAirportCode)
                    && departureDate != null;
        }

        /**
         * Appends the airports and the day, each after the separator.
         */
        void data(StringBuilder sb, String separator) {
            sb.append(departureAirportCode).append(separator);
            sb.append(arrivalAirportCode).append(separator);
            // Only the local date goes in, so times on the same day give the same text, and a null
            // date is written as "null".
            sb.append(departureDate == null ? null : departureDate.toLocalDate()).append(separator);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Leg)) {
                return false;
            }
            Leg other = (Leg) o;
            // DateTime.equals also compares chronology and time zone, so the same instant in two
            // zones makes the legs unequal.
            return java.util.Objects.equals(departureAirportCode, other.departureAirportCode)
                    && java.util.Objects.equals(arrivalAirportCode, other.arrivalAirportCode)
                    && java.util.Objects.equals(departureDate, other.departureDate);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(departureAirportCode, arrivalAirportCode, departureDate);
        }

        @Override
        public String toString() {
            return "Flight.Leg(departureAirportCode=" + departureAirportCode + ", arrivalAirportCode=" + arrivalAirportCode
                    + ", departureDate=" + departureDate + ")";
        }
    }
}
