/*
 * Restarts progress polling whenever a SearchUpdate arrives. As a three-argument suspend lambda it
 * receives a scope, the update and a continuation. It cancels the view model's existing
 * pollingTimer, schedules a new ProgressTimerTask and then publishes screen state for the captured
 * Search. A null update does nothing.
 */
package app.flight.search;

import app.search.SearchUpdate;
import flight.deals.ProgressTimerTask;

import de.zalmebex.android.flight.ui.search.models.Search;

import java.util.Timer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PriceRefreshCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public SearchUpdate searchUpdate;
    public final FlightResultListViewModel viewModel;
    public final Search search;

    public PriceRefreshCoroutine(FlightResultListViewModel searchViewModel3, Search search, Continuation continuation) {
        super(3, continuation);
        this.viewModel = searchViewModel3;
        this.search = search;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object update, Object continuation) {
        // Each call builds a new instance and stores the update in it, because the update is not
        // known at construction.
        PriceRefreshCoroutine priceRefreshCoroutine = new PriceRefreshCoroutine(this.viewModel, this.search, (Continuation) continuation);
        priceRefreshCoroutine.searchUpdate = (SearchUpdate) update;
        return priceRefreshCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        SearchUpdate searchUpdate = this.searchUpdate;
        FlightResultListViewModel viewModel = this.viewModel;
        if (searchUpdate != null) {
            Timer timer = viewModel.pollingTimer;
            if (timer != null) {
                // A cancelled Timer cannot schedule again, so the old one is stopped and replaced
                // rather than reused; without the cancel, its thread would keep running the old
                // task.
                timer.cancel();
            }
            // Restart the progress polling for the updated search
            ProgressTimerTask task = new ProgressTimerTask(viewModel, 0, 75, new TimerActionFunction(viewModel, 2));
            viewModel.pollingTimer = new Timer();
            // Runs first at once and then every 400 ms at a fixed rate, on the new timer's own
            // thread.
            viewModel.pollingTimer.scheduleAtFixedRate(task, 0L, 400L);
            viewModel.publishScreenState(this.search);
        }
        return Unit.INSTANCE;
    }
}
