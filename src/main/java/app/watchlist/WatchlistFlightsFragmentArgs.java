/*
 * Navigation arguments holding one int, toggle, in a map; fromBundle fills it from a Bundle with a
 * default of 1, and equality, hashing and text all read it through getToggle.
 */
package app.watchlist;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class WatchlistFlightsFragmentArgs implements NavArgs {
    public final HashMap values;


    public WatchlistFlightsFragmentArgs() {
        values = new HashMap();
    }


    public static WatchlistFlightsFragmentArgs fromBundle(Bundle bundle0) {
        WatchlistFlightsFragmentArgs navArgs = new WatchlistFlightsFragmentArgs();
        // The class loader is set before any value is read from the bundle.
        bundle0.setClassLoader(WatchlistFlightsFragmentArgs.class.getClassLoader());
        if (bundle0.containsKey("toggle")) {
            navArgs.values.put("toggle", bundle0.getInt("toggle"));
        } else {
            // A missing toggle defaults to 1, so instances from fromBundle always hold the key.
            navArgs.values.put("toggle", 1);
        }

        return navArgs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && WatchlistFlightsFragmentArgs.class == obj.getClass()) {


            WatchlistFlightsFragmentArgs watchlistFlightsFragmentArgs = (WatchlistFlightsFragmentArgs) obj;
            // Both sides must agree on having the key before their toggle values are compared.
            return this.values.containsKey("toggle") != watchlistFlightsFragmentArgs.values.containsKey("toggle") ? false : this.getToggle() == watchlistFlightsFragmentArgs.getToggle();


        } else {

            return false;
        }
    }

    public final int getToggle() {

        // Unboxing fails if the key is absent, as on an instance from the no-argument constructor,
        // so the key must be present.
        return ((Integer) this.values.get("toggle")).intValue();
    }

    @Override
    public final int hashCode() {
        // For example, toggle 1 hashes to 32.
        return 31 + this.getToggle();
    }

    @Override
    public final String toString() {
        return "WatchlistFlightsFragmentArgs{toggle=" + this.getToggle() + "}";
    }
}
