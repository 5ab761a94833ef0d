/*
 * Immutable four-sided integer inset value that converts to and from android.graphics.Insets, and
 * reuses one shared all-zero instance when built through of or fromPlatformInsets.
 */
package app.graphics;

import android.graphics.Insets;

public final class EdgeInsets {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Shared zero value; the public constructor can still create other all-zero objects, so
     * compare with equals, not ==.
     */
    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);

    public EdgeInsets(final int left, final int top, final int right, final int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static EdgeInsets of(final int marginLeft, final int marginTop, final int marginRight, final int marginBottom) {
        if (marginLeft == 0 && marginTop == 0 && marginRight == 0 && marginBottom == 0) {
            return EMPTY;
        }
        return new EdgeInsets(marginLeft, marginTop, marginRight, marginBottom);
    }

    /**
     * Routes through of, so zero platform insets come back as EMPTY.
     */
    public static EdgeInsets fromPlatformInsets(final Insets insets) {
        return EdgeInsets.of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toPlatformInsets() {
        return Insets.of(left, top, right, bottom);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Here getClass behaves like instanceof, because the class is final.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EdgeInsets insets = (EdgeInsets) o;
        if (bottom != insets.bottom) {
            return false;
        }
        if (left != insets.left) {
            return false;
        }
        if (right != insets.right) {
            return false;
        }
        return top == insets.top;
    }

    @Override
    public int hashCode() {
        // Folds in left, top, right, bottom order; for (1, 2, 3, 4) the steps give 1, then 33,
        // then 1026, then 31810.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        // Prints under the prefix Insets rather than EdgeInsets.
        final StringBuilder sb = new StringBuilder("Insets{");
        sb.append("left=").append(left);
        sb.append(", top=").append(top);
        sb.append(", right=").append(right);
        sb.append(", bottom=").append(bottom);
        sb.append('}');
        return sb.toString();
    }
}
