package de.zalmebex.android.flight.activities;

import android.util.LongSparseArray;

import de.zalmebex.android.flight.search.SearchLayer;

import java.lang.reflect.Field;

/** SearchLayer is a process-wide singleton keyed by flight id; each test's fresh database reuses the ids, so its searches are forgotten between tests. */
final class SearchLayerState {

    private SearchLayerState() {
    }

    static void forget() throws ReflectiveOperationException {
        Field instanceField = SearchLayer.class.getDeclaredField("instance");
        instanceField.setAccessible(true);
        Object instance = instanceField.get(null);
        Field searches = SearchLayer.class.getDeclaredField("searches");
        searches.setAccessible(true);
        ((LongSparseArray<?>) searches.get(instance)).clear();
        Field displayed = SearchLayer.class.getDeclaredField("currentDisplayedFlight");
        displayed.setAccessible(true);
        displayed.set(instance, null);
    }
}
