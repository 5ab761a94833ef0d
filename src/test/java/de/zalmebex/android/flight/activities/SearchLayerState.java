package de.zalmebex.android.flight.activities;

import android.util.LongSparseArray;

import de.zalmebex.android.flight.search.SearchLayer;
import de.zalmebex.android.flight.ui.AppStart;

import java.lang.reflect.Field;
import java.util.Map;

/** SearchLayer is a process-wide singleton keyed by flight id; each test's fresh database reuses the ids, so its searches are forgotten between tests. */
final class SearchLayerState {

    private SearchLayerState() {
    }

    /**
     * Waits up to 60 s for the running searches to finish, so none writes to the database while it closes. Each screen
     * that shows a running search subscribes to it again, and the first subscription to end marks it finished, so it
     * waits until none is marked running and no Rx worker thread has run the app's code (a poll, its pause or its
     * insert) for half a second.
     */
    static void awaitEnd() throws Exception {
        AppStart.awaitQuiet(() -> anyRunning() || workerBusy(), 600);
    }

    private static boolean workerBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey().getName().startsWith("Rx")) {
                for (StackTraceElement frame : thread.getValue()) {
                    if (frame.getClassName().startsWith("de.zalmebex.")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean anyRunning() throws ReflectiveOperationException {
        Field instanceField = SearchLayer.class.getDeclaredField("instance");
        instanceField.setAccessible(true);
        Field searches = SearchLayer.class.getDeclaredField("searches");
        searches.setAccessible(true);
        LongSparseArray<?> all = (LongSparseArray<?>) searches.get(instanceField.get(null));
        for (int i = 0; i < all.size(); i++) {
            Field state = all.valueAt(i).getClass().getDeclaredField("state");
            state.setAccessible(true);
            if ("RUNNING".equals(String.valueOf(state.get(all.valueAt(i))))) {
                return true;
            }
        }
        return false;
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
