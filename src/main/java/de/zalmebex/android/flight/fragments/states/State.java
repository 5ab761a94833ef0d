/*
 * Sets up a base for filter screens, with one subclass per filter type, and a factory that maps an
 * int code to the matching subclass. Each state stores the same six dependencies, set once in the
 * constructor, so a caller can build one state with the static of and later switch types with the
 * instance of, which hands those dependencies on. Subclasses fill a binding in render and report
 * their screen in track.
 */
package de.zalmebex.android.flight.fragments.states;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.mvvm.viewmodels.factories.FlightViewModelFactory;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Renders a filter view for a given type.
 */
public abstract class State<BINDING extends ViewDataBinding> {
    /**
     * TYPE_AIRLINES has no case in of, so passing 0 reaches the default branch and throws.
     */
    public static final int TYPE_AIRLINES = 0;
    public static final int TYPE_SHOPS = 1;
    public static final int TYPE_PAYMENTS = 2;
    public static final int TYPE_AIRPORTS_OUTBOUND = 3;
    public static final int TYPE_AIRPORTS_RETURN = 4;

    final FragmentActivity activity;
    final long flightId;
    final LifecycleOwner lifecycleOwner;
    final FlightViewModelFactory viewModelFactory;
    final DatabaseWrapper dbWrap;
    final CompositeDisposable disposables;

    State(FragmentActivity activity,
          long flightId,
          LifecycleOwner lifecycleOwner,
          FlightViewModelFactory viewModelFactory,
          DatabaseWrapper dbWrap,
          CompositeDisposable disposables) {
        this.viewModelFactory = viewModelFactory;
        this.lifecycleOwner = lifecycleOwner;
        this.dbWrap = dbWrap;
        this.activity = activity;
        this.disposables = disposables;
        this.flightId = flightId;
    }

    public abstract void track(Analytics analytics);

    public abstract void render(BINDING viewHolder);

    /**
     * Returns a raw State, so the caller must pass a binding that fits the subclass; all four
     * subclasses built here take FilterListBinding. Type 2 gives a StatePayments, while 0 or 5
     * throws UnsupportedOperationException naming the code.
     */
    public static State of(int type,
                           FragmentActivity activity,
                           long flightId,
                           LifecycleOwner lifecycleOwner,
                           FlightViewModelFactory viewModelFactory,
                           DatabaseWrapper dbWrap,
                           CompositeDisposable disposables) {
        switch (type) {
            case TYPE_SHOPS:
                return new StateShops(activity, flightId, lifecycleOwner, viewModelFactory, dbWrap, disposables);
            case TYPE_PAYMENTS:
                return new StatePayments(activity, flightId, lifecycleOwner, viewModelFactory, dbWrap, disposables);
            case TYPE_AIRPORTS_OUTBOUND:
                return new StateOutboundAirports(activity, flightId, lifecycleOwner, viewModelFactory, dbWrap, disposables);
            case TYPE_AIRPORTS_RETURN:
                return new StateReturnAirports(activity, flightId, lifecycleOwner, viewModelFactory, dbWrap, disposables);
            default:
                throw new UnsupportedOperationException("type ('" + type + "') not supported");
        }
    }

    /**
     * Keeps this state's activity, flight, lifecycle owner, factory, database and disposables and
     * changes only the type; it throws for the same codes as the static form.
     */
    public State of(int type) {
        return of(type, activity, flightId, lifecycleOwner, viewModelFactory, dbWrap, disposables);
    }
}
