/*
 * Lifecycle of one search: IDLE until subscribed, RUNNING once subscribed, FINISHED after the
 * stream completes, errors or is disposed.
 */
package de.zalmebex.android.flight.search;

enum SearchLayer$SearchState {
    IDLE, RUNNING, FINISHED
}
