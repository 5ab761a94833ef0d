/*
 * Keeps five static int arrays of attribute identifiers, grouped by name. The abstract class holds
 * only these constants.
 */
package app.ui.attrs;

public abstract class AttrIds {
    public static final int[] appearanceAttrs = {16842960, 2130968936, 2130968998, 2130969012, 2130969200, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969508};
    public static final int[] dimensionAttrs = {16842755, 16843245, 2130968647, 2130969412};
    public static final int[] layoutAttrs = {16844014, 2130968587, 2130969357, 2130969798};
    public static final int[] colorAttrs = {2130969581};
    public static final int[] textAttrs = {16842753, 16842960, 2130969514};
}
