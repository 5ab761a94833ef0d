/*
 * Describes one navigation step toward the deals info screen, carrying a single dealsContext
 * argument that starts as FLIGHT. The navigation library reads getActionId for the destination and
 * getArguments for the Bundle, which turns the stored context into a Parcelable or Serializable
 * entry. equals and hashCode compare directions by that context.
 */
package app.deals.filter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.network.Utils2;
import de.zalmebex.android.core.ui.deals.models.DealsContext;

import de.zalmebex.android.flight.R;
import java.io.Serializable;
import java.util.HashMap;

public final class ActionDealsMainToDealsInfo implements androidx.navigation.NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionDealsMainToDealsInfo() {
        // Every new direction holds FLIGHT; because the arguments map is public, a caller may
        // replace the value before getArguments is read.
        this.arguments.put("dealsContext", DealsContext.FLIGHT);
    }

    // Resource id of the navigation action.
    @Override
    public int getActionId() {
        return R.id.action_deals_main_to_deals_info;
    }

    @SuppressLint({"WrongConstant"})
    @NonNull
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("dealsContext")) {
            DealsContext dealsContext = (DealsContext) this.arguments.get("dealsContext");
            // A null context takes the Parcelable branch, since putParcelable accepts null;
            // otherwise the declared type of DealsContext, not the value, picks the branch, and an
            // enum, being Serializable, passes the check below.
            if (Parcelable.class.isAssignableFrom(DealsContext.class) || dealsContext == null) {
                bundle.putParcelable("dealsContext", Parcelable.class.cast(dealsContext));
            } else {
                if (!Serializable.class.isAssignableFrom(DealsContext.class)) {
                    throw new UnsupportedOperationException(DealsContext.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("dealsContext", Serializable.class.cast(dealsContext));
            }
        }
        return bundle;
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
        ActionDealsMainToDealsInfo actionDealsMainToDealsInfo = (ActionDealsMainToDealsInfo) obj;
        // Key presence is compared first, so a direction whose map lacks the key differs from one
        // holding a null context.
        if (this.arguments.containsKey("dealsContext") != actionDealsMainToDealsInfo.arguments.containsKey("dealsContext")) {
            return false;
        }
        if (getDealsContext() != null ? !getDealsContext().equals(actionDealsMainToDealsInfo.getDealsContext()) : actionDealsMainToDealsInfo.getDealsContext() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the context's hash, or 0 when null, with the fixed action id, so equal directions
        // give equal hashes.
        return Utils2.combineHash(31, getDealsContext() != null ? this.getDealsContext().hashCode() : 0, 31, R.id.action_deals_main_to_deals_info);
    }

    @Override
    public String toString() {
        return "ActionDealsMainFragmentToDealsInfoFragment(actionId=2131296350){dealsContext=" + getDealsContext() + "}";
    }
}
