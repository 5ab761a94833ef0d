/*
 * Callback receiving a loaded object on success, or a signal on error.
 */
package de.zalmebex.android.reise.utils.io.loaders;

public interface LoaderHandler<LoadedObject> {

    void onLoadSuccess(LoadedObject loadedObject);

    void onLoadError();

}
