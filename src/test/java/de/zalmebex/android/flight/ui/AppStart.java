package de.zalmebex.android.flight.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;

import app.search.SearchRepository;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.ui.search.models.Search;
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

/** Test helper: the app's start as the current-generation tests share it, and their waits. */
public final class AppStart {

    private AppStart() {
    }

    /** Points the start's discovery at the local server; returns the app's settings. */
    public static SharedPreferences discovery(LocalServer server) {
        SharedPreferences settings = RuntimeEnvironment.getApplication()
                .getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE);
        settings.edit().putString("discoveryUrl", server.baseUrl() + "/discover/production").commit();
        return settings;
    }

    /** Starts MainActivity as the launcher does. */
    public static MainActivity main() {
        return main(null);
    }

    /** Starts MainActivity with the given intent. */
    public static MainActivity main(Intent intent) {
        return started(intent).get();
    }

    /** Starts MainActivity with the given intent; answers its controller, which can pause and resume it. */
    public static ActivityController<MainActivity> started(Intent intent) {
        // A device creates the image loader's provider from the manifest before the activity; Robolectric doesn't.
        Robolectric.setupContentProvider(PicassoProvider.class, "de.zalmebex.android.flight.com.squareup.picasso");
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** True once the start-up jobs (config, then discovery) have finished. */
    public static BooleanSupplier ready(MainActivity main) {
        return () -> Boolean.TRUE.equals(main.getSessionViewModel().ready.getValue());
    }

    /** The screen the main navigation shows. */
    public static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Saves the search as the search repository saves one (the row inserted when new). */
    public static void saveSearch(Search search, Double cheapestPrice, Boolean saved, String priceAlertId) {
        SearchRepository repository = ((FlightApplication) RuntimeEnvironment.getApplication()).getComponent().searchRepository();
        SearchRepository.updateSearch$default(repository, search, null, null, null, cheapestPrice, saved,
                priceAlertId, null, null, null, new Continuation<Object>() {
                    @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
                    @Override public void resumeWith(Object result) { }
                }, 0);
    }

    /** Opens the watchlist tab and waits until its searches page lists one search. */
    public static BookmarkedSearchesFragment searchesPage(MainActivity main) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_watchlist);
        BookmarkedSearchesFragment[] page = new BookmarkedSearchesFragment[1];
        await(() -> {
            for (Fragment child : shown(main).getChildFragmentManager().getFragments()) {
                if (child instanceof BookmarkedSearchesFragment) page[0] = (BookmarkedSearchesFragment) child;
            }
            return page[0] != null && page[0].searchesView.getDisplayedSearches().size() == 1;
        });
        return page[0];
    }

    /** Opens the menu of the first row on the watchlist's searches page; returns the menu's entries. */
    public static ListView firstRowMenu(BookmarkedSearchesFragment page) {
        RecyclerView list = page.searchesView.findViewById(R.id.searches_list);
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.watchlist_search_menu).performClick();
        return popupEntries();
    }

    /** Lays the list out on a phone's screen, so that its rows are bound. */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The entries of the popup menu that the last click opened. */
    public static ListView popupEntries() {
        ShadowLooper.idleMainLooper();
        return findListView(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }

    private static ListView findListView(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for background work: up to 300 x 100 ms, the main looper idled between. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits up to 30 s while frames (and the start's pre-draw check) come with the clock, as on a device. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /**
     * Waits up to 30 s until no coroutine worker has run a task for half a second. The app's database is a
     * process-wide singleton named by the locale, so a job of one test still opening it while the next test (in
     * another locale) closes it deadlocks both.
     */
    public static void awaitWorkersIdle() throws Exception {
        awaitQuiet(() -> Thread.getAllStackTraces().entrySet().stream().anyMatch(t -> t.getKey().getName()
                .startsWith("DefaultDispatcher") && java.util.Arrays.stream(t.getValue())
                .anyMatch(f -> f.getMethodName().equals("executeTask"))), 300);
    }

    /** Polls busy every tenth of a second, idling the main looper, until it has answered false five times in a row (or tries polls). */
    public static void awaitQuiet(Callable<Boolean> busy, int tries) throws Exception {
        for (int quiet = 0, i = 0; quiet < 5 && i < tries; i++) {
            quiet = busy.call() ? 0 : quiet + 1;
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }
}
