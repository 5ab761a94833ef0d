/*
 * Gives items an int id that MultiRenderer uses as an index.
 */
package de.zalmebex.android.flight.mvvm.views;

public interface Indexable {

    int getId();

}
