/*
 * Holds a single string resource id constant named define_fastadapter.
 */
package de.zalmebex.android.core;

public final class R$string {

    public static final int define_fastadapter = 2131886261;
}
