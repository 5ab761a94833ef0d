/*
 * Abstract base shared by the success and failure outcomes of deeplink resolution.
 */
package de.zalmebex.android.flight.services.deeplinks;

public abstract class DeeplinkResult
{
}
