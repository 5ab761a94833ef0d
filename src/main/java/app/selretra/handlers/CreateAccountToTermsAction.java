/*
 * Holds the arguments for the navigation action toward the terms screen: a nullable sign-in result
 * and a required authentication flow, both kept in one raw map. The constructor rejects a null
 * flow. getArguments copies each present entry into a Bundle as a Parcelable or a Serializable,
 * and the getters read the map directly. equals compares key presence and values, and hashCode
 * folds the values with the fixed action id.
 */
package app.selretra.handlers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import de.zalmebex.android.core.services.sso.FirebaseSignInResults;
import de.zalmebex.android.core.ui.selretra.models.AuthenticationFlow;

import de.zalmebex.android.flight.R;
import java.io.Serializable;
import java.util.HashMap;

public final class CreateAccountToTermsAction implements NavDirections {
  /**
   * Public and untyped. Whatever sits under the two known keys is what getArguments and the
   * getters return, so a value of the wrong type fails only when it is cast.
   */
  public final HashMap arguments = new HashMap();

  public CreateAccountToTermsAction(
      @Nullable FirebaseSignInResults firebaseSignInResults,
      @NonNull AuthenticationFlow authenticationFlow) {
    // The result is stored before the flow is checked, but a throw abandons the whole object, so
    // the caller never receives a half-built action.
    this.arguments.put("firebaseSignInResults", firebaseSignInResults);
    // Enforces the NonNull annotation at runtime, because the annotation alone does not stop a
    // Java caller from passing null.
    if (authenticationFlow == null) {
      throw new IllegalArgumentException("Argument \"authenticationFlow\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("authenticationFlow", authenticationFlow);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("firebaseSignInResults")) {
      FirebaseSignInResults firebaseSignInResults = (FirebaseSignInResults) arguments.get("firebaseSignInResults");
      // The type test looks at the declared class, not at the instance, so the branch is fixed per
      // type. A null value always takes the Parcelable path, where Parcelable.class.cast(null)
      // returns null and the Bundle stores a null entry.
      if (Parcelable.class.isAssignableFrom(FirebaseSignInResults.class) || firebaseSignInResults == null) {
        __result.putParcelable("firebaseSignInResults", Parcelable.class.cast(firebaseSignInResults));
      } else if (Serializable.class.isAssignableFrom(FirebaseSignInResults.class)) {
        __result.putSerializable("firebaseSignInResults", Serializable.class.cast(firebaseSignInResults));
      } else {
        throw new UnsupportedOperationException(FirebaseSignInResults.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // Uses the same Parcelable-then-Serializable selection as the sign-in result. The constructor
    // keeps this value non-null, so the null shortcut matters only if the map entry is replaced
    // later.
    if (arguments.containsKey("authenticationFlow")) {
      AuthenticationFlow authenticationFlow = (AuthenticationFlow) arguments.get("authenticationFlow");
      if (Parcelable.class.isAssignableFrom(AuthenticationFlow.class) || authenticationFlow == null) {
        __result.putParcelable("authenticationFlow", Parcelable.class.cast(authenticationFlow));
      } else if (Serializable.class.isAssignableFrom(AuthenticationFlow.class)) {
        __result.putSerializable("authenticationFlow", Serializable.class.cast(authenticationFlow));
      } else {
        throw new UnsupportedOperationException(AuthenticationFlow.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.create_account_to_terms_action;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public FirebaseSignInResults getFirebaseSignInResults() {
    return (FirebaseSignInResults) arguments.get("firebaseSignInResults");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public AuthenticationFlow getAuthenticationFlow() {
    // Returns the value checked in the constructor unless the map entry has been replaced since.
    return (AuthenticationFlow) arguments.get("authenticationFlow");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CreateAccountToTermsAction that = (CreateAccountToTermsAction) object;
    // Presence is compared first, so an absent key and a key mapped to null count as different
    // even though the getter returns null for both.
    if (arguments.containsKey("firebaseSignInResults") != that.arguments.containsKey("firebaseSignInResults")) {
      return false;
    }
    if (getFirebaseSignInResults() != null ? !getFirebaseSignInResults().equals(that.getFirebaseSignInResults()) : that.getFirebaseSignInResults() != null) {
      return false;
    }
    if (arguments.containsKey("authenticationFlow") != that.arguments.containsKey("authenticationFlow")) {
      return false;
    }
    if (getAuthenticationFlow() != null ? !getAuthenticationFlow().equals(that.getAuthenticationFlow()) : that.getAuthenticationFlow() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash uses only values, not key presence. Equal objects still hash alike, because equals
    // also requires equal values.
    result = 31 * result + (getFirebaseSignInResults() != null ? getFirebaseSignInResults().hashCode() : 0);
    result = 31 * result + (getAuthenticationFlow() != null ? getAuthenticationFlow().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionCreateAccountFragmentToSelreTraTermsOfServiceFragment(actionId=" + getActionId() + "){"
        + "firebaseSignInResults=" + getFirebaseSignInResults()
        + ", authenticationFlow=" + getAuthenticationFlow()
        + "}";
  }
}
