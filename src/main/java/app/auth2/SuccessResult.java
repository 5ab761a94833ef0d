/*
 * Authentication result for a completed SSO action. The Firebase results may be null, and the
 * action is required. Equality needs both fields to match, and the hash combines them the way
 * Kotlin data classes do.
 */
package app.auth2;

import de.zalmebex.android.core.services.sso.FirebaseSignInResults;
import de.zalmebex.android.core.services.sso.SSOSocialLoginHelper;

public final class SuccessResult extends AuthResult {
    public final FirebaseSignInResults firebaseSignInResults;

    public final SSOSocialLoginHelper.SSOAction action;

    public SuccessResult(FirebaseSignInResults firebaseSignInResults2, SSOSocialLoginHelper.SSOAction sSOAction) {
        // Only the action is null-checked, because the Firebase results may legitimately be null,
        // as SsoResultHandler passes.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sSOAction, "action");
        this.firebaseSignInResults = firebaseSignInResults2;
        this.action = sSOAction;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.firebaseSignInResults, successResult.firebaseSignInResults)) {
            return false;
        }
        // The action is an enum constant, so it is compared by reference.
        if (this.action != successResult.action) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        FirebaseSignInResults firebaseSignInResults2 = this.firebaseSignInResults;
        // A null results field counts as 0, so the hash is then just action.hashCode(). Otherwise
        // it is results hash * 31 + action hash.
        return this.action.hashCode() + ((firebaseSignInResults2 == null ? 0 : firebaseSignInResults2.hashCode()) * 31);
    }

    public final String toString() {
        return "Success(firebaseSignInResults=" + this.firebaseSignInResults + ", action=" + this.action + ")";
    }
}
