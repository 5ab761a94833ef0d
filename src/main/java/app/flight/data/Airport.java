/*
 * Describes one airport: identity, coordinates, city and country data, region, popularity, metro
 * and the *Clean name fields. It extends Selection2 and passes shortName to the base constructor.
 * The full constructor null-checks every non-null string, the one-argument constructor builds a
 * placeholder from an IATA code alone, and copy rebuilds an instance field by field. equals and
 * hashCode cover the same eighteen constructor fields in the same order, while
 * distanceToLocationKm is a separate mutable value that is never compared and does not survive
 * copy.
 */
package app.flight.data;

import kotlin.jvm.internal.Intrinsics;

import selection.Selection2;

import app.network.Utils2;

import app.navigation3.HashUtils;

public final class Airport extends Selection2 {
    public final int id;
    public final float longitude;
    public final float latitude;

    public final String iata;

    /**
     * This is the only nullable identifier. The placeholder constructor leaves it null, and
     * hashCode adds 0 for it when it is null.
     */
    public final Integer zalmebexAirportId;

    public final String name;

    /**
     * This field is mutable and takes part in equals and hashCode, so changing it changes the
     * airport's hash. Change it only while the instance is not a key in a hash-based collection.
     * setShortName accepts null, but copy then throws at its shortName check.
     */
    public String shortName;

    public final String cityName;

    public final String cityId;

    public final String countryName;

    public final String countryCode;
    public final int countryId;

    public final String region;
    public final int popularity;

    public final String metro;
    /**
     * No constructor sets this field, so it starts at 0.0. toString prints it, but equals and
     * hashCode ignore it and copy does not carry it over.
     */
    public float distanceToLocationKm;

    public final String airportNameClean;

    public final String cityNameClean;

    public final String countryNameClean;

    /**
     * Parameter order differs from field order: after popularity come metro, the three *Clean
     * names, the nullable Integer id and finally countryId. Many neighbours share a type and still
     * compile when swapped, so match positions carefully.
     */
    public Airport(int i10, float f10, float f11, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, int i11, String str9, String str10, String str11, String str12, Integer num, int i12) {
        // super runs first, so shortName reaches the base before any of the null checks below run.
        super(str3);
        Intrinsics.checkNotNullParameter(str, "iata");
        Intrinsics.checkNotNullParameter(str2, "name");
        Intrinsics.checkNotNullParameter(str3, "shortName");
        Intrinsics.checkNotNullParameter(str4, "cityName");
        Intrinsics.checkNotNullParameter(str5, "cityId");
        Intrinsics.checkNotNullParameter(str6, "countryName");
        Intrinsics.checkNotNullParameter(str7, "countryCode");
        Intrinsics.checkNotNullParameter(str8, "region");
        Intrinsics.checkNotNullParameter(str9, "metro");
        Intrinsics.checkNotNullParameter(str10, "airportNameClean");
        Intrinsics.checkNotNullParameter(str11, "cityNameClean");
        Intrinsics.checkNotNullParameter(str12, "countryNameClean");
        this.id = i10;
        this.longitude = f10;
        this.latitude = f11;
        this.iata = str;
        this.name = str2;
        this.shortName = str3;
        this.cityName = str4;
        this.cityId = str5;
        this.countryName = str6;
        this.countryCode = str7;
        this.region = str8;
        this.popularity = i11;
        this.metro = str9;
        this.airportNameClean = str10;
        this.cityNameClean = str11;
        this.countryNameClean = str12;
        this.zalmebexAirportId = num;
        this.countryId = i12;
    }

    /**
     * Builds a placeholder keyed only by iata: strings are empty, numbers are zero and the Integer
     * id is null. It equals any other unmodified placeholder with the same iata.
     */
    public Airport(String str) {
        this(0, 0.0f, 0.0f, str, "", "", "", "", "", "", "", 0, "", "", "", "", null, 0);
        Intrinsics.checkNotNullParameter(str, "iata");
    }

    /**
     * This is static and takes the source airport as its argument; a null source throws on the
     * first field read. The checks fail if a non-null field has become null since construction,
     * which only setShortName can cause.
     */
    public static Airport copy(Airport airport) {
        int id = airport.id;
        float longitude = airport.longitude;
        float latitude = airport.latitude;
        String iata = airport.iata;
        String name = airport.name;
        String shortName = airport.shortName;
        String cityName = airport.cityName;
        String cityId = airport.cityId;
        String countryName = airport.countryName;
        String countryCode = airport.countryCode;
        String region = airport.region;
        int popularity = airport.popularity;
        String metro = airport.metro;
        String airportNameClean = airport.airportNameClean;
        String cityNameClean = airport.cityNameClean;
        String countryNameClean = airport.countryNameClean;
        Integer zalmebexAirportId = airport.zalmebexAirportId;
        int countryId = airport.countryId;
        airport.getClass();
        Intrinsics.checkNotNullParameter(iata, "iata");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(shortName, "shortName");
        Intrinsics.checkNotNullParameter(cityName, "cityName");
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        Intrinsics.checkNotNullParameter(countryName, "countryName");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(metro, "metro");
        Intrinsics.checkNotNullParameter(airportNameClean, "airportNameClean");
        Intrinsics.checkNotNullParameter(cityNameClean, "cityNameClean");
        Intrinsics.checkNotNullParameter(countryNameClean, "countryNameClean");
        // distanceToLocationKm is not passed along, so the copy starts at 0.0 whatever the source
        // held.
        return new Airport(id, longitude, latitude, iata, name, shortName, cityName, cityId, countryName, countryCode, region, popularity, metro, airportNameClean, cityNameClean, countryNameClean, zalmebexAirportId, countryId);
    }

    @Override
    public final String getShortName() {
        return this.shortName;
    }

    @Override
    public final void setShortName(String str) {
        this.shortName = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Airport)) {
            return false;
        }
        Airport airport = (Airport) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // areEqual treats two nulls as equal.
        return this.id == airport.id && Float.compare(this.longitude, airport.longitude) == 0 && Float.compare(this.latitude, airport.latitude) == 0 && Intrinsics.areEqual(this.iata, airport.iata) && Intrinsics.areEqual(this.name, airport.name) && Intrinsics.areEqual(this.shortName, airport.shortName) && Intrinsics.areEqual(this.cityName, airport.cityName) && Intrinsics.areEqual(this.cityId, airport.cityId) && Intrinsics.areEqual(this.countryName, airport.countryName) && Intrinsics.areEqual(this.countryCode, airport.countryCode) && Intrinsics.areEqual(this.region, airport.region) && this.popularity == airport.popularity && Intrinsics.areEqual(this.metro, airport.metro) && Intrinsics.areEqual(this.airportNameClean, airport.airportNameClean) && Intrinsics.areEqual(this.cityNameClean, airport.cityNameClean) && Intrinsics.areEqual(this.countryNameClean, airport.countryNameClean) && Intrinsics.areEqual(this.zalmebexAirportId, airport.zalmebexAirportId) && this.countryId == airport.countryId;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order equals compares them, passing 31 to each HashUtils step;
        // the nullable Integer id contributes 0 when null.
        int i10 = Integer.hashCode(this.id) * 31;
        int i11 = (Float.hashCode(this.longitude) + i10) * 31;
        int b10 = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine((Float.hashCode(this.latitude) + i11) * 31, 31, this.iata), 31, this.name), 31, this.shortName), 31, this.cityName), 31, this.cityId), 31, this.countryName), 31, this.countryCode), 31, this.region);
        int b11 = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.addHash(b10, 31, this.popularity), 31, this.metro), 31, this.airportNameClean), 31, this.cityNameClean), 31, this.countryNameClean);
        Integer num = this.zalmebexAirportId;
        int i12 = (b11 + (num == null ? 0 : num.hashCode())) * 31;
        return Integer.hashCode(this.countryId) + i12;
    }

    @Override
    public final String toString() {
        // Shows string values in single quotes and numbers bare, except countryId and the Integer
        // id, which are quoted. distanceToLocationKm is included even though equals ignores it.
        StringBuilder sb2 = new StringBuilder("Airport(id=");
        sb2.append(this.id);
        sb2.append(", longitude=");
        sb2.append(this.longitude);
        sb2.append(", latitude=");
        sb2.append(this.latitude);
        sb2.append(", iata='");
        sb2.append(this.iata);
        sb2.append("', zalmebexAirportId='");
        sb2.append(this.zalmebexAirportId);
        sb2.append("', name='");
        sb2.append(this.name);
        sb2.append("', shortName='");
        sb2.append(this.shortName);
        sb2.append("', cityName='");
        sb2.append(this.cityName);
        sb2.append("', cityId='");
        sb2.append(this.cityId);
        sb2.append("', countryName='");
        sb2.append(this.countryName);
        sb2.append("', countryCode='");
        sb2.append(this.countryCode);
        sb2.append("', countryId='");
        sb2.append(this.countryId);
        sb2.append("',  region='");
        sb2.append(this.region);
        sb2.append("', popularity=");
        sb2.append(this.popularity);
        sb2.append(", metro='");
        sb2.append(this.metro);
        sb2.append("', distanceToLocationKm=");
        sb2.append(this.distanceToLocationKm);
        sb2.append("), airportNameClean='");
        sb2.append(this.airportNameClean);
        sb2.append("', cityNameClean='");
        sb2.append(this.cityNameClean);
        sb2.append("', countryNameClean='");
        return Utils2.appendStringChar(sb2, this.countryNameClean, '\'');
    }
}
