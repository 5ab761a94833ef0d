/*
 * Holds an airline as a value: a required code plus an optional full name and short name. Equality
 * and the text form use all three fields.
 */
package app.flight.data;

import kotlin.jvm.internal.Intrinsics;

import app.network.Utils2;

public final class Airline2 {

    public final String code;

    public final String name;

    public final String nameShort;

    /**
     * Only code is null-checked and throws if null; name and nameShort may be null.
     */
    public Airline2(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "code");
        this.code = str;
        this.name = str2;
        this.nameShort = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Airline2)) {
            return false;
        }
        Airline2 airline2 = (Airline2) obj;
        return Intrinsics.areEqual(this.code, airline2.code) && Intrinsics.areEqual(this.name, airline2.name) && Intrinsics.areEqual(this.nameShort, airline2.nameShort);
    }

    @Override
    public final int hashCode() {
        // This uses the usual fold with multiplier 31, and a null name adds 0. For code XY with
        // both names null: 'X'*31+'Y' = 2817, then 2817*31 = 87327, then 87327*31 = 2707137.
        int hashCode = this.code.hashCode() * 31;
        String str = this.name;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.nameShort;
        return hashCode2 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Airline(code=");
        sb2.append(this.code);
        sb2.append(", name=");
        sb2.append(this.name);
        sb2.append(", nameShort=");
        return Utils2.appendStringChar(sb2, this.nameShort, ')');
    }
}
