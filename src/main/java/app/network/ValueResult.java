/*
 * Value case of Result wrapping any object, null included. Equality and hash follow the value
 * alone, and a null value hashes to 0.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

public final class ValueResult extends Result {
    public final Object value;

    public ValueResult(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValueResult)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((ValueResult) other).value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        // The text reads Success rather than the class name, for example Success(value=42).
        return "Success(value=" + this.value + ')';
    }
}
