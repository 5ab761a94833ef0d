/*
 * Declares an empty package-private class with no fields or methods.
 */
package de.zalmebex.android.flight.mvvm.viewmodels.factories;

class FlightViewModelFactory$1 {
}
