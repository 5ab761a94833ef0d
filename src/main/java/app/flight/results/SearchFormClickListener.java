/*
 * One click listener class serves many controls of a SearchForm, and the kind given at
 * construction picks the action. Kinds 0 and 1 run onewaySelectionListener and
 * returnSelectionListener, and any other unlisted kind runs openjawSelectionListener. Kinds 2, 4
 * and 5 call the date selection listener's target with null, SWITCH_OUTBOUND or SWITCH_RETURN.
 * Kinds 3 and 6 to 10 give the filter popup's callback the airport field to open. Each listener
 * field is read when the click happens, so one assigned after construction is still used; a null
 * field makes the click do nothing.
 */
package app.flight.results;

import android.view.View;

import app.coroutines.ListenerAdapter;
import app.launcher.ActionRunnable;
import app.nav.SearchFormCallback;
import app.nav.SearchFormLambda;
import app.search2.SearchType;

import de.zalmebex.android.flight.ui.search.models.AirportField;
import de.zalmebex.android.flight.ui.search.views.SearchForm;

import kotlin.jvm.internal.Intrinsics;

import callback.Callback2;

public final class SearchFormClickListener implements View.OnClickListener {
    // selects which of the form's actions this click triggers
    public final int kind;
    public final SearchForm form;

    public SearchFormClickListener(SearchForm searchForm, int i) {
        this.kind = i;
        this.form = searchForm;
    }

    @Override
    public final void onClick(View view) {
        // The form is captured once at construction and used by every kind.
        SearchForm searchForm = this.form;
        // Every branch ignores the clicked view; only kind and form decide the action.
        switch (this.kind) {
            case 0: {
                int i = SearchForm.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchForm, "this$0");
                ActionRunnable runnable = searchForm.onewaySelectionListener;
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
            case 1: {
                int i = SearchForm.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchForm, "this$0");
                ActionRunnable runnable = searchForm.returnSelectionListener;
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
            case 2: {
                int i = SearchForm.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchForm, "this$0");
                ListenerAdapter adapter = searchForm.dateSelectionListener;
                // The listener's target is cast to a one-argument function, so any other type
                // throws ClassCastException here.
                if (adapter != null) {
                    ((kotlin.jvm.functions.Function1) adapter.target).invoke(null);
                }
                return;
            }
            case 3: {
                int i = SearchForm.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchForm, "this$0");
                // The popup's callback is cast to a one-argument function and given
                // OUTBOUND_DEPARTURE as the field to open.
                Callback2 popup = searchForm.filterPopup;
                if (popup != null) {
                    ((kotlin.jvm.functions.Function1) popup.callback).invoke(AirportField.OUTBOUND_DEPARTURE);
                }
                return;
            }
            case 4: {
                int i = SearchForm.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchForm, "this$0");
                // This is the same date-listener call as kind 2, with SWITCH_OUTBOUND instead of
                // null.
                ListenerAdapter adapter = searchForm.dateSelectionListener;
                if (adapter != null) {
                    ((kotlin.jvm.functions.Function1) adapter.target).invoke(SearchType.SWITCH_OUTBOUND);
                }
                return;
            }
            case 5: {
                int i = SearchForm.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchForm, "this$0");
                // This matches kind 4, with SWITCH_RETURN.
                ListenerAdapter adapter = searchForm.dateSelectionListener;
                if (adapter != null) {
                    ((kotlin.jvm.functions.Function1) adapter.target).invoke(SearchType.SWITCH_RETURN);
                }
                return;
            }
            case 6: {
                int i = SearchForm.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchForm, "this$0");
                Callback2 popup = searchForm.filterPopup;
                if (popup != null) {
                    ((kotlin.jvm.functions.Function1) popup.callback).invoke(AirportField.OUTBOUND_ARRIVAL);
                }
                return;
            }
            case 7: {
                int i = SearchForm.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchForm, "this$0");
                // Kind 7 makes exactly the same call as kind 3, and kind 8 the same as kind 6.
                Callback2 popup = searchForm.filterPopup;
                if (popup != null) {
                    ((kotlin.jvm.functions.Function1) popup.callback).invoke(AirportField.OUTBOUND_DEPARTURE);
                }
                return;
            }
            case 8: {
                int i = SearchForm.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchForm, "this$0");
                Callback2 popup = searchForm.filterPopup;
                if (popup != null) {
                    ((kotlin.jvm.functions.Function1) popup.callback).invoke(AirportField.OUTBOUND_ARRIVAL);
                }
                return;
            }
            case 9: {
                int i = SearchForm.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchForm, "this$0");
                // The return-leg fields use the same popup callback, with RETURN_DEPARTURE here
                // and RETURN_ARRIVAL in kind 10.
                Callback2 popup = searchForm.filterPopup;
                if (popup != null) {
                    ((kotlin.jvm.functions.Function1) popup.callback).invoke(AirportField.RETURN_DEPARTURE);
                }
                return;
            }
            case 10: {
                int i = SearchForm.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchForm, "this$0");
                Callback2 popup = searchForm.filterPopup;
                if (popup != null) {
                    ((kotlin.jvm.functions.Function1) popup.callback).invoke(AirportField.RETURN_ARRIVAL);
                }
                return;
            }
            // Any kind not listed above, negative values included, lands here.
            default: {
                int i = SearchForm.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchForm, "this$0");
                ActionRunnable runnable = searchForm.openjawSelectionListener;
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
        }
    }
}
