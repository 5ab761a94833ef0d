/*
 * Wraps the search progress bar view model in a package-private field for use inside this package.
 */
package de.zalmebex.android.flight.search;

import de.zalmebex.android.flight.mvvm.viewmodels.SearchProgressBarViewModel;

class ProgressBarEvent {
    SearchProgressBarViewModel searchProgressBarViewModel;
}
