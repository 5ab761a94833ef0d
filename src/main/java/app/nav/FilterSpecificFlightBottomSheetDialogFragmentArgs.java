/*
 * Holds navigation arguments for one required FlightOfferViewData value, kept in a map under the
 * key "flightOfferViewData". fromBundle builds an instance and rejects a missing key, a null
 * value, or a type that is neither Parcelable nor Serializable. The getter, equals, hashCode and
 * toString all read that single map entry.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import de.zalmebex.android.flight.ui.search.views.FlightOfferViewData;

import java.io.Serializable;
import java.util.HashMap;

public final class FilterSpecificFlightBottomSheetDialogFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name; the no-arg constructor leaves it empty, so the getter returns null
     * until fromBundle fills it.
     */
    public final HashMap arguments = new HashMap();

    public FilterSpecificFlightBottomSheetDialogFragmentArgs() {
    }

    public static FilterSpecificFlightBottomSheetDialogFragmentArgs fromBundle(Bundle bundle) {
        FilterSpecificFlightBottomSheetDialogFragmentArgs filterSpecificFlightBottomSheetDialogFragmentArgs = new FilterSpecificFlightBottomSheetDialogFragmentArgs();
        // Setting this class's loader lets the bundle unmarshal app-defined Parcelable or
        // Serializable values.
        bundle.setClassLoader(FilterSpecificFlightBottomSheetDialogFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("flightOfferViewData")) {
            // The check tests the declared class, not the value, so for a given type it either
            // always passes or always fails; it guards the cast below.
            if (Parcelable.class.isAssignableFrom(FlightOfferViewData.class) || Serializable.class.isAssignableFrom(FlightOfferViewData.class)) {
                FlightOfferViewData flightOfferViewData = (FlightOfferViewData) bundle.get("flightOfferViewData");
                if (flightOfferViewData != null) {
                    filterSpecificFlightBottomSheetDialogFragmentArgs.arguments.put("flightOfferViewData", flightOfferViewData);
                } else {
                    // A present key with a null value is rejected just like a missing key, but
                    // with a different message.
                    throw new IllegalArgumentException("Argument \"flightOfferViewData\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(FlightOfferViewData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"flightOfferViewData\" is missing and does not have an android:defaultValue");
        }
        return filterSpecificFlightBottomSheetDialogFragmentArgs;
    }

    public final FlightOfferViewData getFlightOfferViewData() {
        return (FlightOfferViewData) this.arguments.get("flightOfferViewData");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FilterSpecificFlightBottomSheetDialogFragmentArgs.class != obj.getClass()) {
            return false;
        }
        FilterSpecificFlightBottomSheetDialogFragmentArgs filterSpecificFlightBottomSheetDialogFragmentArgs = (FilterSpecificFlightBottomSheetDialogFragmentArgs) obj;
        // Presence is compared first, so an empty holder never equals one that holds a value.
        if (this.arguments.containsKey("flightOfferViewData") != filterSpecificFlightBottomSheetDialogFragmentArgs.arguments.containsKey("flightOfferViewData")) {
            return false;
        }
        return getFlightOfferViewData() == null ? filterSpecificFlightBottomSheetDialogFragmentArgs.getFlightOfferViewData() == null : getFlightOfferViewData().equals(filterSpecificFlightBottomSheetDialogFragmentArgs.getFlightOfferViewData());
    }

    @Override
    public final int hashCode() {
        // Example: with no value the result is 31; otherwise it is 31 plus the value's hash,
        // wrapping on int overflow.
        return 31 + (getFlightOfferViewData() != null ? getFlightOfferViewData().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "FilterSpecificFlightBottomSheetDialogFragmentArgs{flightOfferViewData=" + getFlightOfferViewData() + "}";
    }
}
