/*
 * Handles the outcome of a flight content load. For a ValueResult, its FlightContentData goes into
 * the InfoViewModel, then the chart or text tab is shown and the ContentViewModel starts loading
 * the matching data type. For an ErrorResult, a warning dialog opens through the fragment's
 * helper, with a MultiCallback on the same ContentViewModel. The views, models and fragment are
 * captured at construction and never reassigned.
 */
package flight.content.handlers;

import de.zalmebex.android.flight.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.network.ErrorResult;
import app.network.Result;
import app.network.ValueResult;

import app.search.MultiCallback;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.ui.content.FlightContentFragment;
import de.zalmebex.android.flight.ui.content.views.FlightChartContentView;
import de.zalmebex.android.flight.ui.content.views.FlightTextContentView;

import app.ui.chart.ContentDataType;
import app.ui.chart.ContentViewModel;
import app.ui.chart.FlightContentData;

import util.ViewVisibilityUtilsKt;

import heartbeat.SharedUtils;

import app.info.InfoViewModel;

/* Shows the tab that has data after a successful load, or a connection error dialog. */
public final class NetworkResultHandler extends Lambda implements Function1 {
    public final InfoViewModel uiModel;
    public final FlightChartContentView tab1content;
    public final FlightTextContentView tab2content;
    public final ContentViewModel model;
    public final View root;
    public final FlightContentFragment fragment;

    public NetworkResultHandler(InfoViewModel uiModel, FlightChartContentView tab1content, FlightTextContentView tab2content, ContentViewModel model, View root, FlightContentFragment fragment) {
        super(1);
        this.uiModel = uiModel;
        this.tab1content = tab1content;
        this.tab2content = tab2content;
        this.model = model;
        this.root = root;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Null passes this cast but is rejected by the check below, which throws; a non-Result
        // argument throws ClassCastException here.
        Result networkResult = (Result) o;
        Intrinsics.checkNotNullParameter(networkResult, "networkResult");
        boolean isValue = networkResult instanceof ValueResult;
        ContentViewModel contentViewModel = model;
        if (isValue) {
            // The payload is assumed to be FlightContentData; any other value throws
            // ClassCastException.
            FlightContentData flightContentData = (FlightContentData) ((ValueResult) networkResult).value;
            // The data is stored before the tab is chosen, so the model gets it even when neither
            // flag below is set.
            this.uiModel.setData(flightContentData);
            View root = this.root;
            boolean hasDiagramData = flightContentData.hasDiagramData;
            FlightTextContentView flightTextContentView = this.tab2content;
            FlightChartContentView flightChartContentView = this.tab1content;
            // Diagram data wins. With both flags true the chart tab is shown, DIAGRAM_DATA is
            // loaded and the location branch is skipped. With both false no tab changes and
            // nothing new is loaded.
            if (hasDiagramData) {
                // Throws NullPointerException if the captured chart view is null, before any
                // visibility is changed.
                Intrinsics.checkNotNullExpressionValue(flightChartContentView, "$tab1content");
                ViewVisibilityUtilsKt.show(flightChartContentView);
                Intrinsics.checkNotNullExpressionValue(flightTextContentView, "$tab2content");
                ViewVisibilityUtilsKt.hide(flightTextContentView);
                Context context = root.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                contentViewModel.startLoading(context, ContentDataType.DIAGRAM_DATA);
            } else if (flightContentData.hasLocationData) {
                Intrinsics.checkNotNullExpressionValue(flightChartContentView, "$tab1content");
                ViewVisibilityUtilsKt.hide(flightChartContentView);
                Intrinsics.checkNotNullExpressionValue(flightTextContentView, "$tab2content");
                ViewVisibilityUtilsKt.show(flightTextContentView);
                Context context = root.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                contentViewModel.startLoading(context, ContentDataType.LOCATION_DATA);
            }
        } else if (networkResult instanceof ErrorResult) {
            FlightContentFragment flightContentFragment = this.fragment;
            // The fragment field named analytics holds the dialog helper. If it was never set, the
            // check below throws an uninitialized-property exception naming warningDialogHelper.
            SharedUtils sharedUtils = flightContentFragment.analytics;
            if (sharedUtils == null) {
                Intrinsics.throwUninitializedPropertyAccessException("warningDialogHelper");
                throw null;
            }
            FragmentActivity requireActivity = flightContentFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
            // Passes the two string resources and a MultiCallback built from the ContentViewModel
            // and 15; the remaining object arguments are null.
            SharedUtils.showDialogIfNeeded(sharedUtils, requireActivity, R.string.network_result_handler_2, R.string.network_result_handler, null, new MultiCallback(contentViewModel, 15), null, null, null, null, null, null, 4056);
        }
        return Unit.INSTANCE;
    }
}
