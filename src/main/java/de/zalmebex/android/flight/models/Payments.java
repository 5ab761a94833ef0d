/*
 * A HashMap from string keys to Payment; because the constructor is private, the static instance
 * is the only one created.
 */
package de.zalmebex.android.flight.models;

import java.util.HashMap;

public class Payments extends HashMap<String, Payment> {

    private static final Payments instance = new Payments();

    private Payments() {}
}
