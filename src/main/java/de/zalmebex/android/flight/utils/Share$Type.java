/*
 * Enumerates three share origins, results, offers and leadout, as plain constants.
 */
package de.zalmebex.android.flight.utils;

public enum Share$Type {
    FROM_RESULTS,
    FROM_OFFERS,
    FROM_LEADOUT
}
