/*
 * Authentication result that wraps the Throwable of a failed SSO register or login. Equality
 * compares the throwables through their own equals, and the hash is the throwable's hash.
 */
package app.auth2;

import app.network.Utils2;

public final class ErrorResult extends AuthResult {
    public final Throwable throwable;

    public ErrorResult(Throwable th) {
        // A null throwable is rejected, so hashCode and toString can use the field without a
        // guard.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "throwable");
        this.throwable = th;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.throwable, ((ErrorResult) obj).throwable)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.throwable.hashCode();
    }

    public final String toString() {
        // The text form uses the prefix "Error(" rather than the class name, with the throwable
        // and then a closing parenthesis.
        return Utils2.appendThrowableChar(new StringBuilder("Error(throwable="), this.throwable, ')');
    }
}
