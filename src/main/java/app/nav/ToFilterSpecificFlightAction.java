/*
 * Navigation directions for the action that opens the filter screen for one specific flight,
 * carrying a required FlightOfferViewData argument. The constructor rejects null. getArguments
 * writes the argument to a Bundle as a parcelable or serializable, chosen by the declared class.
 * equals, hashCode and toString compare and print the argument together with the action id.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import de.zalmebex.android.flight.R;
import app.network.Utils2;

import de.zalmebex.android.flight.ui.search.views.FlightOfferViewData;

import java.io.Serializable;
import java.util.HashMap;

public final class ToFilterSpecificFlightAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Rejecting null means the key maps to a non-null value after construction, unless the public
     * map is later changed directly.
     */
    public ToFilterSpecificFlightAction(FlightOfferViewData flightOfferViewData) {
        if (flightOfferViewData != null) {
            this.arguments.put("flightOfferViewData", flightOfferViewData);
            return;
        }
        throw new IllegalArgumentException("Argument \"flightOfferViewData\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final int getActionId() {
        return R.id.action_resultListFragment_to_filterSpecificFlightFragment;
    }

    public final FlightOfferViewData getFlightOfferViewData() {
        return (FlightOfferViewData) this.arguments.get("flightOfferViewData");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            ToFilterSpecificFlightAction toFilterSpecificFlightAction = (ToFilterSpecificFlightAction) object;
            if (this.arguments.containsKey("flightOfferViewData") != toFilterSpecificFlightAction.arguments.containsKey("flightOfferViewData")) {
                return false;
            }
            // Equality delegates to FlightOfferViewData.equals, so two directions match when their
            // view data compare equal, even if they are different objects.
            if (getFlightOfferViewData() != null ? getFlightOfferViewData().equals(toFilterSpecificFlightAction.getFlightOfferViewData()) : toFilterSpecificFlightAction.getFlightOfferViewData() == null) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("flightOfferViewData")) {
            // Chosen by the declared FlightOfferViewData class: Parcelable goes to putParcelable,
            // otherwise Serializable goes to putSerializable, and neither throws
            // UnsupportedOperationException when the bundle is built.
            Class<FlightOfferViewData> cls = FlightOfferViewData.class;
            FlightOfferViewData flightOfferViewData = (FlightOfferViewData) hashMap.get("flightOfferViewData");
            if (!Parcelable.class.isAssignableFrom(cls) && flightOfferViewData != null) {
                if (Serializable.class.isAssignableFrom(cls)) {
                    bundle.putSerializable("flightOfferViewData", Serializable.class.cast(flightOfferViewData));
                } else {
                    throw new UnsupportedOperationException(cls.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("flightOfferViewData", Parcelable.class.cast(flightOfferViewData));
            }
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // The view data hash (0 for null) and the action id both feed Utils2.combineHash.
        return Utils2.combineHash(31, getFlightOfferViewData() != null ? getFlightOfferViewData().hashCode() : 0, 31, R.id.action_resultListFragment_to_filterSpecificFlightFragment);
    }

    @Override
    public final String toString() {
        return "ActionResultListFragmentToFilterSpecificFlightFragment(actionId=" + (R.id.action_resultListFragment_to_filterSpecificFlightFragment) + "){flightOfferViewData=" + getFlightOfferViewData() + "}";
    }
}
