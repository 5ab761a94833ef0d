/*
 * Declares an empty public class that has no members of its own.
 */
package de.zalmebex.android.flight.utils.actions;

public class ButterknifeActions {}
