/*
 * Navigation directions for the action from the result list to the info fragment, carrying a
 * handLuggageAirlineUrl string. The constructor presets that key, and getArguments copies it into
 * a Bundle as a plain string. equals, hashCode and toString cover the URL and the action id.
 */
package app.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import de.zalmebex.android.flight.R;
import app.network.Utils2;

import java.util.HashMap;

public final class ToInfoFragmentAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToInfoFragmentAction() {
        // Presetting the key means getArguments always writes a non-null string here, which is
        // what InformationFragmentArgs.fromBundle requires; nothing shown sets another value
        // except direct changes to the public map.
        this.arguments.put("handLuggageAirlineUrl", "");
    }

    @Override
    public final int getActionId() {
        return R.id.action_resultListFragment_to_infoFragment;
    }

    public final String getHandLuggageAirlineUrl() {
        return (String) this.arguments.get("handLuggageAirlineUrl");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            ToInfoFragmentAction toInfoFragmentAction = (ToInfoFragmentAction) object;
            if (this.arguments.containsKey("handLuggageAirlineUrl") != toInfoFragmentAction.arguments.containsKey("handLuggageAirlineUrl")) {
                return false;
            }
            if (getHandLuggageAirlineUrl() != null ? getHandLuggageAirlineUrl().equals(toInfoFragmentAction.getHandLuggageAirlineUrl()) : toInfoFragmentAction.getHandLuggageAirlineUrl() == null) {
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
        if (hashMap.containsKey("handLuggageAirlineUrl")) {
            // A plain string needs none of the Parcelable or Serializable checks used by the other
            // directions.
            bundle.putString("handLuggageAirlineUrl", (String) hashMap.get("handLuggageAirlineUrl"));
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // The URL hash (0 for null) and the action id are combined by Utils2.combineHash.
        return Utils2.combineHash(31, getHandLuggageAirlineUrl() != null ? getHandLuggageAirlineUrl().hashCode() : 0, 31, R.id.action_resultListFragment_to_infoFragment);
    }

    @Override
    public final String toString() {
        return "ActionResultListFragmentToInfoFragment(actionId=" + (R.id.action_resultListFragment_to_infoFragment) + "){handLuggageAirlineUrl=" + getHandLuggageAirlineUrl() + "}";
    }
}
