/*
 * Holds a single contact key string with a generated getter and a toString that quotes the key.
 */
package de.zalmebex.android.flight.models;

import lombok.Getter;

@Getter
public class CreateContactResponse {

    private String contactKey;

    @Override
    public String toString() {
        return "CreateContactResponse{" +
                "contactKey='" + contactKey + '\'' +
                '}';
    }

}
