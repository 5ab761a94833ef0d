/*
 * Holds one resource id constant with the same value as the core package's R$string constant of
 * that name.
 */
package de.zalmebex.android.flight;

public final class R$string {

    public static final int define_fastadapter = 2131886261;
}
