/*
 * Base padding for each side, which InsetsPaddingListener adds to the system window insets.
 */
package app.license;

public final class InsetPadding {
    public int bottom;
    public int left;
    public int right;
    public int top;
}
