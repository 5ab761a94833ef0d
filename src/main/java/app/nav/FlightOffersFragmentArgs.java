/*
 * Holds navigation arguments for a flight offers screen: a required Flight, a required non-null
 * dealTrackedFrom string, and an optional compareResultsWithPriceAlert flag that defaults to
 * false. fromBundle validates these values and copies them from a Bundle into the arguments map.
 * toBundle writes them back, and the getters, equals, hashCode and toString read the same map
 * keys. The map constructor builds an instance from a map that is already filled.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import de.zalmebex.android.flight.ui.search.models.Flight;

import java.io.Serializable;
import java.util.HashMap;

public final class FlightOffersFragmentArgs implements NavArgs {
    /**
     * Values are stored by key name. getCompareResultsWithPriceAlert unboxes without a check, so
     * it throws NullPointerException when that key is absent, as on a new no-arg instance.
     */
    public final HashMap arguments = new HashMap();

    public FlightOffersFragmentArgs() {
    }

    public static FlightOffersFragmentArgs fromBundle(Bundle bundle) {
        FlightOffersFragmentArgs flightOffersFragmentArgs = new FlightOffersFragmentArgs();
        // Set before any read, so Flight values that are app-defined Parcelable or Serializable
        // types can be unmarshalled.
        bundle.setClassLoader(FlightOffersFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("flight")) {
            if (Parcelable.class.isAssignableFrom(Flight.class) || Serializable.class.isAssignableFrom(Flight.class)) {
                Flight flight = (Flight) bundle.get("flight");
                if (flight != null) {
                    flightOffersFragmentArgs.arguments.put("flight", flight);
                } else {
                    throw new IllegalArgumentException("Argument \"flight\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(Flight.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"flight\" is missing and does not have an android:defaultValue");
        }
        // dealTrackedFrom has no default: a missing key and a null string both throw
        // IllegalArgumentException.
        if (bundle.containsKey("dealTrackedFrom")) {
            String string = bundle.getString("dealTrackedFrom");
            if (string != null) {
                flightOffersFragmentArgs.arguments.put("dealTrackedFrom", string);
            } else {
                throw new IllegalArgumentException("Argument \"dealTrackedFrom\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"dealTrackedFrom\" is missing and does not have an android:defaultValue");
        }
        // Only this flag is optional; when absent it is stored as false, so every instance
        // returned by fromBundle holds all three keys.
        if (bundle.containsKey("compareResultsWithPriceAlert")) {
            flightOffersFragmentArgs.arguments.put("compareResultsWithPriceAlert", Boolean.valueOf(bundle.getBoolean("compareResultsWithPriceAlert")));
        } else {
            flightOffersFragmentArgs.arguments.put("compareResultsWithPriceAlert", Boolean.FALSE);
        }
        return flightOffersFragmentArgs;
    }

    public final boolean getCompareResultsWithPriceAlert() {
        return ((Boolean) this.arguments.get("compareResultsWithPriceAlert")).booleanValue();
    }

    public final String getDealTrackedFrom() {
        return (String) this.arguments.get("dealTrackedFrom");
    }

    public final Flight getFlight() {
        return (Flight) this.arguments.get("flight");
    }

    /**
     * Each key is written only if it is present, except the flag, which is always written and
     * falls back to false.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("flight")) {
            Flight flight = (Flight) this.arguments.get("flight");
            // Parcelable is preferred, and Serializable is used only when Flight is not Parcelable
            // and the value is non-null. A null flight goes to putParcelable, where casting null
            // succeeds and null is stored.
            if (!Parcelable.class.isAssignableFrom(Flight.class) && flight != null) {
                if (Serializable.class.isAssignableFrom(Flight.class)) {
                    bundle.putSerializable("flight", Serializable.class.cast(flight));
                } else {
                    // Reached only when Flight implements neither interface.
                    throw new UnsupportedOperationException(Flight.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("flight", Parcelable.class.cast(flight));
            }
        }
        if (this.arguments.containsKey("dealTrackedFrom")) {
            bundle.putString("dealTrackedFrom", (String) this.arguments.get("dealTrackedFrom"));
        }
        if (this.arguments.containsKey("compareResultsWithPriceAlert")) {
            bundle.putBoolean("compareResultsWithPriceAlert", ((Boolean) this.arguments.get("compareResultsWithPriceAlert")).booleanValue());
        } else {
            bundle.putBoolean("compareResultsWithPriceAlert", false);
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FlightOffersFragmentArgs.class != obj.getClass()) {
            return false;
        }
        FlightOffersFragmentArgs flightOffersFragmentArgs = (FlightOffersFragmentArgs) obj;
        if (this.arguments.containsKey("flight") != flightOffersFragmentArgs.arguments.containsKey("flight")) {
            return false;
        }
        // Null-safe value comparison: two null flights match, but a null flight and a non-null one
        // do not.
        if (getFlight() == null ? flightOffersFragmentArgs.getFlight() != null : !getFlight().equals(flightOffersFragmentArgs.getFlight())) {
            return false;
        }
        if (this.arguments.containsKey("dealTrackedFrom") != flightOffersFragmentArgs.arguments.containsKey("dealTrackedFrom")) {
            return false;
        }
        if (getDealTrackedFrom() == null ? flightOffersFragmentArgs.getDealTrackedFrom() != null : !getDealTrackedFrom().equals(flightOffersFragmentArgs.getDealTrackedFrom())) {
            return false;
        }
        if (this.arguments.containsKey("compareResultsWithPriceAlert") != flightOffersFragmentArgs.arguments.containsKey("compareResultsWithPriceAlert")) {
            return false;
        }
        // The flag is compared by value only after both holders are shown to hold its key.
        return getCompareResultsWithPriceAlert() == flightOffersFragmentArgs.getCompareResultsWithPriceAlert();
    }

    @Override
    public final int hashCode() {
        // Combines the three fields with multiplier 31. Example: a null flight, a null
        // dealTrackedFrom and false give ((0+31)*31+0)*31+0 = 29791; larger hashes wrap on int
        // overflow.
        return (((((getFlight() != null ? getFlight().hashCode() : 0) + 31) * 31) + (getDealTrackedFrom() != null ? getDealTrackedFrom().hashCode() : 0)) * 31) + (getCompareResultsWithPriceAlert() ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "FlightOffersFragmentArgs{flight=" + getFlight() + ", dealTrackedFrom=" + getDealTrackedFrom() + ", compareResultsWithPriceAlert=" + getCompareResultsWithPriceAlert() + "}";
    }

    /**
     * putAll copies the mappings, so later changes to the passed map do not reach this instance,
     * though both share the value objects. No validation is done here, so required keys may be
     * missing.
     */
    public FlightOffersFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }
}
