/*
 * Authentication result that carries the FirebaseSignInResults of an SSO attempt. SsoResultHandler
 * posts it when a login fails with response code 400. Equality, hash and text form depend only on
 * that one field.
 */
package app.auth2;

import de.zalmebex.android.core.services.sso.FirebaseSignInResults;

public final class AuthenticationIntercepted extends AuthResult {
    public final FirebaseSignInResults firebaseSignInResults;

    public AuthenticationIntercepted(FirebaseSignInResults firebaseSignInResults2) {
        // A null argument is rejected here with an exception naming the parameter, so the field is
        // never null afterwards.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(firebaseSignInResults2, "firebaseSignInResults");
        this.firebaseSignInResults = firebaseSignInResults2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthenticationIntercepted)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.firebaseSignInResults, ((AuthenticationIntercepted) obj).firebaseSignInResults)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // No null guard is needed because the constructor already refused null.
        return this.firebaseSignInResults.hashCode();
    }

    public final String toString() {
        return "AuthenticationIntercepted(firebaseSignInResults=" + this.firebaseSignInResults + ")";
    }
}
