/*
 * Has the same shape as the calendar action but targets the calendarPricefinderFragment
 * destination through its own action id, again with a single required Search argument. The search
 * is stored in a name-keyed map at construction, copied into a Bundle by getArguments, and drives
 * equals, hashCode and toString.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import app.network.Utils2;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.models.Search;

import java.io.Serializable;
import java.util.HashMap;

public final class CalendarPricefinderActionArgs implements NavDirections {
    /**
     * Keyed by argument name; this class only ever stores "search".
     */
    public final HashMap arguments = new HashMap();

    public CalendarPricefinderActionArgs(Search search) {
        if (search != null) {
            this.arguments.put("search", search);
            return;
        }
        // Reached only for a null search, so construction either stores a value or throws
        // IllegalArgumentException.
        throw new IllegalArgumentException("Argument \"search\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_searchFormFragment_to_calendarPricefinderFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("search")) {
            Search search = (Search) this.arguments.get("search");
            // A null value would skip the Serializable route and reach putParcelable, but the
            // constructor already rules that out. For a non-null search, the route depends only on
            // whether Search implements Parcelable or Serializable.
            if (!Parcelable.class.isAssignableFrom(Search.class) && search != null) {
                if (Serializable.class.isAssignableFrom(Search.class)) {
                    bundle.putSerializable("search", Serializable.class.cast(search));
                } else {
                    throw new UnsupportedOperationException(Search.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                bundle.putParcelable("search", Parcelable.class.cast(search));
            }
        }
        return bundle;
    }

    public Search getSearch() {
        return (Search) this.arguments.get("search");
    }

    public int hashCode() {
        return Utils2.combineHash(31, getSearch() != null ? getSearch().hashCode() : 0, 31, R.id.action_searchFormFragment_to_calendarPricefinderFragment);
    }

    public String toString() {
        return "ActionSearchFormFragmentToCalendarPricefinderFragment(actionId=" + R.id.action_searchFormFragment_to_calendarPricefinderFragment + "){search=" + getSearch() + "}";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CalendarPricefinderActionArgs calendarPricefinderActionArgs = (CalendarPricefinderActionArgs) obj;
        // Key presence is compared before the values, so both sides must hold "search" for the
        // value comparison to decide.
        if (this.arguments.containsKey("search") != calendarPricefinderActionArgs.arguments.containsKey("search")) {
            return false;
        }
        return getSearch() == null ? calendarPricefinderActionArgs.getSearch() == null : getSearch().equals(calendarPricefinderActionArgs.getSearch());
    }
}
