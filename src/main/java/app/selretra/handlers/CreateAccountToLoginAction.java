/*
 * Carries the arguments for one navigation action: the constructor stores an email in a raw map,
 * getArguments turns that map into a Bundle, and the getters read the same map. The constructor
 * does not put showBottomNavigation, so unless another caller adds it, getArguments and
 * getShowBottomNavigation both fall back to true. equals, hashCode and toString are built from the
 * getters and the fixed action id.
 */
package app.selretra.handlers;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import de.zalmebex.android.flight.R;
import java.util.HashMap;

public final class CreateAccountToLoginAction implements NavDirections {
  /**
   * Public, untyped map keyed by argument name; code outside this class can add or replace
   * entries, and getArguments and the getters read it directly.
   */
  public final HashMap arguments = new HashMap();

  /**
   * A null email is still stored, so the key is present and getArguments writes a null string
   * under email.
   */
  public CreateAccountToLoginAction(String email) {
    this.arguments.put("email", email);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("email")) {
      String email = (String) arguments.get("email");
      __result.putString("email", email);
    }
    // A missing key yields true, the same default getShowBottomNavigation uses, so the Bundle
    // always carries this flag.
    if (arguments.containsKey("showBottomNavigation")) {
      boolean showBottomNavigation = (boolean) arguments.get("showBottomNavigation");
      __result.putBoolean("showBottomNavigation", showBottomNavigation);
    } else {
      __result.putBoolean("showBottomNavigation", true);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.create_account_to_login_action;
  }

  @SuppressWarnings("unchecked")
  public String getEmail() {
    return (String) arguments.get("email");
  }

  @SuppressWarnings("unchecked")
  public boolean getShowBottomNavigation() {
    if (!arguments.containsKey("showBottomNavigation")) {
      return true;
    }
    return (boolean) arguments.get("showBottomNavigation");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CreateAccountToLoginAction that = (CreateAccountToLoginAction) object;
    // Key presence is compared before the value, so a map lacking email differs from one holding
    // email mapped to null, even though getEmail returns null for both.
    if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
      return false;
    }
    if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
      return false;
    }
    if (arguments.containsKey("showBottomNavigation") != that.arguments.containsKey("showBottomNavigation")) {
      return false;
    }
    if (getShowBottomNavigation() != that.getShowBottomNavigation()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
    result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
    // Every instance adds the same action id. For a null email and the default flag, the result is
    // (31*31+1)*31 + id = 29822 + id.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionCreateAccountFragmentToLoginFragment(actionId=" + getActionId() + "){"
        + "email=" + getEmail()
        + ", showBottomNavigation=" + getShowBottomNavigation()
        + "}";
  }
}
