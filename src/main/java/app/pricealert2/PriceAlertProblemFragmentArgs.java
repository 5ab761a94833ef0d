/*
 * Holds the navigation arguments for the price alert problem screen: one required PriceAlertOrigin
 * stored under the key origin. fromBundle fills it from a Bundle. getOrigin, equals, hashCode and
 * toString all read that single entry.
 */
package app.pricealert2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;
import de.zalmebex.android.flight.ui.pricealert.PriceAlertOrigin;

import java.io.Serializable;
import java.util.HashMap;

public final class PriceAlertProblemFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static PriceAlertProblemFragmentArgs fromBundle(Bundle bundle) {
        PriceAlertProblemFragmentArgs priceAlertProblemFragmentArgs = new PriceAlertProblemFragmentArgs();
        // The class loader is set before any value is read, so the Bundle can rebuild a Parcelable
        // or Serializable origin with this class's loader.
        bundle.setClassLoader(PriceAlertProblemFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("origin")) {
            // Both checks look only at classes, so their result is the same on every call. If
            // PriceAlertOrigin implemented neither interface, every bundle containing an origin
            // would throw UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(PriceAlertOrigin.class) || Serializable.class.isAssignableFrom(PriceAlertOrigin.class)) {
                PriceAlertOrigin priceAlertOrigin = (PriceAlertOrigin) bundle.get("origin");
                // A key that is present but holds null is rejected. A returned instance therefore
                // always holds a non-null origin.
                if (priceAlertOrigin != null) {
                    priceAlertProblemFragmentArgs.arguments.put("origin", priceAlertOrigin);
                    return priceAlertProblemFragmentArgs;
                }
                throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(PriceAlertOrigin.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // The key is required because the argument has no default value.
        throw new IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue");
    }

    public final PriceAlertOrigin getOrigin() {
        return (PriceAlertOrigin) this.arguments.get("origin");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null) {
                if (getClass() == obj.getClass()) {
                    PriceAlertProblemFragmentArgs priceAlertProblemFragmentArgs = (PriceAlertProblemFragmentArgs) obj;
                    // Two instances are equal only if both have or both lack the key and their
                    // origins are equal. Two null origins count as equal.
                    if (this.arguments.containsKey("origin") == priceAlertProblemFragmentArgs.arguments.containsKey("origin")) {
                        if (getOrigin() != null ? getOrigin().equals(priceAlertProblemFragmentArgs.getOrigin()) : priceAlertProblemFragmentArgs.getOrigin() == null) {
                            return true;
                        }
                    }
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        if (getOrigin() != null) {
            i = getOrigin().hashCode();
        }
        // Returns 31 plus the origin's hash code, or exactly 31 when no origin is stored.
        return 31 + i;
    }

    @Override
    public final String toString() {
        return "PriceAlertProblemFragmentArgs{origin=" + getOrigin() + "}";
    }
}
