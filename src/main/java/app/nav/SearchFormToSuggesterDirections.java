/*
 * Navigation directions for the action from the search form to the suggester screen. Four optional
 * arguments are kept in a map keyed by argument name: selected airport field, a
 * launched-from-hotel-package flag, a start code and an arrival code. getArguments turns them into
 * a Bundle that always holds all four keys, filling in 0, false or null for any key that is
 * missing. Equality, hashing and toString are all built from the same four getters and the action
 * id.
 */
package app.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import de.zalmebex.android.flight.R;

import java.util.HashMap;

public final class SearchFormToSuggesterDirections implements NavDirections {
    /**
     * Holds only the arguments set so far; a missing key means the argument was never given, which
     * equals treats differently from a stored default.
     */
    public final HashMap savedArgs = new HashMap();

    @Override
    public final int getActionId() {
        return R.id.action_search_form_fragment_to_suggester_fragment;
    }

    /**
     * Besides the values, the presence of each key must match. An empty map and one holding
     * selectedAirportField=0 read the same through the getters but are not equal, while their hash
     * codes still match.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SearchFormToSuggesterDirections that = (SearchFormToSuggesterDirections) object;
        if (savedArgs.containsKey("selectedAirportField") != that.savedArgs.containsKey("selectedAirportField")) {
            return false;
        }
        if (getSelectedAirportField() != that.getSelectedAirportField()) {
            return false;
        }
        if (savedArgs.containsKey("launchedFromHotelPackage") != that.savedArgs.containsKey("launchedFromHotelPackage")) {
            return false;
        }
        if (getLaunchedFromHotelPackage() != that.getLaunchedFromHotelPackage()) {
            return false;
        }
        if (savedArgs.containsKey("startIata") != that.savedArgs.containsKey("startIata")) {
            return false;
        }
        if (getStartIata() != null ? !getStartIata().equals(that.getStartIata()) : that.getStartIata() != null) {
            return false;
        }
        if (savedArgs.containsKey("arrivalIata") != that.savedArgs.containsKey("arrivalIata")) {
            return false;
        }
        if (getArrivalIata() != null ? !getArrivalIata().equals(that.getArrivalIata()) : that.getArrivalIata() != null) {
            return false;
        }
        return true;
    }

    /**
     * Folds the four argument values and the action id with multiplier 31, wrapping on int
     * overflow. With an empty map, the steps 1 → 31 → 961 → 29791 → 923521 give 28629151 plus the
     * action id.
     */
    @Override
    public final int hashCode() {
        int result = 1;
        result = 31 * result + getSelectedAirportField();
        result = 31 * result + (getLaunchedFromHotelPackage() ? 1 : 0);
        result = 31 * result + (getStartIata() != null ? getStartIata().hashCode() : 0);
        result = 31 * result + (getArrivalIata() != null ? getArrivalIata().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public final String toString() {
        return "ActionSearchFormFragmentToSuggesterFragment(actionId=" + getActionId() + "){"
                + "selectedAirportField=" + getSelectedAirportField()
                + ", launchedFromHotelPackage=" + getLaunchedFromHotelPackage()
                + ", startIata=" + getStartIata()
                + ", arrivalIata=" + getArrivalIata()
                + "}";
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Bundle getArguments() {
        // Each of the four keys is written whether set or not, so a reader of the Bundle never
        // finds one missing.
        Bundle __result = new Bundle();
        if (savedArgs.containsKey("selectedAirportField")) {
            int selectedAirportField = (Integer) savedArgs.get("selectedAirportField");
            __result.putInt("selectedAirportField", selectedAirportField);
        } else {
            __result.putInt("selectedAirportField", 0);
        }
        if (savedArgs.containsKey("launchedFromHotelPackage")) {
            boolean launchedFromHotelPackage = (Boolean) savedArgs.get("launchedFromHotelPackage");
            __result.putBoolean("launchedFromHotelPackage", launchedFromHotelPackage);
        } else {
            __result.putBoolean("launchedFromHotelPackage", false);
        }
        if (savedArgs.containsKey("startIata")) {
            String startIata = (String) savedArgs.get("startIata");
            __result.putString("startIata", startIata);
        } else {
            // A missing code is written as an explicit null string under its key.
            __result.putString("startIata", null);
        }
        if (savedArgs.containsKey("arrivalIata")) {
            String arrivalIata = (String) savedArgs.get("arrivalIata");
            __result.putString("arrivalIata", arrivalIata);
        } else {
            __result.putString("arrivalIata", null);
        }
        return __result;
    }

    /**
     * An absent key gives its default here, as in getArguments.
     */
    public final int getSelectedAirportField() {
        return savedArgs.containsKey("selectedAirportField") ? (Integer) savedArgs.get("selectedAirportField") : 0;
    }

    /**
     * Reads false when the key was never stored, as getArguments does.
     */
    public final boolean getLaunchedFromHotelPackage() {
        return savedArgs.containsKey("launchedFromHotelPackage") ? (Boolean) savedArgs.get("launchedFromHotelPackage") : false;
    }

    /**
     * HashMap.get gives null both for a missing key and for a key stored with null, so those two
     * cases cannot be told apart here.
     */
    public final String getStartIata() {
        return (String) savedArgs.get("startIata");
    }

    public final String getArrivalIata() {
        return (String) savedArgs.get("arrivalIata");
    }
}
