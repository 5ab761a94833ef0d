/*
 * Navigation directions for the action from the result list to the leadout activity. It carries
 * one leadoutData argument, given as AdLeadoutData but read back and bundled as LeadoutData.
 * getArguments writes the value as a parcelable or serializable, chosen by the declared
 * LeadoutData class. equals, hashCode and toString include the action id.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import app.deals.leadout.AdLeadoutData;
import androidx.navigation.NavDirections;

import de.zalmebex.android.flight.R;
import app.network.Utils2;

import de.zalmebex.android.flight.ui.leadout.LeadoutData;

import java.io.Serializable;
import java.util.HashMap;

public final class ToLeadoutActivityAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * No null check is made, so null is stored under a present key.
     */
    public ToLeadoutActivityAction(AdLeadoutData leadoutData) {
        this.arguments.put("leadoutData", leadoutData);
    }

    @Override
    public final int getActionId() {
        return R.id.action_resultListFragment_to_leadoutActivity;
    }

    public final LeadoutData getLeadoutData() {
        // The getter casts to LeadoutData, so the stored value must be a LeadoutData, or this
        // throws ClassCastException.
        return (LeadoutData) this.arguments.get("leadoutData");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            ToLeadoutActivityAction toLeadoutActivityAction = (ToLeadoutActivityAction) object;
            if (this.arguments.containsKey("leadoutData") != toLeadoutActivityAction.arguments.containsKey("leadoutData")) {
                return false;
            }
            if (getLeadoutData() != null ? getLeadoutData().equals(toLeadoutActivityAction.getLeadoutData()) : toLeadoutActivityAction.getLeadoutData() == null) {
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
        if (hashMap.containsKey("leadoutData")) {
            // The check uses LeadoutData.class, not the runtime class of the stored value: if
            // LeadoutData is Parcelable the value is always parcelled; otherwise a non-null value
            // needs LeadoutData to be Serializable, or this throws.
            Class<LeadoutData> cls = LeadoutData.class;
            LeadoutData leadoutData = (LeadoutData) hashMap.get("leadoutData");
            if (!Parcelable.class.isAssignableFrom(cls) && leadoutData != null) {
                if (Serializable.class.isAssignableFrom(cls)) {
                    bundle.putSerializable("leadoutData", Serializable.class.cast(leadoutData));
                } else {
                    throw new UnsupportedOperationException(cls.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("leadoutData", Parcelable.class.cast(leadoutData));
            }
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // The leadout data hash (0 for null) and the action id are combined by Utils2.combineHash.
        return Utils2.combineHash(31, getLeadoutData() != null ? getLeadoutData().hashCode() : 0, 31, R.id.action_resultListFragment_to_leadoutActivity);
    }

    @Override
    public final String toString() {
        return "ActionResultListFragmentToLeadoutActivity(actionId=" + (R.id.action_resultListFragment_to_leadoutActivity) + "){leadoutData=" + getLeadoutData() + "}";
    }
}
