/*
 * Synchronous loader: load runs performTask on the caller's thread and keeps the result, which
 * publish hands to the handler.
 */
package de.zalmebex.android.reise.utils.io.loaders;

public abstract class LoaderTask<LoadedObject> implements Loader<LoadedObject> {

    private LoadedObject loadedObject;

    protected abstract LoadedObject performTask();

    @Override
    public final void load() {
        loadedObject = performTask();
    }

    @Override
    public final void publish(LoaderHandler<LoadedObject> loaderHandler) {
        // Before load has run, this delivers null.
        loaderHandler.onLoadSuccess(loadedObject);
    }

    @Override
    public final void stop() {
    }
}
