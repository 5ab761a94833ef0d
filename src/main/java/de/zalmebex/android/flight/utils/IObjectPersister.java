/*
 * An empty class with no members, so it can only serve as a type.
 */
package de.zalmebex.android.flight.utils;

public class IObjectPersister {
}
