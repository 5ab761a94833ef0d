/*
 * Runs when a content tab is tapped. It records an analytics event through the fragment's
 * TrackerDispatcher, shows one captured tab view and hides the other, then asks the
 * ContentViewModel to load the matching data type with the root view's Context. Kind 0 selects the
 * chart tab with DIAGRAM_DATA; any other kind selects the text tab with LOCATION_DATA.
 */
package flight.content.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.view.View;

import app.analytics.TrackerDispatcher;

import app.ui.chart.ContentDataType;
import app.ui.chart.ContentViewModel;

import de.zalmebex.android.flight.ui.content.FlightContentFragment;
import de.zalmebex.android.flight.ui.content.models.CONTENT_TAP_ON_ABOUT_DESTINATION;
import de.zalmebex.android.flight.ui.content.models.CONTENT_TAP_ON_ABOUT_FLIGHT;
import de.zalmebex.android.flight.ui.content.views.FlightChartContentView;
import de.zalmebex.android.flight.ui.content.views.FlightTextContentView;

/* Tab click: kind 0 shows the flight chart tab, any other kind the destination text tab. */
public final class TabToggleAction extends Lambda implements Function0 {
    /**
     * Only 0 is told apart; for example, kinds 1 and 7 both take the destination branch.
     */
    public final int kind;
    public final FlightContentFragment fragment;
    public final FlightChartContentView tab1content;
    public final FlightTextContentView tab2content;
    public final ContentViewModel model;
    public final View root;

    public TabToggleAction(FlightContentFragment fragment, FlightChartContentView tab1content, FlightTextContentView tab2content, ContentViewModel model, View root, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
        this.tab1content = tab1content;
        this.tab2content = tab2content;
        this.model = model;
        this.root = root;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // The fragment field named viewModelFactory holds the TrackerDispatcher. If it
                    // was never set, the check throws an uninitialized-property exception naming
                    // analytics before any view is touched.
                    TrackerDispatcher trackerDispatcher = fragment.viewModelFactory;
                    if (trackerDispatcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("analytics");
                        throw null;
                    }
                    // The tap is tracked before the views change, so the event is recorded even if
                    // a later step throws.
                    trackerDispatcher.track(CONTENT_TAP_ON_ABOUT_FLIGHT.INSTANCE);
                    // The hidden tab is gone, so it also gives up its layout space.
                    tab1content.setVisibility(View.VISIBLE);
                    tab2content.setVisibility(View.GONE);
                    // The Context is read from the root view at tap time; a null context throws
                    // here.
                    Context context = root.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    model.startLoading(context, ContentDataType.DIAGRAM_DATA);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // This is the same guard as in the chart branch: a missing dispatcher throws
                    // before tracking or changing views.
                    TrackerDispatcher trackerDispatcher = fragment.viewModelFactory;
                    if (trackerDispatcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("analytics");
                        throw null;
                    }
                    trackerDispatcher.track(CONTENT_TAP_ON_ABOUT_DESTINATION.INSTANCE);
                    // This mirrors the chart branch: the chart view is removed from layout and the
                    // text view is shown.
                    tab1content.setVisibility(View.GONE);
                    tab2content.setVisibility(View.VISIBLE);
                    Context context = root.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    model.startLoading(context, ContentDataType.LOCATION_DATA);
                    return Unit.INSTANCE;
                }
        }
    }
}
