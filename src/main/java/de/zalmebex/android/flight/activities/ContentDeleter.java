/*
 * A single callback for something whose content can be deleted.
 */
package de.zalmebex.android.flight.activities;

public interface ContentDeleter {

    void deleteContent();
}
