/*
 * Declares a generic unwrap whose result type T is chosen by the caller.
 */
package de.zalmebex.android.flight.ui.content.models

internal interface Wrapper {
    fun <T> unwrap(): T
}
