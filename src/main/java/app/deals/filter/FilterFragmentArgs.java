/*
 * Builds navigation arguments for a filter screen from a Bundle. It keeps a required integer count
 * in a map, and equality, hashing and printing all read that map through getCount.
 */
package app.deals.filter;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class FilterFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    /**
     * Throws IllegalArgumentException when the bundle lacks "count", so every instance returned
     * from here carries that key.
     */
    public static FilterFragmentArgs fromBundle(Bundle bundle) {
        FilterFragmentArgs filterFragmentArgs = new FilterFragmentArgs();
        // Sets the class loader before any read, so classes stored in the bundle are resolved with
        // the loader that loaded this class.
        bundle.setClassLoader(FilterFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("count")) {
            filterFragmentArgs.arguments.put("count", Integer.valueOf(bundle.getInt("count")));
            return filterFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"count\" is missing and does not have an android:defaultValue");
    }

    public final int getCount() {
        // Unboxes the map entry, so calling this on an instance with no "count" key throws
        // NullPointerException.
        return ((Integer) this.arguments.get("count")).intValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FilterFragmentArgs filterFragmentArgs = (FilterFragmentArgs) obj;
        return this.arguments.containsKey("count") == filterFragmentArgs.arguments.containsKey("count") && getCount() == filterFragmentArgs.getCount();
    }

    @Override
    public final int hashCode() {
        // Matches equals, which compares only count; for example, a count of 5 hashes to 36.
        return 31 + getCount();
    }

    @Override
    public final String toString() {
        return "FilterFragmentArgs{count=" + getCount() + "}";
    }
}
