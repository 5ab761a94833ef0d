/*
 * Holds the state of the flight deals screens: LiveData fields the UI observes, two repeating
 * timers tied to the view model's life, and a debounce timer for filtering. Loading, paging, tab
 * setup, filtering and deal clicks each launch a coroutine in viewModelScope on the launcher's io
 * dispatcher. They hand the work to a loader function that gets this view model, so those loaders
 * share its fields. showFilteredResults switches the screen state and navigates with the deal
 * count. runIfConnected gates work on the network monitor's current state.
 */
package flight.deals;

import de.zalmebex.android.flight.R;
import observers.ObserverBridge;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.config.RemoteConfigService;
import dealsdata.DealsData;
import app.flight.deals.FlightDeal2;
import app.flight.deals.PririDexRepository;
import app.coroutines.CoroutineLauncher;
import app.filter.FilterListMap;
import app.livedata.ObserverLiveData;
import app.deals.filter.DealsMainAction;
import app.deals.filter.DealsMainCallback;
import app.deals.filter.DealsScreen;
import app.network.NetworkMonitor;
import app.shell.FunctionObserverAdapter;
import ui.fragment.NavControllerFinder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import de.zalmebex.android.core.ui.deals.models.DealsContext;

import java.util.HashMap;
import java.util.Timer;

public final class PririDexViewModel extends ViewModel {
    public final PririDexRepository dealsRepository;
    public final RemoteConfigService remoteConfigs;
    public final NetworkMonitor networkState;
    public final CoroutineLauncher dispatcherProvider;

    public final SparseArray<Parcelable> pagerStates = new SparseArray<>();

    public final MutableLiveData resultsState = new MutableLiveData();
    public final MutableLiveData bottomSheetState = new MutableLiveData();

    public final MutableLiveData navigationEvents = new MutableLiveData();

    public final MutableLiveData filtersLiveData = new MutableLiveData();
    public final MutableLiveData<DealsData> dealsLiveData = new MutableLiveData<>();

    public final MutableLiveData loadingState = new MutableLiveData();
    public final MutableLiveData errorState = new MutableLiveData();

    /**
     * Receives the ProgressData that the selector-0 DealsActionLambda posts when it stops
     * filterTimer.
     */
    public final MutableLiveData snackbarEvents = new MutableLiveData();

    public final ObserverLiveData filterEvents = new ObserverLiveData();
    public final ObserverLiveData resultsEvents = new ObserverLiveData();
    public final ObserverLiveData refreshEvents = new ObserverLiveData();

    public DealsScreen currentScreen = DealsScreen.FLIGHT_DEALS_OVERVIEW;

    public final Timer halfHourTimer = new Timer();
    public final Timer tenMinuteTimer = new Timer();

    public boolean loadPending;
    public boolean reloadPending;

    /**
     * Null until scheduleDebounced first runs. Each call replaces it with a fresh Timer.
     */
    public Timer filterTimer;
    /**
     * Passed as the count argument when showFilteredResults navigates.
     */
    public int dealCount;

    public PririDexViewModel(
            PririDexRepository repo,
            RemoteConfigService remoteConfigs,
            NetworkMonitor network
    ) {
        this.dispatcherProvider = new CoroutineLauncher(22);
        this.dealsRepository = repo;
        this.remoteConfigs = remoteConfigs;
        this.networkState = network;

        // Both timers fire once at once (delay 0) and then every 1,800,000 ms (30 minutes) and
        // 600,000 ms (10 minutes). Each Timer runs its tasks on its own background thread.
        halfHourTimer.scheduleAtFixedRate(new ResetFlagTask(this, 0), 0L, 1800000L);
        tenMinuteTimer.scheduleAtFixedRate(new ResetFlagTask(this, 1), 0L, 600000L);
    }

    @Override
    public final void onCleared() {
        // The timer threads keep running, and keep their tasks and this view model referenced,
        // until cancelled. Clearing is the point where that stops.
        halfHourTimer.cancel();
        tenMinuteTimer.cancel();
    }

    // -----------------------------------------------------
    // Observers
    // -----------------------------------------------------

    public final void observeBottomSheet(
            LifecycleOwner owner,
            Function1<Boolean, kotlin.Unit> callback
    ) {
        // The value is set before observe, so the new observer gets NoArgState.instanceAlt as soon
        // as the owner is active.
        bottomSheetState.setValue(NoArgState.instanceAlt);

        bottomSheetState.observe(
                owner,
                new FunctionObserverAdapter(6, new ObserverBridge(6, callback))
        );
    }

    // -----------------------------------------------------
    // Filtering
    // -----------------------------------------------------

    public static Job applyFilterAsync(
            PririDexViewModel viewModel,
            DealsFilterViewModel filterViewModel,
            boolean useCache,
            DealsMainAction onDone,
            int mask
    ) {
        // Bits of the mask mark arguments that fall back to their defaults
        if ((mask & 2) != 0) useCache = false;
        Function0 onCompletion = onDone;
        // Example: mask 6 clears useCache and swaps in NoopSupplier, while mask 0 keeps both
        // caller values.
        if ((mask & 4) != 0) {
            onCompletion = NoopSupplier.INSTANCE;
        }

        // Throws NullPointerException if viewModel is null, before any work is launched.
        viewModel.getClass();
        Intrinsics.checkNotNullParameter(filterViewModel, "filterViewModel");
        Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");

        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);

        viewModel.dispatcherProvider.getClass();

        // Copied to final locals because the lambda can capture only effectively final variables,
        // and both values may have been reassigned above.
        final boolean restoreFilterState = useCache;
        final Function0 callback = onCompletion;
        // The Job goes back to the caller, which can wait for or cancel the filter load.
        return CoroutineLauncher.launch(scope, viewModel.dispatcherProvider.io,
                (s, c) -> FlightFilterLoaderKt.flightFilterLoader(viewModel, filterViewModel, restoreFilterState, callback, c));
    }

    public static final void scheduleDebounced(PririDexViewModel vm) {
        ProgressTimerTask task =
                new ProgressTimerTask(vm, new DealsActionLambda(vm, 0), 0);

        // Only one debounce timer runs at a time. A new call cancels the earlier one before
        // starting over.
        if (vm.filterTimer != null) vm.filterTimer.cancel();
        vm.filterTimer = new Timer();
        // The task runs at once and then every 20 ms until the selector-0 lambda cancels this
        // timer.
        vm.filterTimer.scheduleAtFixedRate(task, 0L, 20L);
    }

    // -----------------------------------------------------
    // Data loading
    // -----------------------------------------------------

    public final void requestDeals(FilterListMap filters, String from) {
        DealsContext context = DealsContext.FLIGHT;

        // The null check runs on the calling thread, so a missing filter fails before any
        // coroutine starts.
        Intrinsics.checkNotNullParameter(filters, "filter");

        CoroutineScope scope = ViewModelKt.getViewModelScope(this);

        dispatcherProvider.getClass();

        // The Job is dropped, so callers cannot wait for or cancel this load, unlike
        // fetchFilteredPririDex.
        CoroutineLauncher.launch(scope, dispatcherProvider.io,
                (s, c) -> FlightCategoryLoaderKt.flightCategoryLoader(this, filters, from, c));
    }

    /** The next page of deals for these filters (the filtered list's paging), added to the list shown. */
    public final void fetchNextPage(FilterListMap filters, String label) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), dispatcherProvider.io,
                (s, c) -> FlightCategoryFetcherKt.flightCategoryFetcher(this, filters, label, c));
    }

    /**
     * Loads the deals tab (categories, then the filtered deals) and hands the outcome to the callback
     * on the main thread. A refresh loads afresh instead of from the caches.
     */
    public final Job fetchFilteredPririDex(DealsFilterViewModel filters, Resources resources, boolean forceRefresh, DealsMainCallback callback) {
        return CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), dispatcherProvider.io,
                (s, c) -> FlightTabSetupKt.flightTabSetup(this, filters, resources, forceRefresh, callback, c));
    }

    // -----------------------------------------------------
    // Navigation
    // -----------------------------------------------------

    public final void onDealClicked(NavControllerFinder host, FlightDeal2 deal) {
        Intrinsics.checkNotNullParameter(deal, "deal");

        CoroutineScope scope = ViewModelKt.getViewModelScope(this);

        dispatcherProvider.getClass();

        CoroutineLauncher.launch(scope, dispatcherProvider.io,
                (s, c) -> FlightStateLoaderKt.flightStateLoader(this, deal, host, c));
    }

    public final void showFilteredResults(
            PririDexViewModel vm,
            NavControllerFinder host
    ) {
        Intrinsics.checkNotNullParameter(vm, "dealsViewModel");

        // The screen is set on the vm argument, while the count comes from this instance's
        // dealCount.
        vm.currentScreen = DealsScreen.FLIGHT_DEALS_FILTERED;

        int count = dealCount;

        HashMap<String, Object> args = new HashMap<>();
        args.put("count", count);

        androidx.navigation.NavController navController = host.getNavController();
        navController.getClass();

        // The Bundle carries the count under the key count. With a dealCount of 37, the
        // destination gets count=37.
        Bundle extras = new Bundle();

        if (args.containsKey("count")) {
            extras.putInt("count", (Integer) args.get("count"));
        }

        // Null NavOptions means the destination opens with default options.
        navController.navigate(
                R.id.priri_dex_view_model,
                extras,
                null
        );
    }

    // -----------------------------------------------------
    // Helper
    // -----------------------------------------------------

    public final void runIfConnected(Function0 block) {
        // The connection flag is read at call time. When offline, the block is skipped and true
        // goes to refreshEvents through setValue, which LiveData only allows on the main thread.
        if (networkState.connected) {
            block.invoke();
        } else {
            refreshEvents.setValue(true);
        }
    }
}
