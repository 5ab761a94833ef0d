/*
 * Adds opening and closing an editor to deleting content.
 */
package de.zalmebex.android.flight.activities;

public interface ContentEditor extends ContentDeleter {

    void openEditor();

    void closeEditor();
}
