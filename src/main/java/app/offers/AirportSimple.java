/*
 * Immutable value holding an airport's names together with its city and country, with equality,
 * hashing and text form built from all five fields. The constructor rejects a null for any of the
 * four strings, so equals, hashCode and toString can use them without null checks; cityId is a
 * primitive and needs none. Two instances are equal exactly when every field matches, and hashCode
 * mixes the same five fields, so equal airports hash alike.
 */
package app.offers;

import kotlin.jvm.internal.Intrinsics;

import app.navigation3.HashUtils;

import app.network.Utils2;

public final class AirportSimple {
    public final String name;
    public final String shortName;
    public final String cityName;
    public final int cityId;
    public final String countryName;

    /**
     * Each Intrinsics.checkNotNullParameter throws on a null argument before any field is set, so
     * a half-built instance never escapes.
     */
    public AirportSimple(int cityId, String name, String shortName, String cityName, String countryName) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(shortName, "shortName");
        Intrinsics.checkNotNullParameter(cityName, "cityName");
        Intrinsics.checkNotNullParameter(countryName, "countryName");
        this.name = name;
        this.shortName = shortName;
        this.cityName = cityName;
        this.cityId = cityId;
        this.countryName = countryName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AirportSimple)) {
            return false;
        }
        AirportSimple airportSimple = (AirportSimple) other;
        return Intrinsics.areEqual(this.name, airportSimple.name) &&
                Intrinsics.areEqual(this.shortName, airportSimple.shortName) &&
                Intrinsics.areEqual(this.cityName, airportSimple.cityName) &&
                this.cityId == airportSimple.cityId &&
                Intrinsics.areEqual(this.countryName, airportSimple.countryName);
    }

    @Override
    public final int hashCode() {
        // Mixes name, shortName, cityName and cityId through nested HashUtils.combine calls and
        // adds the country hash last; int overflow simply wraps.
        return this.countryName.hashCode() + HashUtils.combine(
                HashUtils.combine(HashUtils.combine(this.name.hashCode() * 31, 31, this.shortName), 31, this.cityName),
                31, this.cityId);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AirportSimple(name=");
        sb.append(this.name);
        sb.append(", shortName=");
        sb.append(this.shortName);
        sb.append(", cityName=");
        sb.append(this.cityName);
        sb.append(", cityId=");
        sb.append(this.cityId);
        sb.append(", countryName=");
        return Utils2.appendStringChar(sb, this.countryName, ')');
    }
}
