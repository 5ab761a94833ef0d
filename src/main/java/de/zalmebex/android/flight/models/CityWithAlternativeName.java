/*
 * Extends City with one alternative-name string and its generated accessors.
 */
package de.zalmebex.android.flight.models;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CityWithAlternativeName extends City {

    private String alternativeName;

}
