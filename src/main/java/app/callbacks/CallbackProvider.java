/*
 * Single-method contract: getCallbacks returns the implementer's MultiHolder.
 */
package app.callbacks;

import library.version.MultiHolder;

public interface CallbackProvider {
    MultiHolder getCallbacks();
}
