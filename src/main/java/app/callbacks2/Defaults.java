/*
 * Exposes one shared MultiHolder built with 23 as a constant.
 */
package app.callbacks2;

import library.version.MultiHolder;

public interface Defaults {
    MultiHolder EMPTY_CALLBACK = new MultiHolder(23);
}
