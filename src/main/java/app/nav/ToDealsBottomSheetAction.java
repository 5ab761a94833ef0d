/*
 * Navigation directions for the action that opens the deals bottom sheet, carrying one
 * FlightDealCategory argument. getArguments turns the argument map into a Bundle and picks the
 * Parcelable or Serializable path by the declared class. equals, hashCode and toString give the
 * directions value semantics and include the action id.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import de.zalmebex.android.flight.R;
import app.network.Utils2;

import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory;

import java.io.Serializable;
import java.util.HashMap;

public final class ToDealsBottomSheetAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * No null check is made, so a null category is stored with its key present.
     */
    public ToDealsBottomSheetAction(FlightDealCategory flightDealCategory) {
        this.arguments.put("flightDealCategory", flightDealCategory);
    }

    @Override
    public final int getActionId() {
        return R.id.action_resultListFragment_to_deals_bottom_sheet_dialog_fragment;
    }

    public final FlightDealCategory getFlightDealCategory() {
        return (FlightDealCategory) this.arguments.get("flightDealCategory");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            ToDealsBottomSheetAction toDealsBottomSheetAction = (ToDealsBottomSheetAction) object;
            if (this.arguments.containsKey("flightDealCategory") != toDealsBottomSheetAction.arguments.containsKey("flightDealCategory")) {
                return false;
            }
            // A null category equals only another null category, once key presence has matched.
            if (getFlightDealCategory() != null ? getFlightDealCategory().equals(toDealsBottomSheetAction.getFlightDealCategory()) : toDealsBottomSheetAction.getFlightDealCategory() == null) {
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
        if (hashMap.containsKey("flightDealCategory")) {
            // The path depends on the declared class, not on the runtime type of the value. A
            // Parcelable class, or a null value, takes putParcelable, so null is stored as a null
            // parcelable. A non-null value of a Serializable class takes putSerializable. A class
            // that is neither throws UnsupportedOperationException when getArguments is called.
            Class<FlightDealCategory> cls = FlightDealCategory.class;
            FlightDealCategory flightDealCategory = (FlightDealCategory) hashMap.get("flightDealCategory");
            if (!Parcelable.class.isAssignableFrom(cls) && flightDealCategory != null) {
                if (Serializable.class.isAssignableFrom(cls)) {
                    bundle.putSerializable("flightDealCategory", Serializable.class.cast(flightDealCategory));
                } else {
                    throw new UnsupportedOperationException(cls.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("flightDealCategory", Parcelable.class.cast(flightDealCategory));
            }
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Feeds the category hash (0 for null) and the action id into Utils2.combineHash, so
        // directions for different actions with equal arguments get different inputs.
        return Utils2.combineHash(31, getFlightDealCategory() != null ? getFlightDealCategory().hashCode() : 0, 31, R.id.action_resultListFragment_to_deals_bottom_sheet_dialog_fragment);
    }

    @Override
    public final String toString() {
        return "ActionResultListFragmentToDealsBottomSheetDialogFragment(actionId=" + (R.id.action_resultListFragment_to_deals_bottom_sheet_dialog_fragment) + "){flightDealCategory=" + getFlightDealCategory() + "}";
    }
}
