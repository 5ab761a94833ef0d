/*
 * Rebuilds the deals info screen's single dealsContext argument from a navigation Bundle and
 * exposes it with value equality, hashing and a readable form. fromBundle fills the map and
 * refuses a missing key, a null value, or a DealsContext type that is neither Parcelable nor
 * Serializable.
 */
package app.deals.filter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import de.zalmebex.android.core.ui.deals.models.DealsContext;

import java.io.Serializable;
import java.util.HashMap;

public final class DealsInfoFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap();

    public static DealsInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DealsInfoFragmentArgs dealsInfoFragmentArgs = new DealsInfoFragmentArgs();
        // Setting the class loader lets the Bundle unmarshal DealsContext from this app's classes
        // before the value is read.
        bundle.setClassLoader(DealsInfoFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("dealsContext")) {
            if (!Parcelable.class.isAssignableFrom(DealsContext.class) && !Serializable.class.isAssignableFrom(DealsContext.class)) {
                throw new UnsupportedOperationException(DealsContext.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A stored value of another type fails this cast with ClassCastException.
            DealsContext dealsContext = (DealsContext) bundle.get("dealsContext");
            if (dealsContext == null) {
                throw new IllegalArgumentException("Argument \"dealsContext\" is marked as non-null but was passed a null value.");
            }
            dealsInfoFragmentArgs.arguments.put("dealsContext", dealsContext);
            return dealsInfoFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"dealsContext\" is missing and does not have an android:defaultValue");
    }

    @NonNull
    public DealsContext getDealsContext() {
        return (DealsContext) this.arguments.get("dealsContext");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DealsInfoFragmentArgs dealsInfoFragmentArgs = (DealsInfoFragmentArgs) obj;
        // Presence of the key is compared before the values, so an empty map and one holding null
        // are unequal.
        if (this.arguments.containsKey("dealsContext") != dealsInfoFragmentArgs.arguments.containsKey("dealsContext")) {
            return false;
        }
        if (getDealsContext() != null ? !getDealsContext().equals(dealsInfoFragmentArgs.getDealsContext()) : dealsInfoFragmentArgs.getDealsContext() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With no context the hash is 31; otherwise it is 31 plus the context's hash.
        return 31 + (getDealsContext() != null ? this.getDealsContext().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DealsInfoFragmentArgs{dealsContext=" + getDealsContext() + "}";
    }
}
