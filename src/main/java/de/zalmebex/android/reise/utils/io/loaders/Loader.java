/*
 * Loader contract: load data, publish it to a handler, stop.
 */
package de.zalmebex.android.reise.utils.io.loaders;

public interface Loader<LoadedObject> {

    void load();
    
    void publish(LoaderHandler<LoadedObject> loaderHandler);

    void stop();

}
