/*
 * Empty final class with no members or behaviour of its own.
 */
package de.zalmebex.android.flight.services.deeplinks;

public final class DeeplinkPlaceholder
{
}
