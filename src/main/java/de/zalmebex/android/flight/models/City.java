package de.zalmebex.android.flight.models;

import java.io.Serializable;

import lombok.Data;

/**
 * The city of an airport.
 */
@Data
public class City implements Serializable {
    private int id;
    private String name;
}
