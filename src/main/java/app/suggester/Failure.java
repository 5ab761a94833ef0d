package app.suggester;

import Q6.j;

/**
 * Equality and hash depend only on the wrapped error, so two failures holding equal throwables
 * compare equal.
 */
public final class Failure extends SearchResult {
    public final Throwable error;

    public Failure(Throwable th) {
        j.f(th, "error");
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
        if (j.a(this.error, failure.error)) {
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
