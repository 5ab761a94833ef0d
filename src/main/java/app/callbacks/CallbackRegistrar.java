/*
 * Single-method contract: register takes Android ComponentCallbacks and returns a
 * CallbackUnregistrar.
 */
package app.callbacks;

import android.content.ComponentCallbacks;

public interface CallbackRegistrar {
    CallbackUnregistrar register(ComponentCallbacks callbacks);
}
