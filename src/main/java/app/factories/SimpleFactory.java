/*
 * Returns a new view model that needs no arguments on each get() call: EventViewModel for kind 0,
 * SearchViewModelHolder for any other kind.
 */
package app.factories;

import dagger.internal.Factory;

import app.flight.search.EventViewModel;
import app.flight.search.SearchViewModelHolder;

public final class SimpleFactory implements Factory {
    // selects which view model get() builds
    public final int kind;
    public final Object module;

    public SimpleFactory(Object module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object get() {
        // Each call constructs a fresh instance; nothing is cached between calls.
        switch (this.kind) {
            case 0:
                return new EventViewModel();
            default:
                return new SearchViewModelHolder();
        }
    }
}
