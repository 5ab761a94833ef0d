/*
 * Wraps a possibly null user id string as a tracking payload.
 */
package app.tracking2;

import app.tracking3.TrackingPayload;

public final class UserId implements TrackingPayload {

    public final String value;

    public UserId(String str) {
        this.value = str;
    }
}
