/*
 * Bridges loaders: onLoadSuccess builds and stores the next loader from a result, and startLoader
 * returns it, or null until then.
 */
package de.zalmebex.android.reise.utils.io.loaders;

public abstract class LoaderStarter<From, To> implements LoaderHandler<From> {

    private Loader<To> loader;

    @Override
    public final void onLoadSuccess(From fromObject) {
        this.loader = createLoader(fromObject);
    }

    public final Loader<To> startLoader() {
        return loader;
    }

    public abstract Loader<To> createLoader(From fromObject);

}
