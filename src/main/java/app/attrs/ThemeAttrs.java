/*
 * Holds three public static int arrays of fixed id values, shared as the same array objects by
 * every user.
 */
package app.attrs;

public abstract class ThemeAttrs
{
	public static final int[] shapeAttrs = {2130968937, 2130969100};
	public static final int[] iconAttrs = {2130969190, 2130969191};
	public static final int[] colorAttrs = {2130969046, 2130969118, 2130969427};
}
