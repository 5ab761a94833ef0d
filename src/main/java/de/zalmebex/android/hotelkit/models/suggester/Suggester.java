/*
 * Common type for suggestions; it requires only an integer id.
 */
package de.zalmebex.android.hotelkit.models.suggester;

public interface Suggester {

    public int getId();
}
