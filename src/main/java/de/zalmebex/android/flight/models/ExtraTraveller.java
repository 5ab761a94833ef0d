/*
 * Serializable traveller record with generated accessors and an id that starts at -1.
 */
package de.zalmebex.android.flight.models;

import java.io.Serializable;

import org.joda.time.DateTime;

import lombok.Data;

@Data
public class ExtraTraveller implements Serializable {

    private int id = -1;
    private String gender;
    private String firstName;
    private String lastName;
    private DateTime dateOfBirth;

    /**
     * Joins whichever names are present with one space; only a last name gives just that name, and
     * no names give an empty string.
     */
    public String getFullName() {
        if (firstName != null && lastName != null) {
            return firstName + " " + lastName;
        } else if (firstName != null) {
            return firstName;
        } else if (lastName != null) {
            return lastName;
        } else {
            return "";
        }
    }

}
