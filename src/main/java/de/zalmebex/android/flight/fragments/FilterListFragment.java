/*
 * Shows one filter list whose content depends on an integer type taken from the fragment
 * arguments. onCreate reads the type, resolves flightId from the last stored flight unless it was
 * already set, and builds the database wrapper and view model factory when none were injected.
 * onCreateView passes the type, activity, flight id, factory, wrapper and the fragment's shared
 * disposables to State.of, then lets the returned state render the binding and track the screen.
 * Two static helpers serve such lists: setCheckboxes ticks or clears every item checkbox in a
 * pane, and paymentsCheckboxHandler rewrites the last flight's payment filter rows in one database
 * transaction.
 */
package de.zalmebex.android.flight.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.databinding.FilterListBinding;
import de.zalmebex.android.flight.fragments.states.State;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.io.SQLiteAction;
import de.zalmebex.android.flight.io.Transaction;
import de.zalmebex.android.flight.io.actions.FilterPaymentDeletion;
import de.zalmebex.android.flight.io.actions.FilterPaymentInsertion;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.Payment;
import de.zalmebex.android.flight.mvvm.viewmodels.factories.FlightViewModelFactory;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeFlatMapSingle;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class FilterListFragment extends AbstractFragment {

    /** Flight id. */
    private long flightId = -1L;

    /**
     * Selects the State built in onCreateView; stays 0 without arguments, and Bundle.getInt also
     * yields 0 when the key is absent.
     */
    private int type;

    private FlightViewModelFactory viewModelFactory;

    private DatabaseWrapper dbWrap;

    private FilterListBinding viewBinding;

    /**
     * Handed to State.of, so subscriptions a state adds are disposed with this fragment in
     * onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Only effective before onCreate, which keeps a non-null factory.
     */
    public void setViewModelFactory(final FlightViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    /**
     * Only effective before onCreate, which already uses the wrapper for the flight lookup.
     */
    public void setDbWrap(final DatabaseWrapper dbWrap) {
        this.dbWrap = dbWrap;
    }

    /**
     * Set flight id.
     *
     * @param flightId Flight id.
     */
    public void setFlightId(final long flightId) {
        // Any value other than -1 set before onCreate skips the database lookup.
        this.flightId = flightId;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get type from arguments.
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Read on every onCreate, so the type always reflects the current arguments.
            type = arguments.getInt("k18");
        }

        if (dbWrap == null) {
            this.dbWrap = new DatabaseWrapper(FlightApplication.get());
        }

        // Get current search result query id from database.
        if (flightId == -1L) {
            // With no stored flight, blockingGet(-1L) returns -1 and the next onCreate queries
            // again; subscribeOn runs the query on an IO thread while this thread waits.
            this.flightId = dbWrap.selectLastFlight()
                .map(Flight::getFlightId)
                .subscribeOn(Schedulers.io())
                .blockingGet(-1L);
        }

        // Initialize ViewModel.
        if (viewModelFactory == null) {
            viewModelFactory = new FlightViewModelFactory.Builder(FlightApplication.get())
                    .setAnalytics(analytics)
                    .setDatabaseWrapper(dbWrap)
                    .build();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        viewBinding = FilterListBinding.inflate(inflater);

        final FragmentActivity parent = this.getActivity();
        if (parent == null) {
            // Without an activity no state is built, and the bare layout is returned with no touch
            // handler.
            return viewBinding.getRoot();
        }

        // Everything a state needs is passed in, including the fragment-wide disposables, so its
        // subscriptions outlive view recreation until onDestroy.
        final State filter = State.of(type, parent, flightId, this, viewModelFactory, dbWrap, disposables);
        // Rendering happens before tracking, and both happen before the root view is read for the
        // touch handler.
        filter.render(viewBinding);
        filter.track(analytics);
        final View view = viewBinding.getRoot();

        // Return view.
        view.setOnTouchListener((v, event) -> {
            // Make onTouchEvents absorb all events instead of forwarding them.
            v.performClick();
            // Returning true consumes every touch so it never reaches views underneath;
            // performClick keeps the click reported for accessibility.
            return true;
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewBinding.unbind();
    }

    @Override
    public void onDestroy() {
        // Disposes before calling super, ending every subscription added by the state.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Set all checkboxes of a pane.
     *
     * @param pane The pane with checkboxes.
     * @param checked Determines whether the checkboxes should be checked.
     */
    public static void setCheckboxes(final LinearLayout pane, final boolean checked, final CompositeDisposable disposables) {
        // Observable.range emits indices 0 to childCount-1 on the subscribing thread, so with
        // three children it visits 0, 1 and 2 and sets every checkbox before returning.
        disposables.add(Observable
                .range(0, pane.getChildCount())
                .map(pane::getChildAt)
                .subscribe(view -> {
                    final CheckBox checkBox = view.findViewById(R.id.filter_inner_list_item_checkbox);
                    // Children without the item checkbox id are skipped rather than failing.
                    if (checkBox != null) {
                        checkBox.setChecked(checked);
                    }
                }));
    }

    /**
     * Handle click of the checkbox in the payment column.
     *
     * @param context Application context.
     * @param forceSelected Override the checked state of the payment option to the passed value.
     * @return A {@link Single} emitting the id of the last flight once its filter payments were
     *         written to the database.
     */
    public static Single<Long> paymentsCheckboxHandler(final Context context, final Boolean forceSelected) {
        // Read through the static Database helper, not a DatabaseWrapper; empty when no flight is
        // stored.
        final Maybe<Long> lastFlightId = Database.selectLastFlight(FlightApplication.get())
            .map(Flight::getFlightId);

        // For each payment of that flight, only the payment half of the pair is used, and it
        // decides between inserting and deleting its filter row.
        final Function<Long, SingleSource<Long>> mapper = flightId -> Database.selectFilterPayments(FlightApplication.get(), flightId)
                .map(pair -> {
                    final Payment payment = pair.getLeft();

                    final Boolean selected;
                    // A null forceSelected keeps each payment's own state; true or false applies
                    // one choice to all, so false with three payments yields three deletions.
                    if (forceSelected == null) {
                        selected = payment.isSelected();
                    } else {
                        selected = forceSelected;
                    }

                    // Insert the payment filter if this payment is selected, otherwise delete it.
                    if (selected) {
                        return new FilterPaymentInsertion(flightId, payment.getId());
                    }
                    return new FilterPaymentDeletion(flightId, payment.getId());
                })
                .collectInto(new ArrayList<>(), ArrayList::add)
                .map(list -> list.toArray(new SQLiteAction[list.size()]))
                .map(actions -> new Transaction(Database.get(FlightApplication.get())).perform(actions))
                .map(integer -> flightId);

        // Same as lastFlightId.flatMapSingle(mapper): nothing runs until the caller subscribes, no
        // scheduler is set here, and an empty lastFlightId ends with a NoSuchElementException
        // instead of a value.
        return RxJavaPlugins.onAssembly(new MaybeFlatMapSingle<>(lastFlightId, mapper));
    }
}
