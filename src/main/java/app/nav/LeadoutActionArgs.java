/*
 * Describes the navigation action from the search form to the leadout activity, carrying a
 * leadoutData argument. The constructor stores the given AdLeadoutData under "leadoutData" and
 * getArguments writes it into a Bundle. getLeadoutData, equals, hashCode and toString read it back
 * as LeadoutData.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import app.deals.leadout.AdLeadoutData;
import app.network.Utils2;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.leadout.LeadoutData;

import java.io.Serializable;
import java.util.HashMap;

public final class LeadoutActionArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    public LeadoutActionArgs(AdLeadoutData adLeadoutData) {
        // Accepts null, and the key is stored either way, so containsKey is true even when the
        // value is null.
        this.arguments.put("leadoutData", adLeadoutData);
    }

    @Override
    public int getActionId() {
        return R.id.action_flightSearchFormFragment_to_leadoutActivity;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("leadoutData")) {
            LeadoutData leadoutData = (LeadoutData) this.arguments.get("leadoutData");
            // With a null value this condition is false, and putParcelable stores null under the
            // key. A non-null value takes the Parcelable or Serializable route chosen by the
            // LeadoutData class, or throws UnsupportedOperationException if the class is neither.
            if (!Parcelable.class.isAssignableFrom(LeadoutData.class) && leadoutData != null) {
                if (Serializable.class.isAssignableFrom(LeadoutData.class)) {
                    bundle.putSerializable("leadoutData", Serializable.class.cast(leadoutData));
                } else {
                    throw new UnsupportedOperationException(LeadoutData.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                bundle.putParcelable("leadoutData", Parcelable.class.cast(leadoutData));
            }
        }
        return bundle;
    }

    public LeadoutData getLeadoutData() {
        return (LeadoutData) this.arguments.get("leadoutData");
    }

    public int hashCode() {
        // A null leadoutData contributes 0, so two actions holding null hash the same.
        return Utils2.combineHash(31, getLeadoutData() != null ? getLeadoutData().hashCode() : 0, 31, R.id.action_flightSearchFormFragment_to_leadoutActivity);
    }

    public String toString() {
        return "ActionFlightSearchFormFragmentToLeadoutActivity(actionId=" + R.id.action_flightSearchFormFragment_to_leadoutActivity + "){leadoutData=" + getLeadoutData() + "}";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LeadoutActionArgs leadoutActionArgs = (LeadoutActionArgs) obj;
        // The constructor always stores the key, so this presence check can only differ if the
        // public map was edited afterwards.
        if (this.arguments.containsKey("leadoutData") != leadoutActionArgs.arguments.containsKey("leadoutData")) {
            return false;
        }
        return getLeadoutData() == null ? leadoutActionArgs.getLeadoutData() == null : getLeadoutData().equals(leadoutActionArgs.getLeadoutData());
    }
}
