/*
 * Holds the two navigation arguments of the terms-of-service screen, the sign-in results and the
 * authentication flow, in a HashMap keyed by argument name. fromBundle checks both and copies them
 * from a Bundle. The getters read them back with casts. equals, hashCode and toString compare,
 * hash and print by those two entries. The map starts empty, so an instance made with the
 * constructor returns null from both getters.
 */
package app.selretra.handlers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import de.zalmebex.android.core.services.sso.FirebaseSignInResults;
import de.zalmebex.android.core.ui.selretra.models.AuthenticationFlow;

import java.io.Serializable;
import java.util.HashMap;

public final class TermsOfServiceFragmentArgs implements NavArgs {
    /**
     * The keys are firebaseSignInResults and authenticationFlow. Values are stored untyped and
     * cast when read.
     */
    public final HashMap arguments = new HashMap();

    public static TermsOfServiceFragmentArgs fromBundle(Bundle bundle) {
        TermsOfServiceFragmentArgs termsOfServiceFragmentArgs = new TermsOfServiceFragmentArgs();
        // The class loader is set before reading, so custom Parcelable or Serializable values can
        // be unmarshalled from the bundle.
        bundle.setClassLoader(TermsOfServiceFragmentArgs.class.getClassLoader());
        // Both keys must be present, even when the value is null. A missing key throws
        // IllegalArgumentException.
        if (!bundle.containsKey("firebaseSignInResults")) {
            throw new IllegalArgumentException("Required argument \"firebaseSignInResults\" is missing and does not have an android:defaultValue");
        }
        // The check is made on the class, not on the value. If the class is neither Parcelable nor
        // Serializable, UnsupportedOperationException is thrown even though the key exists.
        if (Parcelable.class.isAssignableFrom(FirebaseSignInResults.class) || Serializable.class.isAssignableFrom(FirebaseSignInResults.class)) {
            // There is no null check here. A bundle that maps this key to null gives null sign-in
            // results, and the key still counts as present.
            FirebaseSignInResults firebaseSignInResults = (FirebaseSignInResults) bundle.get("firebaseSignInResults");
            HashMap map = termsOfServiceFragmentArgs.arguments;
            map.put("firebaseSignInResults", firebaseSignInResults);
            if (!bundle.containsKey("authenticationFlow")) {
                throw new IllegalArgumentException("Required argument \"authenticationFlow\" is missing and does not have an android:defaultValue");
            }
            if (Parcelable.class.isAssignableFrom(AuthenticationFlow.class) || Serializable.class.isAssignableFrom(AuthenticationFlow.class)) {
                AuthenticationFlow authenticationFlow = (AuthenticationFlow) bundle.get("authenticationFlow");
                // Unlike the sign-in results, a null flow is rejected with
                // IllegalArgumentException.
                if (authenticationFlow != null) {
                    map.put("authenticationFlow", authenticationFlow);
                    return termsOfServiceFragmentArgs;
                }
                throw new IllegalArgumentException("Argument \"authenticationFlow\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(AuthenticationFlow.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        throw new UnsupportedOperationException(FirebaseSignInResults.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
    }

    public final AuthenticationFlow getAuthenticationFlow() {
        return (AuthenticationFlow) this.arguments.get("authenticationFlow");
    }

    public final FirebaseSignInResults getFirebaseSignInResults() {
        return (FirebaseSignInResults) this.arguments.get("firebaseSignInResults");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && TermsOfServiceFragmentArgs.class == object.getClass()) {
            TermsOfServiceFragmentArgs termsOfServiceFragmentArgs = (TermsOfServiceFragmentArgs) object;
            HashMap map = this.arguments;
            // Key presence is compared before the values, so an instance whose map lacks a key
            // differs from one that maps the key to null.
            if (map.containsKey("firebaseSignInResults") != termsOfServiceFragmentArgs.arguments.containsKey("firebaseSignInResults")) {
                return false;
            }
            if ((getFirebaseSignInResults() != null ? !getFirebaseSignInResults().equals(termsOfServiceFragmentArgs.getFirebaseSignInResults()) : termsOfServiceFragmentArgs.getFirebaseSignInResults() != null) || map.containsKey("authenticationFlow") != termsOfServiceFragmentArgs.arguments.containsKey("authenticationFlow")) {
                return false;
            }
            if (getAuthenticationFlow() != null) {
                return getAuthenticationFlow().equals(termsOfServiceFragmentArgs.getAuthenticationFlow());
            }
            // Two null flows count as equal once the earlier checks have passed.
            if (termsOfServiceFragmentArgs.getAuthenticationFlow() == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i;
        int hashCode = 0;
        if (getFirebaseSignInResults() != null) {
            i = getFirebaseSignInResults().hashCode();
        } else {
            i = 0;
        }
        // Example: null results and a flow hash of 7 give (0 + 31) * 31 + 7 = 968.
        int i2 = (i + 31) * 31;
        if (getAuthenticationFlow() != null) {
            hashCode = getAuthenticationFlow().hashCode();
        }
        return i2 + hashCode;
    }

    @Override
    public final String toString() {
        // Prints null for any entry that is absent or null.
        return "SelreTraTermsOfServiceFragmentArgs{firebaseSignInResults=" + getFirebaseSignInResults() + ", authenticationFlow=" + getAuthenticationFlow() + "}";
    }
}
