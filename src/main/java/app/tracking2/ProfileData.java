/*
 * Holds optional profile values (name parts, email, phone and age) for a tracking payload; every
 * field may be null and none is checked.
 */
package app.tracking2;

import app.tracking3.TrackingPayload;

public final class ProfileData implements TrackingPayload {

    public final String firstName;

    public final String lastName;

    public final String email;

    public final String phone;

    public final Integer age;

    public ProfileData(String str, String str2, String str3, String str4, Integer num) {
        this.firstName = str;
        this.lastName = str2;
        this.email = str3;
        this.phone = str4;
        this.age = num;
    }
}
