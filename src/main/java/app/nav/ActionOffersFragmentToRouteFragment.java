/*
 * Navigation directions for one fixed action that must carry a Flight. The constructor rejects
 * null, getArguments copies the flight into a Bundle under "flight", and equals, hashCode and
 * toString read it back through getFlight.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.models.Flight;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionOffersFragmentToRouteFragment implements NavDirections {
  public final HashMap arguments;

  public ActionOffersFragmentToRouteFragment(@NonNull Flight flight) {
    this.arguments = new HashMap();
    // The map already exists but is still empty here, so a null Flight never enters it and the
    // exception message names the argument.
    if (flight == null) {
      throw new IllegalArgumentException("Argument \"flight\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("flight", flight);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle result = new Bundle();
    if (arguments.containsKey("flight")) {
      Flight flight = (Flight) arguments.get("flight");
      // The branch depends only on which interfaces Flight implements. A null value would go down
      // the Parcelable branch, but the constructor keeps null out.
      if (Parcelable.class.isAssignableFrom(Flight.class) || flight == null) {
        result.putParcelable("flight", Parcelable.class.cast(flight));
      } else if (Serializable.class.isAssignableFrom(Flight.class)) {
        result.putSerializable("flight", Serializable.class.cast(flight));
      } else {
        throw new UnsupportedOperationException(Flight.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return result;
  }

  @Override
  public int getActionId() {
    return R.id.action_offers_fragment_to_route_fragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Flight getFlight() {
    // Non-null only while the public map keeps the value the constructor put there.
    return (Flight) arguments.get("flight");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionOffersFragmentToRouteFragment that = (ActionOffersFragmentToRouteFragment) object;
    // Presence is compared first, so an instance without the key differs from one mapping it to
    // null.
    if (arguments.containsKey("flight") != that.arguments.containsKey("flight")) {
      return false;
    }
    if (getFlight() != null ? !getFlight().equals(that.getFlight()) : that.getFlight() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getFlight() != null ? getFlight().hashCode() : 0);
    // Same scheme as the other directions class: 31 * (31 + flight hash) + the action id.
    result = 31 * result + R.id.action_offers_fragment_to_route_fragment;
    return result;
  }

  @Override
  public String toString() {
    return "ActionOffersFragmentToRouteFragment(actionId=" + R.id.action_offers_fragment_to_route_fragment + "){"
        + "flight=" + getFlight()
        + "}";
  }
}
