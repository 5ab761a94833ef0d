/*
 * Wraps one optional LeadoutData value as navigation directions for a single fixed action id. The
 * constructor stores the value in a map, getArguments copies it into a Bundle under the key
 * "leadoutData", and equals, hashCode and toString all read it back through getLeadoutData.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.leadout.LeadoutData;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionOffersFragmentToLeadoutActivity implements NavDirections {
  /**
   * Keyed by argument name. The constructor always puts "leadoutData", even for null, so the
   * containsKey checks below are true for instances built here, though the map is public and can
   * be changed elsewhere.
   */
  public final HashMap arguments;

  public ActionOffersFragmentToLeadoutActivity(@Nullable LeadoutData leadoutData) {
    this.arguments = new HashMap();
    this.arguments.put("leadoutData", leadoutData);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle result = new Bundle();
    if (arguments.containsKey("leadoutData")) {
      LeadoutData leadoutData = (LeadoutData) arguments.get("leadoutData");
      // The null test sends a null value down the Parcelable branch, so a missing value is stored
      // as a null parcelable and never reaches the Serializable test or the exception.
      if (Parcelable.class.isAssignableFrom(LeadoutData.class) || leadoutData == null) {
        result.putParcelable("leadoutData", Parcelable.class.cast(leadoutData));
      } else if (Serializable.class.isAssignableFrom(LeadoutData.class)) {
        result.putSerializable("leadoutData", Serializable.class.cast(leadoutData));
      } else {
        // The branch depends only on which interfaces LeadoutData implements, not on the value, so
        // every call takes the same path.
        throw new UnsupportedOperationException(LeadoutData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return result;
  }

  @Override
  public int getActionId() {
    return R.id.action_offers_fragment_to_leadout_activity;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public LeadoutData getLeadoutData() {
    return (LeadoutData) arguments.get("leadoutData");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionOffersFragmentToLeadoutActivity that = (ActionOffersFragmentToLeadoutActivity) object;
    // Key presence is compared before the values, so an instance without the key differs from one
    // whose key maps to null.
    if (arguments.containsKey("leadoutData") != that.arguments.containsKey("leadoutData")) {
      return false;
    }
    if (getLeadoutData() != null ? !getLeadoutData().equals(that.getLeadoutData()) : that.getLeadoutData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getLeadoutData() != null ? getLeadoutData().hashCode() : 0);
    // The action id is folded in last; for example, data hash h gives 31 * (31 + h) + the action
    // id.
    result = 31 * result + R.id.action_offers_fragment_to_leadout_activity;
    return result;
  }

  @Override
  public String toString() {
    return "ActionOffersFragmentToLeadoutActivity(actionId=" + R.id.action_offers_fragment_to_leadout_activity + "){"
        + "leadoutData=" + getLeadoutData()
        + "}";
  }
}
