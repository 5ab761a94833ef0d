/*
 * Binds flight, airport, offer, shop and train entities to Room insert statements, with one
 * adapter class serving many tables. The kind given to the constructor picks both the SQL that
 * createQuery returns and the branch of bind that fills its placeholders, so the two switches must
 * stay in step: the same case of each targets the same table and the same column order. Room
 * builds the statement from createQuery and then calls bind once per entity being inserted,
 * passing that entity as value. The value must therefore be an instance of the class cast for that
 * kind, or the cast fails with ClassCastException.
 */
package app.consent;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.flight.data.Airline2;
import app.flight.data.Airport;
import app.flight.data.AirportSearchHistory;
import app.flight.data.FlightExt;
import app.flight.data.HandLuggage2;
import app.flight.data.FlightSearchQuery;
import app.flight.data.TrainRide;
import app.search2.Offer;
import app.search2.Payment;
import app.search2.Shop;

/**
 * One instance serves a single table for its whole life, because kind is final and fixed at
 * construction.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter {
    // Selects which table this adapter inserts into.
    public final int kind;

    /**
     * Kinds 0 to 9 each select a named table; any other value, including negatives, falls to the
     * default branch in both methods and targets Trainride.
     */
    public EntityInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Each query lists its columns in the order bind fills them, since placeholders are
        // numbered from 1 by position, so adding a column means adding a ? here and a bind call at
        // the matching index below. Most tables use INSERT OR REPLACE, where a row that clashes on
        // a unique or primary key is deleted before the new one goes in.
        switch (kind) { case 0: return "INSERT OR REPLACE INTO `Airline` (`code`,`name`,`nameShort`) VALUES (?,?,?)";
// Airport uses INSERT OR ABORT, so a clashing row is kept and the insert fails with a constraint
// error instead of overwriting it; the statement lists 18 columns and bind fills all 18.
case 1: return "INSERT OR ABORT INTO `Airport` (`id`,`longitude`,`latitude`,`iata`,`name`,`shortName`,`cityName`,`cityId`,`countryName`,`countryCode`,`region`,`popularity`,`metro`,`airportNameClean`,`cityNameClean`,`countryNameClean`,`zalmebexAirportId`,`countryId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
// nullif turns a bound id of 0 into SQL NULL and passes any other id unchanged, so id 0 inserts
// NULL into the id column while id 42 inserts 42.
case 2: return "INSERT OR REPLACE INTO `AirportSearchHistory` (`iataStart`,`iataArrival`,`timestamp`,`id`) VALUES (?,?,?,nullif(?, 0))";
case 3: return "INSERT OR REPLACE INTO `SearchFilter` (`searchId`,`maxStops`,`noBaggage`,`isFlexiRebookingOn`,`isAtmosfairOn`,`maxOutboundDuration`,`maxReturnDuration`,`outboundStartTimeFrom`,`outboundStartTimeTo`,`outboundArrivalTimeFrom`,`outboundArrivalTimeTo`,`returnStartTimeFrom`,`returnStartTimeTo`,`returnArrivalTimeFrom`,`returnArrivalTimeTo`,`maxPrice`,`maxOutboundStopoverDuration`,`maxReturnStopoverDuration`,`airlines`,`payments`,`shops`,`outboundStartAirports`,`outboundArrivalAirports`,`outboundStopoverAirports`,`returnStartAirports`,`returnArrivalAirports`,`returnStopoverAirports`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
case 4: return "INSERT OR REPLACE INTO `FlightExt` (`clusterKey`,`flightId`) VALUES (?,?)";
case 5: return "INSERT OR REPLACE INTO `HandLuggage` (`airlineCode`,`airlineName`,`clicks`,`percentage`,`flightClass`,`measures`,`length`,`height`,`width`,`sizeSum`,`weight`,`urlDE`,`urlEN`,`created_at`,`modified_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
case 6: return "INSERT OR REPLACE INTO `Offer` (`bookingId`,`flightId`,`currencyCode`,`deepLink`,`totalPrice`,`shopId`,`baggageInfo`,`offerId`,`isFlexRebooking`,`virtualInterlining`) VALUES (?,?,?,?,?,?,?,?,?,?)";
case 7: return "INSERT OR REPLACE INTO `Payment` (`offerId`,`trainOfferId`,`fee`,`name`,`id`) VALUES (?,?,?,?,?)";
case 8: return "INSERT OR REPLACE INTO `Shop` (`id`,`logo`,`name`,`weight`) VALUES (?,?,?,?)";
// TopDestinations also uses INSERT OR ABORT, so a clash fails rather than replaces.
case 9: return "INSERT OR ABORT INTO `TopDestinations` (`id`,`departureIata`,`arrivalIata`) VALUES (?,?,?)";
// The default query covers every kind not matched above; its twelve placeholders line up with the
// twelve binds in the default branch of bind.
default: return "INSERT OR REPLACE INTO `Trainride` (`clusterKeySmall`,`searchId`,`outboundStartStationName`,`outboundArrivalStationName`,`outboundDuration`,`returnStartStationName`,`returnArrivalStationName`,`returnDuration`,`trainrideId`,`cheapestTrainOfferId`,`cheapestTrainOfferFallbackId`,`cheapestPrice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"; }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // Each branch casts value to the entity type for kind and binds every placeholder of the
        // matching query in index order. A nullable field goes through a null check, so a null
        // becomes bindNull rather than a value, and every index is bound on each call.
        switch (kind) {
case 0: {
    Airline2 airline = (Airline2) value;
    // code, like other fields bound straight with bindString, has no null check here, so a caller
    // must supply it.
    statement.bindString(1, airline.code);
    String name = airline.name;
    if (name == null) statement.bindNull(2);
    else statement.bindString(2, name);
    String nameShort = airline.nameShort;
    if (nameShort == null) statement.bindNull(3);
    else statement.bindString(3, nameShort);
    break;
}
case 1: {
    Airport airport = (Airport) value;
    // Numeric fields go through bindLong and the coordinates through bindDouble, so fractional
    // degrees are kept.
    statement.bindLong(1, airport.id);
    statement.bindDouble(2, airport.longitude);
    statement.bindDouble(3, airport.latitude);
    statement.bindString(4, airport.iata);
    statement.bindString(5, airport.name);
    statement.bindString(6, airport.shortName);
    statement.bindString(7, airport.cityName);
    statement.bindString(8, airport.cityId);
    statement.bindString(9, airport.countryName);
    statement.bindString(10, airport.countryCode);
    statement.bindString(11, airport.region);
    statement.bindLong(12, airport.popularity);
    statement.bindString(13, airport.metro);
    statement.bindString(14, airport.airportNameClean);
    statement.bindString(15, airport.cityNameClean);
    statement.bindString(16, airport.countryNameClean);
    // zalmebexAirportId is the only Airport field with a null check; unboxing it without that
    // check would throw NullPointerException when it is null.
    Integer zalmebexAirportId = airport.zalmebexAirportId;
    if (zalmebexAirportId == null) statement.bindNull(17);
    else statement.bindLong(17, zalmebexAirportId.intValue());
    statement.bindLong(18, airport.countryId);
    break;
}
case 2: {
    AirportSearchHistory airportSearchHistory = (AirportSearchHistory) value;
    statement.bindString(1, airportSearchHistory.iataStart);
    statement.bindString(2, airportSearchHistory.iataArrival);
    statement.bindLong(3, airportSearchHistory.timestamp);
    // id is bound as a plain long; the query's nullif decides whether it lands as NULL.
    statement.bindLong(4, airportSearchHistory.id);
    break;
}
case 3: {
    FlightSearchQuery searchFilter = (FlightSearchQuery) value;
    // searchId is the only column in this branch bound without a null check; the other 26
    // placeholders all accept NULL.
    statement.bindLong(1, searchFilter.searchId);
    Integer num = searchFilter.stops;
    if (num == null) statement.bindNull(2);
    else statement.bindLong(2, num.intValue());
    Boolean bool = searchFilter.baggage;
    Integer num2 = null;
    // Nullable Booleans become three states: true binds 1, false binds 0 and null binds NULL, so a
    // column keeps the difference between unset and false. For example, baggage TRUE binds 1 at
    // index 3.
    Integer valueOf = bool == null ? null : Integer.valueOf(bool ? 1 : 0);
    if (valueOf == null) statement.bindNull(3);
    else statement.bindLong(3, valueOf.intValue());
    Boolean bool2 = searchFilter.rebooking;
    Integer valueOf2 = bool2 == null ? null : Integer.valueOf(bool2 ? 1 : 0);
    if (valueOf2 == null) statement.bindNull(4);
    else statement.bindLong(4, valueOf2.intValue());
    Boolean bool3 = searchFilter.atmosfair;
    // num2 starts as null and is set only when atmosfair is present, which gives the same
    // three-state result as the ternary used for the two flags above.
    if (bool3 != null) num2 = Integer.valueOf(bool3 ? 1 : 0);
    if (num2 == null) statement.bindNull(5);
    else statement.bindLong(5, num2.intValue());
    Long l6 = searchFilter.outDuration;
    if (l6 == null) statement.bindNull(6);
    else statement.bindLong(6, l6.longValue());
    Long l7 = searchFilter.retDuration;
    if (l7 == null) statement.bindNull(7);
    else statement.bindLong(7, l7.longValue());
    Long l8 = searchFilter.outDepTimeFrom;
    if (l8 == null) statement.bindNull(8);
    else statement.bindLong(8, l8.longValue());
    Long l9 = searchFilter.outDepTimeTo;
    if (l9 == null) statement.bindNull(9);
    else statement.bindLong(9, l9.longValue());
    Long l10 = searchFilter.outArrTimeFrom;
    if (l10 == null) statement.bindNull(10);
    else statement.bindLong(10, l10.longValue());
    Long l11 = searchFilter.outArrTimeTo;
    if (l11 == null) statement.bindNull(11);
    else statement.bindLong(11, l11.longValue());
    Long l12 = searchFilter.retDepTimeFrom;
    if (l12 == null) statement.bindNull(12);
    else statement.bindLong(12, l12.longValue());
    Long l13 = searchFilter.retDepTimeTo;
    if (l13 == null) statement.bindNull(13);
    else statement.bindLong(13, l13.longValue());
    Long l14 = searchFilter.retArrTimeFrom;
    if (l14 == null) statement.bindNull(14);
    else statement.bindLong(14, l14.longValue());
    Long l15 = searchFilter.retArrTimeTo;
    if (l15 == null) statement.bindNull(15);
    else statement.bindLong(15, l15.longValue());
    // price is the only double in the filter and uses bindDouble, so fractional values are kept.
    Double d = searchFilter.price;
    if (d == null) statement.bindNull(16);
    else statement.bindDouble(16, d.doubleValue());
    Long l16 = searchFilter.outStopoverDuration;
    if (l16 == null) statement.bindNull(17);
    else statement.bindLong(17, l16.longValue());
    Long l17 = searchFilter.retStopoverDuration;
    if (l17 == null) statement.bindNull(18);
    else statement.bindLong(18, l17.longValue());
    // The airline, payment, shop and airport lists are held as single strings and stored as text
    // unchanged.
    String str = searchFilter.airlines;
    if (str == null) statement.bindNull(19);
    else statement.bindString(19, str);
    String str2 = searchFilter.payments;
    if (str2 == null) statement.bindNull(20);
    else statement.bindString(20, str2);
    String str3 = searchFilter.shops;
    if (str3 == null) statement.bindNull(21);
    else statement.bindString(21, str3);
    String str4 = searchFilter.outDepAirports;
    if (str4 == null) statement.bindNull(22);
    else statement.bindString(22, str4);
    String str5 = searchFilter.outArrAirports;
    if (str5 == null) statement.bindNull(23);
    else statement.bindString(23, str5);
    String str6 = searchFilter.outStopoverAirports;
    if (str6 == null) statement.bindNull(24);
    else statement.bindString(24, str6);
    String str7 = searchFilter.retDepAirports;
    if (str7 == null) statement.bindNull(25);
    else statement.bindString(25, str7);
    String str8 = searchFilter.retArrAirports;
    if (str8 == null) statement.bindNull(26);
    else statement.bindString(26, str8);
    String str9 = searchFilter.retStopoverAirports;
    if (str9 == null) statement.bindNull(27);
    else statement.bindString(27, str9);
    break;
}
case 4: {
    FlightExt flightExt = (FlightExt) value;
    // Both FlightExt columns are bound without a null check.
    statement.bindString(1, flightExt.clusterKey);
    statement.bindLong(2, flightExt.flightId);
    break;
}
case 5: {
    HandLuggage2 handLuggage = (HandLuggage2) value;
    // airlineCode is the one HandLuggage field bound unconditionally; the other fourteen each
    // become NULL when missing.
    statement.bindString(1, handLuggage.airlineCode);
    String str10 = handLuggage.airlineName;
    if (str10 == null) statement.bindNull(2);
    else statement.bindString(2, str10);
    Integer num3 = handLuggage.clicks;
    if (num3 == null) statement.bindNull(3);
    else statement.bindLong(3, num3.intValue());
    Double d2 = handLuggage.percentage;
    if (d2 == null) statement.bindNull(4);
    else statement.bindDouble(4, d2.doubleValue());
    String str11 = handLuggage.flightClass;
    if (str11 == null) statement.bindNull(5);
    else statement.bindString(5, str11);
    String str12 = handLuggage.measures;
    if (str12 == null) statement.bindNull(6);
    else statement.bindString(6, str12);
    Integer num4 = handLuggage.length;
    if (num4 == null) statement.bindNull(7);
    else statement.bindLong(7, num4.intValue());
    Integer num5 = handLuggage.height;
    if (num5 == null) statement.bindNull(8);
    else statement.bindLong(8, num5.intValue());
    Integer num6 = handLuggage.width;
    if (num6 == null) statement.bindNull(9);
    else statement.bindLong(9, num6.intValue());
    Integer num7 = handLuggage.sizeSum;
    if (num7 == null) statement.bindNull(10);
    else statement.bindLong(10, num7.intValue());
    Integer num8 = handLuggage.weight;
    if (num8 == null) statement.bindNull(11);
    else statement.bindLong(11, num8.intValue());
    String str13 = handLuggage.urlDE;
    if (str13 == null) statement.bindNull(12);
    else statement.bindString(12, str13);
    String str14 = handLuggage.urlEN;
    if (str14 == null) statement.bindNull(13);
    else statement.bindString(13, str14);
    Long l18 = handLuggage.clickTrackingId;
    if (l18 == null) statement.bindNull(14);
    else statement.bindLong(14, l18.longValue());
    Long l19 = handLuggage.percentageTrackingId;
    if (l19 == null) statement.bindNull(15);
    else statement.bindLong(15, l19.longValue());
    break;
}
case 6: {
    Offer offer = (Offer) value;
    statement.bindString(1, offer.bookingId);
    Long l20 = offer.flightId;
    if (l20 == null) statement.bindNull(2);
    else statement.bindLong(2, l20.longValue());
    statement.bindString(3, offer.currencyCode);
    statement.bindString(4, offer.deepLink);
    // totalPrice and shopId are bound directly, with no null case.
    statement.bindDouble(5, offer.totalPrice);
    statement.bindLong(6, offer.shopId);
    Integer num9 = offer.baggageInfo;
    if (num9 == null) statement.bindNull(7);
    else statement.bindLong(7, num9.intValue());
    Long l21 = offer.bookingRef;
    if (l21 == null) statement.bindNull(8);
    else statement.bindLong(8, l21.longValue());
    // confirmed is bound as 1 or 0 with no NULL case, unlike insured below, which can also bind
    // NULL.
    statement.bindLong(9, offer.confirmed ? 1L : 0L);
    Boolean bool4 = offer.insured;
    Integer valueOf3 = bool4 == null ? null : Integer.valueOf(bool4 ? 1 : 0);
    if (valueOf3 == null) statement.bindNull(10);
    else statement.bindLong(10, valueOf3.intValue());
    break;
}
case 7: {
    Payment payment = (Payment) value;
    // Each of the three Long ids can be null independently, and each null binds NULL at its own
    // index.
    Long l22 = payment.offerId;
    if (l22 == null) statement.bindNull(1);
    else statement.bindLong(1, l22.longValue());
    Long l23 = payment.trainOfferId;
    if (l23 == null) statement.bindNull(2);
    else statement.bindLong(2, l23.longValue());
    statement.bindDouble(3, payment.fee);
    statement.bindString(4, payment.name);
    Long l24 = payment.cachedOfferId;
    if (l24 == null) statement.bindNull(5);
    else statement.bindLong(5, l24.longValue());
    break;
}
case 8: {
    Shop shop = (Shop) value;
    // Shop binds id and name unconditionally, while logo and weight fall back to NULL.
    statement.bindLong(1, shop.id);
    String str15 = shop.logo;
    if (str15 == null) statement.bindNull(2);
    else statement.bindString(2, str15);
    statement.bindString(3, shop.name);
    Double d3 = shop.weight;
    if (d3 == null) statement.bindNull(4);
    else statement.bindDouble(4, d3.doubleValue());
    break;
}
case 9:
    value.getClass();
    throw new ClassCastException();
default: {
    // Any kind other than 0 to 9 reaches here, so a value of the wrong type fails at this cast.
    TrainRide trainRide = (TrainRide) value;
    statement.bindString(1, trainRide.clusterKeySmall);
    statement.bindLong(2, trainRide.searchId);
    statement.bindString(3, trainRide.outboundStartStationName);
    statement.bindString(4, trainRide.outboundArrivalStationName);
    statement.bindLong(5, trainRide.outboundDuration);
    String str16 = trainRide.returnStartStationName;
    if (str16 == null) statement.bindNull(6);
    else statement.bindString(6, str16);
    String str17 = trainRide.returnArrivalStationName;
    if (str17 == null) statement.bindNull(7);
    else statement.bindString(7, str17);
    Long l25 = trainRide.returnDuration;
    if (l25 == null) statement.bindNull(8);
    else statement.bindLong(8, l25.longValue());
    Long l26 = trainRide.cachedOutboundId;
    if (l26 == null) statement.bindNull(9);
    else statement.bindLong(9, l26.longValue());
    Long l27 = trainRide.cachedReturnId;
    if (l27 == null) statement.bindNull(10);
    else statement.bindLong(10, l27.longValue());
    Long l28 = trainRide.cachedSearchId;
    if (l28 == null) statement.bindNull(11);
    else statement.bindLong(11, l28.longValue());
    Double ratingScore = trainRide.ratingScore;
    // ratingScore is auto-unboxed by bindDouble after the null check; without that check a null
    // would throw NullPointerException.
    if (ratingScore == null) statement.bindNull(12);
    else statement.bindDouble(12, ratingScore);
    break;
}
}
    }
}
