/*
 * Declares an empty public class with no fields or methods.
 */
package de.zalmebex.android.flight;

public class DataBindingInfo {
}
