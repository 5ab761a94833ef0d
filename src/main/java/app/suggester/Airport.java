/*
 * Value type for an airport search suggestion, with eight fields set once in the constructor,
 * field-by-field equality, a matching hash and a readable string form.
 */
package app.suggester;

import kotlin.jvm.internal.Intrinsics;
import app.navigation3.HashUtils;
import app.network.Utils2;

public final class Airport extends SearchItem {
    public final int id;
    public final String iata;
    public final String value;
    public final String distance;
    public final String country;
    public final String input;
    public final String inputShort;
    public final String description;

    /**
     * The argument order is id, iata, value, country, description, input, inputShort, distance,
     * which differs from the field declaration order, so distance must be passed last.
     */
    public Airport(int i, String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        this.id = i;
        this.iata = str;
        this.value = str2;
        this.country = str3;
        this.description = str4;
        this.input = str5;
        this.inputShort = str6;
        this.distance = str7;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Airport)) {
            return false;
        }
        Airport airport = (Airport) obj;
        // Intrinsics.areEqual counts two nulls as equal, so any string field may be null without
        // throwing.
        if (this.id == airport.id && Intrinsics.areEqual(this.iata, airport.iata) && Intrinsics.areEqual(this.value, airport.value) && Intrinsics.areEqual(this.country, airport.country) && Intrinsics.areEqual(this.description, airport.description) && Intrinsics.areEqual(this.input, airport.input) && Intrinsics.areEqual(this.inputShort, airport.inputShort) && Intrinsics.areEqual(this.distance, airport.distance)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int hashCode;
        int hashCode2;
        int hashCode3;
        int hashCode4;
        int hashCode5;
        // The id hash times 31 is combined with iata through HashUtils.addHash, and each later
        // field then adds its hash, or 0 when null, before the running sum is multiplied by 31, in
        // the same field order equals checks.
        int b = HashUtils.addHash(Integer.hashCode(this.id) * 31, 31, this.iata);
        // i keeps 0 when distance is null, so a missing distance adds nothing to the final sum.
        int i = 0;
        String str = this.value;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        int i2 = (b + hashCode) * 31;
        String str2 = this.country;
        if (str2 == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = str2.hashCode();
        }
        int i3 = (i2 + hashCode2) * 31;
        String str3 = this.description;
        if (str3 == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = str3.hashCode();
        }
        int i4 = (i3 + hashCode3) * 31;
        String str4 = this.input;
        if (str4 == null) {
            hashCode4 = 0;
        } else {
            hashCode4 = str4.hashCode();
        }
        int i5 = (i4 + hashCode4) * 31;
        String str5 = this.inputShort;
        if (str5 == null) {
            hashCode5 = 0;
        } else {
            hashCode5 = str5.hashCode();
        }
        // Overflow during these multiplications wraps silently, which is harmless for a hash
        // value.
        int i6 = (i5 + hashCode5) * 31;
        String str6 = this.distance;
        if (str6 != null) {
            i = str6.hashCode();
        }
        return i6 + i;
    }

    public final String toString() {
        // Fields print in the same order equals compares them, for example Airport(id=7, iata=...,
        // distance=...); the last field and the closing ')' are handed to Utils2.appendStringChar.
        StringBuilder m = new StringBuilder("Airport(id=");
        m.append(this.id);
        m.append(", iata=");
        m.append(this.iata);
        m.append(", value=");
        m.append(this.value);
        m.append(", country=");
        m.append(this.country);
        m.append(", description=");
        m.append(this.description);
        m.append(", input=");
        m.append(this.input);
        m.append(", inputShort=");
        m.append(this.inputShort);
        m.append(", distance=");
        return Utils2.appendStringChar(m, this.distance, ')');
    }
}
