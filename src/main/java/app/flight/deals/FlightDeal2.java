/*
 * Immutable flight deal value that can travel both as an Android Parcel and through Java
 * serialization. The constructor rejects null for every String field, while baggageIncluded may be
 * null. equals and hashCode cover all thirteen fields, so two deals are equal only when every
 * field matches, and writeToParcel flattens the same fields in declaration order for CREATOR to
 * read back.
 */
package app.flight.deals;

import android.os.Parcel;
import android.os.Parcelable;

import app.deals.leadout.DealParcelCreator;
import app.navigation3.HashUtils;
import app.network.Utils2;
import app.util.DataClassUtils;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class FlightDeal2 implements Parcelable, Serializable {

    /**
     * Rebuilds instances from a Parcel; it must read the fields in exactly the order writeToParcel
     * writes them, including the 0/1 presence marker before baggageIncluded.
     */
    public static final Parcelable.Creator<FlightDeal2> CREATOR = new DealParcelCreator(5);

    public final int id;

    public final String destinationCountry;

    public final String departure;

    public final String arrival;

    public final String date;

    public final int stops;

    /**
     * Nullable, unlike the other reference fields; null survives equals (null equals only null)
     * and parceling, where it takes a single int.
     */
    public final Boolean baggageIncluded;

    public final String airline;

    public final int percentOff;

    public final float price;

    public final float averagePrice;

    public final String airlineIconUrl;

    public final String imageUrl;

    public FlightDeal2(int id, String destinationCountry, String departure, String arrival, String date, int stops, Boolean baggageIncluded, String airline, int percentOff, float price, float averagePrice, String airlineIconUrl, String imageUrl) {
        // Each String argument is checked here, so a null fails at construction rather than in a
        // later use such as imageUrl.hashCode(); primitives cannot be null and baggageIncluded is
        // left unchecked.
        Intrinsics.checkNotNullParameter(destinationCountry, "destinationCountry");
        Intrinsics.checkNotNullParameter(departure, "departure");
        Intrinsics.checkNotNullParameter(arrival, "arrival");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(airline, "airline");
        Intrinsics.checkNotNullParameter(airlineIconUrl, "airlineIconUrl");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        this.id = id;
        this.destinationCountry = destinationCountry;
        this.departure = departure;
        this.arrival = arrival;
        this.date = date;
        this.stops = stops;
        this.baggageIncluded = baggageIncluded;
        this.airline = airline;
        this.percentOff = percentOff;
        this.price = price;
        this.averagePrice = averagePrice;
        this.airlineIconUrl = airlineIconUrl;
        this.imageUrl = imageUrl;
    }

    @Override
    public final int describeContents() {
        // 0 says the flattened form contains no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof FlightDeal2)) {
            return false;
        }
        FlightDeal2 flightDeal2 = (FlightDeal2) other;
        if (this.id != flightDeal2.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.destinationCountry, flightDeal2.destinationCountry)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.departure, flightDeal2.departure)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.arrival, flightDeal2.arrival)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, flightDeal2.date)) {
            return false;
        }
        if (this.stops != flightDeal2.stops) {
            return false;
        }
        if (!Intrinsics.areEqual(this.baggageIncluded, flightDeal2.baggageIncluded)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.airline, flightDeal2.airline)) {
            return false;
        }
        if (this.percentOff != flightDeal2.percentOff) {
            return false;
        }
        // Float.compare rather than ==, so two NaN prices count as equal and 0.0f differs from
        // -0.0f, matching Float.hashCode below so equal deals get equal hashes.
        if (Float.compare(this.price, flightDeal2.price) != 0) {
            return false;
        }
        if (Float.compare(this.averagePrice, flightDeal2.averagePrice) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.airlineIconUrl, flightDeal2.airlineIconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, flightDeal2.imageUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order equals checks them, with a factor of 31 between
        // steps; a field added to hashCode must also be compared in equals.
        int hash = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(Integer.hashCode(this.id) * 31, 31, this.destinationCountry), 31, this.departure), 31, this.arrival), 31, this.date);
        int stopsHash = DataClassUtils.hashInt(this.stops, hash, 31);
        Boolean baggage = this.baggageIncluded;
        // A null baggageIncluded contributes 0, so it hashes differently from false, whose
        // Boolean.hashCode is 1237.
        int airlineHash = HashUtils.combine((stopsHash + (baggage == null ? 0 : baggage.hashCode())) * 31, 31, this.airline);
        int percentHash = DataClassUtils.hashInt(this.percentOff, airlineHash, 31);
        // Float.hashCode works from the float's bit pattern, consistent with the Float.compare
        // checks in equals.
        int priceHash = (Float.hashCode(this.price) + percentHash) * 31;
        return this.imageUrl.hashCode() + HashUtils.combine((Float.hashCode(this.averagePrice) + priceHash) * 31, 31, this.airlineIconUrl);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlightDeal(id=");
        sb.append(this.id);
        sb.append(", destinationCountry=");
        sb.append(this.destinationCountry);
        sb.append(", departure=");
        sb.append(this.departure);
        sb.append(", arrival=");
        sb.append(this.arrival);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", stopps=");
        sb.append(this.stops);
        sb.append(", baggageIncl=");
        sb.append(this.baggageIncluded);
        sb.append(", airline=");
        sb.append(this.airline);
        sb.append(", percentOff=");
        sb.append(this.percentOff);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", averagePrice=");
        sb.append(this.averagePrice);
        sb.append(", airlineIconUrl=");
        sb.append(this.airlineIconUrl);
        sb.append(", imageUrl=");
        return Utils2.appendStringChar(sb, this.imageUrl, ')');
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // This order is the wire format: id, the four route and date strings, stops, the baggage
        // marker, airline, percentOff, both prices, then the two URLs.
        parcel.writeInt(this.id);
        parcel.writeString(this.destinationCountry);
        parcel.writeString(this.departure);
        parcel.writeString(this.arrival);
        parcel.writeString(this.date);
        parcel.writeInt(this.stops);
        Boolean baggage = this.baggageIncluded;
        // A null flag is written as 0; otherwise 1 followed by the value.
        if (baggage == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The value itself is 1 or 0, so null becomes 0, true becomes 1 then 1, and false
            // becomes 1 then 0.
            parcel.writeInt(baggage.booleanValue() ? 1 : 0);
        }
        parcel.writeString(this.airline);
        parcel.writeInt(this.percentOff);
        parcel.writeFloat(this.price);
        parcel.writeFloat(this.averagePrice);
        parcel.writeString(this.airlineIconUrl);
        parcel.writeString(this.imageUrl);
    }
}
