/*
 * Describes the navigation action from the passenger screen to the search form and carries up to
 * twelve named arguments in a string-keyed map. The typed getters cast entries from that map.
 * getArguments copies every key into a Bundle and fills in a default for each key that is missing.
 * equals, hashCode and toString all read through the same getters, so they follow the same casting
 * and unboxing rules. The map is public and starts empty, so every value this class reads comes
 * from whoever fills it.
 */
package app.nav;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import de.zalmebex.android.flight.R;

import java.io.Serializable;
import java.util.HashMap;

import app.network.Utils2;

import androidx.navigation.NavDirections;

public final class PassengerToSearchFormDirections implements NavDirections {

    /**
     * The raw map holds String values for the date and id keys, Integer values for adults,
     * children, infants and comfortClass, and a Uri for deeplinkUri; a value of the wrong type
     * shows up only as a ClassCastException when a getter reads it.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public final int getActionId() {
        // The same resource id is mixed into hashCode and printed by toString.
        return R.id.action_passengerFragment_to_searchFormFragment;
    }

    public final int getAdults() {
        // Unboxes the stored Integer without a default, so "adults" must be present; unlike
        // getArguments, no fallback of 1 is applied here.
        return ((Integer) this.arguments.get("adults")).intValue();
    }

    public final int getChildren() {
        // Same rule as getAdults: the key must be present or the unboxing fails.
        return ((Integer) this.arguments.get("children")).intValue();
    }

    public final int getComfortClass() {
        return ((Integer) this.arguments.get("comfortClass")).intValue();
    }

    public final Uri getDeeplinkUri() {
        // Returns null both when the key is missing and when it is stored with a null value.
        return (Uri) this.arguments.get("deeplinkUri");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares the exact class rather than using instanceof, so instances of any other class
        // never compare equal.
        if (obj == null || PassengerToSearchFormDirections.class != obj.getClass()) {
            return false;
        }
        PassengerToSearchFormDirections other = (PassengerToSearchFormDirections) obj;
        HashMap hashMap = this.arguments;
        HashMap otherArguments = other.arguments;
        // Key presence is compared before the value, so a key stored as null differs from a
        // missing key even though the getter returns null for both.
        if (hashMap.containsKey("outboundStart") != otherArguments.containsKey("outboundStart")) {
            return false;
        }
        if (getOutboundStart() != null ? !getOutboundStart().equals(other.getOutboundStart()) : other.getOutboundStart() != null) {
            return false;
        }
        if (hashMap.containsKey("outboundEnd") != otherArguments.containsKey("outboundEnd")) {
            return false;
        }
        if (getOutboundEnd() != null ? !getOutboundEnd().equals(other.getOutboundEnd()) : other.getOutboundEnd() != null) {
            return false;
        }
        if (hashMap.containsKey("returnStart") != otherArguments.containsKey("returnStart")) {
            return false;
        }
        if (getReturnStart() != null ? !getReturnStart().equals(other.getReturnStart()) : other.getReturnStart() != null) {
            return false;
        }
        if (hashMap.containsKey("returnEnd") != otherArguments.containsKey("returnEnd")) {
            return false;
        }
        if (getReturnEnd() != null ? !getReturnEnd().equals(other.getReturnEnd()) : other.getReturnEnd() != null) {
            return false;
        }
        if (hashMap.containsKey("adults") != otherArguments.containsKey("adults")) {
            return false;
        }
        // Both presence checks pass when neither map holds "adults", and getAdults then unboxes
        // null, so comparing two instances needs every int key present in both.
        if (getAdults() != other.getAdults()) {
            return false;
        }
        if (hashMap.containsKey("children") != otherArguments.containsKey("children")) {
            return false;
        }
        if (getChildren() != other.getChildren()) {
            return false;
        }
        if (hashMap.containsKey("infants") != otherArguments.containsKey("infants")) {
            return false;
        }
        if (getInfants() != other.getInfants()) {
            return false;
        }
        if (hashMap.containsKey("comfortClass") != otherArguments.containsKey("comfortClass")) {
            return false;
        }
        if (getComfortClass() != other.getComfortClass()) {
            return false;
        }
        if (hashMap.containsKey("startDate") != otherArguments.containsKey("startDate")) {
            return false;
        }
        if (getStartDate() != null ? !getStartDate().equals(other.getStartDate()) : other.getStartDate() != null) {
            return false;
        }
        if (hashMap.containsKey("endDate") != otherArguments.containsKey("endDate")) {
            return false;
        }
        if (getEndDate() != null ? !getEndDate().equals(other.getEndDate()) : other.getEndDate() != null) {
            return false;
        }
        if (hashMap.containsKey("tinyId") != otherArguments.containsKey("tinyId")) {
            return false;
        }
        if (getTinyId() != null ? !getTinyId().equals(other.getTinyId()) : other.getTinyId() != null) {
            return false;
        }
        if (hashMap.containsKey("deeplinkUri") != otherArguments.containsKey("deeplinkUri")) {
            return false;
        }
        if (getDeeplinkUri() != null ? !getDeeplinkUri().equals(other.getDeeplinkUri()) : other.getDeeplinkUri() != null) {
            return false;
        }
        // All twelve keys are checked in a fixed order, and the first mismatch returns false.
        return true;
    }

    public final String getEndDate() {
        return (String) this.arguments.get("endDate");
    }

    public final int getInfants() {
        // The key must be present, because the stored Integer is unboxed.
        return ((Integer) this.arguments.get("infants")).intValue();
    }

    public final String getOutboundEnd() {
        return (String) this.arguments.get("outboundEnd");
    }

    public final String getOutboundStart() {
        return (String) this.arguments.get("outboundStart");
    }

    public final String getReturnEnd() {
        return (String) this.arguments.get("returnEnd");
    }

    public final String getReturnStart() {
        return (String) this.arguments.get("returnStart");
    }

    public final String getStartDate() {
        return (String) this.arguments.get("startDate");
    }

    public final String getTinyId() {
        return (String) this.arguments.get("tinyId");
    }

    @Override
    public final Bundle getArguments() {
        // Every one of the twelve keys is always written, so the receiving screen finds each name
        // in the Bundle even when the map is empty.
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("outboundStart")) {
            bundle.putString("outboundStart", (String) hashMap.get("outboundStart"));
        } else {
            bundle.putString("outboundStart", null);
        }
        if (hashMap.containsKey("outboundEnd")) {
            bundle.putString("outboundEnd", (String) hashMap.get("outboundEnd"));
        } else {
            bundle.putString("outboundEnd", null);
        }
        if (hashMap.containsKey("returnStart")) {
            bundle.putString("returnStart", (String) hashMap.get("returnStart"));
        } else {
            bundle.putString("returnStart", null);
        }
        if (hashMap.containsKey("returnEnd")) {
            bundle.putString("returnEnd", (String) hashMap.get("returnEnd"));
        } else {
            bundle.putString("returnEnd", null);
        }
        if (hashMap.containsKey("adults")) {
            bundle.putInt("adults", ((Integer) hashMap.get("adults")).intValue());
        } else {
            // Example: with an empty map the Bundle holds adults 1, children 0, infants 0,
            // comfortClass 0, and null for every string and the Uri.
            bundle.putInt("adults", 1);
        }
        if (hashMap.containsKey("children")) {
            bundle.putInt("children", ((Integer) hashMap.get("children")).intValue());
        } else {
            bundle.putInt("children", 0);
        }
        if (hashMap.containsKey("infants")) {
            bundle.putInt("infants", ((Integer) hashMap.get("infants")).intValue());
        } else {
            bundle.putInt("infants", 0);
        }
        if (hashMap.containsKey("comfortClass")) {
            bundle.putInt("comfortClass", ((Integer) hashMap.get("comfortClass")).intValue());
        } else {
            bundle.putInt("comfortClass", 0);
        }
        if (hashMap.containsKey("startDate")) {
            bundle.putString("startDate", (String) hashMap.get("startDate"));
        } else {
            bundle.putString("startDate", null);
        }
        if (hashMap.containsKey("endDate")) {
            bundle.putString("endDate", (String) hashMap.get("endDate"));
        } else {
            bundle.putString("endDate", null);
        }
        if (hashMap.containsKey("tinyId")) {
            bundle.putString("tinyId", (String) hashMap.get("tinyId"));
        } else {
            bundle.putString("tinyId", null);
        }
        if (hashMap.containsKey("deeplinkUri")) {
            Uri uri = (Uri) hashMap.get("deeplinkUri");
            // android.net.Uri implements Parcelable, so the negated check is false and the stored
            // Uri, null included, goes to putParcelable.
            if (!Parcelable.class.isAssignableFrom(Uri.class) && uri != null) {
                if (Serializable.class.isAssignableFrom(Uri.class)) {
                    bundle.putSerializable("deeplinkUri", Serializable.class.cast(uri));
                } else {
                    throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("deeplinkUri", Parcelable.class.cast(uri));
            }
        } else {
            // A missing deeplinkUri is written as a null Serializable entry under the same key.
            bundle.putSerializable("deeplinkUri", null);
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Null strings add 0; with all four leading strings null this folds to 31 raised to the
        // fifth power, which is 28629151.
        int hashCode = (((((getOutboundStart() != null ? getOutboundStart().hashCode() : 0) + 31) * 31
                + (getOutboundEnd() != null ? getOutboundEnd().hashCode() : 0)) * 31
                + (getReturnStart() != null ? getReturnStart().hashCode() : 0)) * 31
                + (getReturnEnd() != null ? getReturnEnd().hashCode() : 0)) * 31;
        // The int getters unbox here too, so hashing needs the same four int keys present that
        // equals needs. Key presence itself is not hashed, which stays consistent with equals
        // because equal instances also have matching values.
        int hashCode2 = (getAdults() + hashCode) * 31;
        int hashCode3 = (getChildren() + hashCode2) * 31;
        int hashCode4 = (getInfants() + hashCode3) * 31;
        // The deeplink hash and the action id are passed with 31 into Utils2.combineHash to
        // finish the hash.
        return Utils2.combineHash(((((getComfortClass() + hashCode4) * 31
                + (getStartDate() != null ? getStartDate().hashCode() : 0)) * 31
                + (getEndDate() != null ? getEndDate().hashCode() : 0)) * 31
                + (getTinyId() != null ? getTinyId().hashCode() : 0)) * 31,
                getDeeplinkUri() != null ? getDeeplinkUri().hashCode() : 0, 31, R.id.action_passengerFragment_to_searchFormFragment);
    }

    @Override
    public final String toString() {
        // Each getter is called in the order equals uses, and the int getters unbox, so printing
        // also needs those keys present.
        StringBuilder sb = new StringBuilder("ActionPassengerFragmentToSearchFormFragment(actionId=");
        sb.append(R.id.action_passengerFragment_to_searchFormFragment);
        sb.append("){outboundStart=");
        sb.append(getOutboundStart());
        sb.append(", outboundEnd=");
        sb.append(getOutboundEnd());
        sb.append(", returnStart=");
        sb.append(getReturnStart());
        sb.append(", returnEnd=");
        sb.append(getReturnEnd());
        sb.append(", adults=");
        sb.append(getAdults());
        sb.append(", children=");
        sb.append(getChildren());
        sb.append(", infants=");
        sb.append(getInfants());
        sb.append(", comfortClass=");
        sb.append(getComfortClass());
        sb.append(", startDate=");
        sb.append(getStartDate());
        sb.append(", endDate=");
        sb.append(getEndDate());
        sb.append(", tinyId=");
        sb.append(getTinyId());
        sb.append(", deeplinkUri=");
        sb.append(getDeeplinkUri());
        sb.append("}");
        return sb.toString();
    }
}
