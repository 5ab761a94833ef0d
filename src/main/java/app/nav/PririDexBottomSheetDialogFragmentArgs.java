/*
 * Holds navigation arguments for one required FlightDealCategory value, stored in a map under
 * "flightDealCategory". Of the shown methods, only fromBundle fills the map; it throws when the
 * key is missing, the value is null, or the type is neither Parcelable nor Serializable. equals,
 * hashCode and toString all work from that single entry.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory;

import java.io.Serializable;
import java.util.HashMap;

public final class PririDexBottomSheetDialogFragmentArgs implements NavArgs {
    /**
     * Empty after the no-arg constructor, in which case the getter returns null.
     */
    public final HashMap arguments = new HashMap();

    public PririDexBottomSheetDialogFragmentArgs() {
    }

    public static PririDexBottomSheetDialogFragmentArgs fromBundle(Bundle bundle) {
        PririDexBottomSheetDialogFragmentArgs pririDexBottomSheetDialogFragmentArgs = new PririDexBottomSheetDialogFragmentArgs();
        // Lets the bundle resolve the app's own classes while unmarshalling the category.
        bundle.setClassLoader(PririDexBottomSheetDialogFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("flightDealCategory")) {
            // The check tests the declared type, so for a given type it either always passes or
            // always fails.
            if (Parcelable.class.isAssignableFrom(FlightDealCategory.class) || Serializable.class.isAssignableFrom(FlightDealCategory.class)) {
                // The cast expects the stored object to be a FlightDealCategory; a value of
                // another type under this key throws ClassCastException.
                FlightDealCategory flightDealCategory = (FlightDealCategory) bundle.get("flightDealCategory");
                if (flightDealCategory != null) {
                    pririDexBottomSheetDialogFragmentArgs.arguments.put("flightDealCategory", flightDealCategory);
                } else {
                    throw new IllegalArgumentException("Argument \"flightDealCategory\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(FlightDealCategory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"flightDealCategory\" is missing and does not have an android:defaultValue");
        }
        return pririDexBottomSheetDialogFragmentArgs;
    }

    public final FlightDealCategory getFlightDealCategory() {
        return (FlightDealCategory) this.arguments.get("flightDealCategory");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PririDexBottomSheetDialogFragmentArgs.class != obj.getClass()) {
            return false;
        }
        PririDexBottomSheetDialogFragmentArgs pririDexBottomSheetDialogFragmentArgs = (PririDexBottomSheetDialogFragmentArgs) obj;
        // Both holders must agree on whether the key is present before their values are compared.
        if (this.arguments.containsKey("flightDealCategory") != pririDexBottomSheetDialogFragmentArgs.arguments.containsKey("flightDealCategory")) {
            return false;
        }
        return getFlightDealCategory() == null ? pririDexBottomSheetDialogFragmentArgs.getFlightDealCategory() == null : getFlightDealCategory().equals(pririDexBottomSheetDialogFragmentArgs.getFlightDealCategory());
    }

    @Override
    public final int hashCode() {
        // 31 for an empty holder, otherwise 31 plus the category's hash.
        return 31 + (getFlightDealCategory() != null ? getFlightDealCategory().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PririDexBottomSheetDialogFragmentArgs{flightDealCategory=" + getFlightDealCategory() + "}";
    }
}
