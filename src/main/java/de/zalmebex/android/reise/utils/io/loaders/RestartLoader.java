/*
 * Loader adding restart, which yields a RestartLoader, and isRestart.
 */
package de.zalmebex.android.reise.utils.io.loaders;

public interface RestartLoader<LoadedObject> extends Loader<LoadedObject> {

    RestartLoader<LoadedObject> restart();

    boolean isRestart();

}
