/*
 * Holds six parts of a postal address as strings, from country code down to sub-locality, and
 * gives them value semantics. Two instances are equal exactly when all six fields match pairwise,
 * with hashCode and toString built over the same six fields.
 */
package app.analytics2;

import app.navigation3.HashUtils;
import app.network.Utils2;

public final class Address2 {

    public final String isoCountryCode;

    public final String postalCode;

    public final String administrativeArea;

    public final String subAdministrativeArea;

    public final String locality;

    public final String subLocality;

    /**
     * Arguments map by position: str becomes isoCountryCode and str6 becomes subLocality. No
     * argument is checked, trimmed or defaulted.
     */
    public Address2(String str, String str2, String str3, String str4, String str5, String str6) {
        this.isoCountryCode = str;
        this.postalCode = str2;
        this.administrativeArea = str3;
        this.subAdministrativeArea = str4;
        this.locality = str5;
        this.subLocality = str6;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Address2)) {
            return false;
        }
        Address2 lookupData = (Address2) obj;
        // Intrinsics.areEqual treats two nulls as equal, so equality itself tolerates null fields.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.isoCountryCode, lookupData.isoCountryCode) && kotlin.jvm.internal.Intrinsics.areEqual(this.postalCode, lookupData.postalCode) && kotlin.jvm.internal.Intrinsics.areEqual(this.administrativeArea, lookupData.administrativeArea) && kotlin.jvm.internal.Intrinsics.areEqual(this.subAdministrativeArea, lookupData.subAdministrativeArea) && kotlin.jvm.internal.Intrinsics.areEqual(this.locality, lookupData.locality) && kotlin.jvm.internal.Intrinsics.areEqual(this.subLocality, lookupData.subLocality);
    }

    @Override
    public final int hashCode() {
        // isoCountryCode and subLocality are dereferenced directly, so hashing needs both to be
        // non-null. The four middle fields go through HashUtils.combine with 31 as the multiplier.
        return this.subLocality.hashCode() + HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(this.isoCountryCode.hashCode() * 31, 31, this.postalCode), 31, this.administrativeArea), 31, this.subAdministrativeArea), 31, this.locality);
    }

    @Override
    public final String toString() {
        // The result has the form "Address(isoCountryCode=…, postalCode=…, …, subLocality="
        // followed by the sub-locality and a closing ')'.
        return Utils2.appendStringChar(new StringBuilder("Address(isoCountryCode=").append(this.isoCountryCode).append(", postalCode=").append(this.postalCode)
                .append(", administrativeArea=").append(this.administrativeArea).append(", subAdministrativeArea=").append(this.subAdministrativeArea)
                .append(", locality=").append(this.locality).append(", subLocality="), this.subLocality, ')');
    }
}
