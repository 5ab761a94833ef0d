/*
 * Carries the two arguments of one navigation action, the one from the login screen to the
 * terms-of-service screen. The constructor stores both values in a map. getArguments copies each
 * present key into a Bundle, choosing Parcelable or Serializable by the value's class. equals,
 * hashCode and toString are all worked out from the same map plus the fixed action id.
 */
package app.selretra.handlers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import de.zalmebex.android.R;
import de.zalmebex.android.core.services.sso.FirebaseSignInResults;
import de.zalmebex.android.core.ui.selretra.models.AuthenticationFlow;

import java.io.Serializable;
import java.util.HashMap;

public final class LoginToTermsOfServiceDirections implements NavDirections {
    /**
     * Keys are "firebaseSignInResults" and "authenticationFlow"; the map is raw, so each getter
     * casts what it reads.
     */
    public final HashMap arguments = new HashMap();

    /**
     * firebaseSignInResults may be null, but a null authenticationFlow throws
     * IllegalArgumentException. Any instance that is returned therefore holds both keys.
     */
    public LoginToTermsOfServiceDirections(FirebaseSignInResults firebaseSignInResults, AuthenticationFlow authenticationFlow) {
        this.arguments.put("firebaseSignInResults", firebaseSignInResults);
        if (authenticationFlow != null) {
            this.arguments.put("authenticationFlow", authenticationFlow);
            return;
        }
        throw new IllegalArgumentException("Argument \"authenticationFlow\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // For a constructed instance this is always true, because the constructor writes both
        // keys.
        if (arguments.containsKey("firebaseSignInResults")) {
            FirebaseSignInResults firebaseSignInResults = (FirebaseSignInResults) arguments.get("firebaseSignInResults");
            // A null value takes the Parcelable branch, because casting null succeeds for any
            // class. The Bundle then holds null under the key.
            if (Parcelable.class.isAssignableFrom(FirebaseSignInResults.class) || firebaseSignInResults == null) {
                __result.putParcelable("firebaseSignInResults", Parcelable.class.cast(firebaseSignInResults));
            } else if (Serializable.class.isAssignableFrom(FirebaseSignInResults.class)) {
                __result.putSerializable("firebaseSignInResults", Serializable.class.cast(firebaseSignInResults));
            } else {
                // A type that is neither fails here, when the Bundle is built, not when the object
                // is constructed.
                throw new UnsupportedOperationException(FirebaseSignInResults.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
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
        // The same action id from the navigation resources is used for every instance.
        return R.id.action_login_fragment_to_selreTraTermsOfServiceFragment;
    }

    public FirebaseSignInResults getFirebaseSignInResults() {
        return (FirebaseSignInResults) arguments.get("firebaseSignInResults");
    }

    public AuthenticationFlow getAuthenticationFlow() {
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
        LoginToTermsOfServiceDirections that = (LoginToTermsOfServiceDirections) object;
        // Two instances are equal when each key is present in both or in neither, and when the
        // values match under a null-safe equals.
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
        int result;
        int i;
        if (getFirebaseSignInResults() != null) {
            result = getFirebaseSignInResults().hashCode();
        } else {
            result = 0;
        }
        if (getAuthenticationFlow() != null) {
            i = getAuthenticationFlow().hashCode();
        } else {
            i = 0;
        }
        // Example: with both values null and action id A, this gives ((0+31)*31+0)*31+A = 29791+A.
        // Larger values wrap around in int arithmetic.
        return ((((result + 31) * 31) + i) * 31) + getActionId();
    }

    @Override
    public String toString() {
        return "ActionLoginFragmentToSelreTraTermsOfServiceFragment(actionId=" + getActionId() + "){firebaseSignInResults=" + getFirebaseSignInResults() + ", authenticationFlow=" + getAuthenticationFlow() + "}";
    }
}
