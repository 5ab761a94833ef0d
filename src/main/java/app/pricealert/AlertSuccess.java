/*
 * Successful alert result carrying the alert's identifier; two successes are equal exactly when
 * their ids are equal.
 */
package app.pricealert;

public final class AlertSuccess extends AlertResult {
    public final String alertId;

    public AlertSuccess(String alertId) {
        // Rejects a null id at construction, which lets hashCode call alertId.hashCode() without a
        // null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alertId, "alertId");
        this.alertId = alertId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlertSuccess otherSuccess)) {
            return false;
        }

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.alertId, otherSuccess.alertId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.alertId.hashCode();
    }

    @Override
    public final String toString() {
        // For id abc this produces Success(alertId=abc).
        StringBuilder builder = new StringBuilder("Success(alertId=");
        builder.append(this.alertId);
        builder.append(')');
        return builder.toString();
    }
}
