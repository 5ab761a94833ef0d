/*
 * Observes search progress for a flight result fragment and keeps its searchInProgress flag
 * current. When enabled at construction, it also shows details once progress reaches 100.
 */
package app.nav;

import android.content.Context;
import android.view.View;

import app.flight.search.FlightResultListViewModel;
import app.progress.ProgressInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressUpdateLambda extends Lambda implements Function1 {

    public final BaseFlightResultFragment owner;

    public final View view;
    public final boolean showOnComplete;

    public ProgressUpdateLambda(BaseFlightResultFragment baseFlightResultFragment, boolean showOnComplete, View view) {
        super(1);
        this.owner = baseFlightResultFragment;
        this.showOnComplete = showOnComplete;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        ProgressInfo progressInfo = (ProgressInfo) obj;
        // A null progress value throws NullPointerException here.
        Intrinsics.checkNotNull(progressInfo);
        int progress = progressInfo.progress;
        // Only 1 to 99 counts as running, while 0, 100 and anything above 100 set the flag false.
        // For example, 50 gives true and 100 gives false.
        boolean inProgress = 1 <= progress && progress < 100;
        BaseFlightResultFragment baseFlightResultFragment = this.owner;
        baseFlightResultFragment.searchInProgress = inProgress;
        // Details are shown only at exactly 100, and only if showOnComplete was set; the result
        // callback is bound to the owner fragment.
        if (progress == 100 && this.showOnComplete) {
            FlightResultListViewModel flightResultListViewModel = baseFlightResultFragment.getFlightResultListViewModel();
            Context context = this.view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            flightResultListViewModel.showDetail(context, new FlightResultsCallback(baseFlightResultFragment, 13));
        }
        return Unit.INSTANCE;
    }
}
