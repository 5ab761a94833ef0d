/*
 * No-op base for LoaderHandler so subclasses override only the callbacks they need.
 */
package de.zalmebex.android.reise.utils.io.loaders;

public abstract class LoadHandlerAdapter<LoadedObject> implements LoaderHandler<LoadedObject> {

    @Override
    public void onLoadSuccess(LoadedObject loadedObject) {
    }

    @Override
    public void onLoadError() {
    }

}
