/*
 * Navigation arguments for the price finder screen, holding one required Search under the key
 * "search". fromBundle checks the bundle and fills the map, and getSearch, equals, hashCode and
 * toString all read that one entry.
 */
package app.calendar2;

import android.os.Bundle;
import android.os.Parcelable;

import de.zalmebex.android.flight.ui.search.models.Search;

import java.io.Serializable;
import java.util.HashMap;

public final class PricefinderFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap();

    public static PricefinderFragmentArgs fromBundle(Bundle bundle) {
        PricefinderFragmentArgs pricefinderFragmentArgs = new PricefinderFragmentArgs();
        // The class loader is set before get so that the bundle can rebuild a Search using the
        // app's own classes.
        bundle.setClassLoader(PricefinderFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("search")) {
            throw new IllegalArgumentException("Required argument \"search\" is missing and does not have an android:defaultValue");
        }
        // This checks the Search class itself rather than the value, so it passes or fails the
        // same way for every bundle.
        if (!Parcelable.class.isAssignableFrom(Search.class) && !Serializable.class.isAssignableFrom(Search.class)) {
            throw new UnsupportedOperationException(Search.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        Search search = (Search) bundle.get("search");
        if (search == null) {
            throw new IllegalArgumentException("Argument \"search\" is marked as non-null but was passed a null value.");
        }
        pricefinderFragmentArgs.arguments.put("search", search);
        return pricefinderFragmentArgs;
    }

    public final Search getSearch() {
        return (Search) this.arguments.get("search");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && PricefinderFragmentArgs.class == obj.getClass()) {
            PricefinderFragmentArgs pricefinderFragmentArgs = (PricefinderFragmentArgs) obj;
            // A missing key and a key holding null compare as different here, even though
            // getSearch returns null for both.
            if (this.arguments.containsKey("search") != pricefinderFragmentArgs.arguments.containsKey("search")) {
                return false;
            }
            return getSearch() != null ? getSearch().equals(pricefinderFragmentArgs.getSearch()) : pricefinderFragmentArgs.getSearch() == null;
        }
        return false;
    }

    public final int hashCode() {
        // Seeded with 31, so a null search hashes to 31 and a non-null one hashes to 31 plus the
        // search's own hash.
        return 31 + (getSearch() != null ? getSearch().hashCode() : 0);
    }

    public final String toString() {
        return "CalendarPricefinderFragmentArgs{search=" + getSearch() + "}";
    }
}
