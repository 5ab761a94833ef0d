/*
 * Single-method contract whose unregister accepts an Android ComponentCallbacks and returns
 * nothing.
 */
package app.callbacks;

import android.content.ComponentCallbacks;

public interface CallbackUnregistrar {
    void unregister(ComponentCallbacks callbacks);
}
