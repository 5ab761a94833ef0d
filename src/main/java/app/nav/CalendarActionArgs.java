/*
 * Describes the navigation action from the search form to the calendar screen, with one required
 * Search argument. The constructor stores the search in the arguments map, getArguments copies it
 * into a Bundle for the navigation library, and equals and hashCode compare instances by that
 * search together with the fixed action id.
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

public final class CalendarActionArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Throws IllegalArgumentException on null before storing anything, so an instance built here
     * always holds a non-null search under "search".
     */
    public CalendarActionArgs(Search search) {
        if (search != null) {
            this.arguments.put("search", search);
            return;
        }
        throw new IllegalArgumentException("Argument \"search\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_searchFormFragment_to_calendarFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("search")) {
            Search search = (Search) this.arguments.get("search");
            // Tests the Search class rather than the instance, so every call takes the same
            // branch: a Parcelable class goes to putParcelable, a Serializable one to
            // putSerializable, and a class that is neither throws UnsupportedOperationException.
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
        // A null search contributes 0, and equal searches under the same action id give equal
        // hashes, as equals requires.
        return Utils2.combineHash(31, getSearch() != null ? getSearch().hashCode() : 0, 31, R.id.action_searchFormFragment_to_calendarFragment);
    }

    public String toString() {
        return "ActionSearchFormFragmentToCalendarFragment(actionId=" + R.id.action_searchFormFragment_to_calendarFragment + "){search=" + getSearch() + "}";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CalendarActionArgs calendarActionArgs = (CalendarActionArgs) obj;
        if (this.arguments.containsKey("search") != calendarActionArgs.arguments.containsKey("search")) {
            return false;
        }
        return getSearch() == null ? calendarActionArgs.getSearch() == null : getSearch().equals(calendarActionArgs.getSearch());
    }
}
