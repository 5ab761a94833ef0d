package app.graphics;

import android.graphics.Bitmap;

/**
 * @see #allocationByteCount(Bitmap)
 */
public abstract class BitmapUtils {

    /**
     * Delegating helper method for {@link Bitmap#getAllocationByteCount()}.
     *
     * @param bitmap the image bitmap
     * @return the result of {@code bitmap.getAllocationByteCount()}
     */
    public static int allocationByteCount(final Bitmap bitmap) {
        // A null bitmap throws NullPointerException here.
        return bitmap.getAllocationByteCount();
    }
}
