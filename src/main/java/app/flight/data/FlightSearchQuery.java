/*
 * Bundles a search id with the filter values of one flight search: stops, flags, durations, time
 * bounds per leg, a price, and airline, payment, shop and airport strings. Every field except
 * searchId can hold null. Instances are built once through the positional constructor and read
 * through public fields, and toString renders each value as label=value. No equals or hashCode is
 * defined, so two queries with identical values remain distinct keys in sets and maps.
 */
package app.flight.data;

import kotlin.jvm.internal.Intrinsics;

public final class FlightSearchQuery {
    /**
     * This is the only primitive field; every other field is a boxed type or a String and may be
     * null.
     */
    public final long searchId;
    /**
     * As a nullable Boolean it has three states, and null, TRUE and FALSE each print differently
     * in toString.
     */
    public final Boolean atmosfair;

    /**
     * airlines, payments and shops are plain Strings. Nothing in this class parses them, so
     * toString prints whatever format the caller used.
     */
    public final String airlines;

    public final String payments;

    public final String shops;

    /**
     * Airport filters are split by leg (out, ret) and by role (departure, arrival, stopover), six
     * strings in all.
     */
    public final String outDepAirports;

    public final String outArrAirports;

    public final String outStopoverAirports;

    public final String retDepAirports;

    public final String retArrAirports;

    public final String retStopoverAirports;

    public final Double price;

    /**
     * A boxed Integer, so null stays distinct from 0 and prints as null.
     */
    public final Integer stops;

    public final Boolean baggage;

    public final Boolean rebooking;

    /**
     * Outbound and return legs keep separate nullable durations.
     */
    public final Long outDuration;

    public final Long retDuration;

    /**
     * The eight time bounds come in From/To pairs per leg and direction. Nothing here orders a
     * From before its To, so callers must supply consistent pairs.
     */
    public final Long outDepTimeFrom;

    public final Long outDepTimeTo;

    public final Long outArrTimeFrom;

    public final Long outArrTimeTo;

    public final Long retDepTimeFrom;

    public final Long retDepTimeTo;

    public final Long retArrTimeFrom;

    public final Long retArrTimeTo;

    /**
     * The stopover durations are separate from the leg durations and come after price in the
     * constructor's argument list.
     */
    public final Long outStopoverDuration;

    public final Long retStopoverDuration;

    /**
     * Argument order differs from field order: stops, baggage, rebooking, atmosfair, the two
     * durations, the eight time bounds, price, the two stopover durations, then the nine strings
     * from airlines to retStopoverAirports. Twelve Longs, nine Strings and three Booleans sit side
     * by side, so a swapped argument still compiles.
     */
    public FlightSearchQuery(long j, Integer num, Boolean bool, Boolean bool2, Boolean bool3, Long l10, Long l11, Long l12, Long l13, Long l14, Long l15, Long l16, Long l17, Long l18, Long l19, Double d10, Long l20, Long l21, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9) {
        this.searchId = j;
        this.stops = num;
        this.baggage = bool;
        this.rebooking = bool2;
        this.atmosfair = bool3;
        this.outDuration = l10;
        this.retDuration = l11;
        this.outDepTimeFrom = l12;
        this.outDepTimeTo = l13;
        this.outArrTimeFrom = l14;
        this.outArrTimeTo = l15;
        this.retDepTimeFrom = l16;
        this.retDepTimeTo = l17;
        this.retArrTimeFrom = l18;
        this.retArrTimeTo = l19;
        this.price = d10;
        this.outStopoverDuration = l20;
        this.retStopoverDuration = l21;
        this.airlines = str;
        this.payments = str2;
        this.shops = str3;
        this.outDepAirports = str4;
        this.outArrAirports = str5;
        this.outStopoverAirports = str6;
        this.retDepAirports = str7;
        this.retArrAirports = str8;
        this.retStopoverAirports = str9;
    }

    @Override
    public final String toString() {
        // Each field gets its own label=value piece ending in a comma and space. Appending a null
        // boxed value or String writes the text null.
        String strConcat = "searchId=" + this.searchId + ", ";
        StringBuilder sb2 = new StringBuilder("stops=");
        sb2.append(this.stops);
        sb2.append(", ");
        String string = sb2.toString();
        StringBuilder sb3 = new StringBuilder("baggage=");
        sb3.append(this.baggage);
        sb3.append(", ");
        String string2 = sb3.toString();
        StringBuilder sb4 = new StringBuilder("rebooking=");
        sb4.append(this.rebooking);
        sb4.append(", ");
        String string3 = sb4.toString();
        StringBuilder sb5 = new StringBuilder("atmosfair=");
        sb5.append(this.atmosfair);
        sb5.append(", ");
        String string4 = sb5.toString();
        StringBuilder sb6 = new StringBuilder("outDuration=");
        sb6.append(this.outDuration);
        sb6.append(", ");
        String string5 = sb6.toString();
        StringBuilder sb7 = new StringBuilder("retDuration=");
        sb7.append(this.retDuration);
        sb7.append(", ");
        String string6 = sb7.toString();
        StringBuilder sb8 = new StringBuilder("outDepTimeFrom=");
        sb8.append(this.outDepTimeFrom);
        sb8.append(", ");
        String string7 = sb8.toString();
        StringBuilder sb9 = new StringBuilder("outDepTimeTo=");
        sb9.append(this.outDepTimeTo);
        sb9.append(", ");
        String string8 = sb9.toString();
        StringBuilder sb10 = new StringBuilder("outArrTimeFrom=");
        sb10.append(this.outArrTimeFrom);
        sb10.append(", ");
        String string9 = sb10.toString();
        StringBuilder sb11 = new StringBuilder("outArrTimeTo=");
        sb11.append(this.outArrTimeTo);
        sb11.append(", ");
        String string10 = sb11.toString();
        StringBuilder sb12 = new StringBuilder("retDepTimeFrom=");
        sb12.append(this.retDepTimeFrom);
        sb12.append(", ");
        String string11 = sb12.toString();
        StringBuilder sb13 = new StringBuilder("retDepTimeTo=");
        sb13.append(this.retDepTimeTo);
        sb13.append(", ");
        String string12 = sb13.toString();
        StringBuilder sb14 = new StringBuilder("retArrTimeFrom=");
        sb14.append(this.retArrTimeFrom);
        sb14.append(", ");
        String string13 = sb14.toString();
        StringBuilder sb15 = new StringBuilder("retArrTimeTo=");
        sb15.append(this.retArrTimeTo);
        sb15.append(", ");
        String string14 = sb15.toString();
        StringBuilder sb16 = new StringBuilder("price=");
        sb16.append(this.price);
        sb16.append(", ");
        String string15 = sb16.toString();
        StringBuilder sb17 = new StringBuilder("outStopoverDuration=");
        sb17.append(this.outStopoverDuration);
        sb17.append(", ");
        String string16 = sb17.toString();
        StringBuilder sb18 = new StringBuilder("retStopoverDuration=");
        sb18.append(this.retStopoverDuration);
        sb18.append(", ");
        String string17 = sb18.toString();
        StringBuilder sb19 = new StringBuilder("airlines=");
        sb19.append(this.airlines);
        sb19.append(", ");
        String string18 = sb19.toString();
        StringBuilder sb20 = new StringBuilder("payments=");
        sb20.append(this.payments);
        sb20.append(", ");
        String string19 = sb20.toString();
        StringBuilder sb21 = new StringBuilder("shops=");
        sb21.append(this.shops);
        sb21.append(", ");
        String string20 = sb21.toString();
        StringBuilder sb22 = new StringBuilder("outDepAirports=");
        sb22.append(this.outDepAirports);
        sb22.append(", ");
        String string21 = sb22.toString();
        StringBuilder sb23 = new StringBuilder("outArrAirports=");
        sb23.append(this.outArrAirports);
        sb23.append(", ");
        String string22 = sb23.toString();
        StringBuilder sb24 = new StringBuilder("outStopoverAirports=");
        sb24.append(this.outStopoverAirports);
        sb24.append(", ");
        String string23 = sb24.toString();
        StringBuilder sb25 = new StringBuilder("retDepAirports=");
        sb25.append(this.retDepAirports);
        sb25.append(", ");
        String string24 = sb25.toString();
        StringBuilder sb26 = new StringBuilder("retArrAirports=");
        sb26.append(this.retArrAirports);
        sb26.append(", ");
        String string25 = sb26.toString();
        StringBuilder sb27 = new StringBuilder("retStopoverAirports=");
        // The last piece has no trailing separator, so the result never ends with a comma.
        sb27.append(this.retStopoverAirports);
        // Pieces are joined in print order, for example searchId=7, stops=null, baggage=true, and
        // so on through retStopoverAirports=null.
        String strConcat2 = strConcat.concat(string).concat(string2).concat(string3).concat(string4).concat(string5).concat(string6).concat(string7).concat(string8).concat(string9).concat(string10).concat(string11).concat(string12).concat(string13).concat(string14).concat(string15).concat(string16).concat(string17).concat(string18).concat(string19).concat(string20).concat(string21).concat(string22).concat(string23).concat(string24).concat(string25).concat(sb27.toString());
        Intrinsics.checkNotNullExpressionValue(strConcat2, "toString(...)");
        return strConcat2;
    }
}
