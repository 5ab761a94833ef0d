/*
 * Failed search result carrying a non-null Throwable, with its equality, hash and string form all
 * taken from that error alone.
 */
package app.suggester;

import kotlin.jvm.internal.Intrinsics;

public final class Failure extends SearchResult {
    public final Throwable error;

    /**
     * A null error throws at construction, which is why hashCode can call error.hashCode with no
     * null check.
     */
    public Failure(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "error");
        this.error = th;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failure)) {
            return false;
        }
        Failure failure = (Failure) obj;
        if (Intrinsics.areEqual(this.error, failure.error)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.error.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Failure(error=");
        sb.append(this.error);
        sb.append(')');
        return sb.toString();
    }
}
