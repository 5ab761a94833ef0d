/*
 * Renders the outbound airport filter: it labels the all and none buttons, builds a
 * FilterAirportsRenderer with the favourites, alphabet and airport headers and the shared filter
 * palette, then binds it to the activity-scoped FilterViewModel under the outbound index. It
 * differs from StateReturnAirports only in the true flag given to the renderer, the screen it
 * tracks and the LiveDataIndex it binds.
 */
package de.zalmebex.android.flight.fragments.states;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.ScreenIndex;
import de.zalmebex.android.flight.databinding.FilterListBinding;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex;
import de.zalmebex.android.flight.mvvm.viewmodels.factories.FlightViewModelFactory;
import de.zalmebex.android.flight.mvvm.views.FilterAirportsRenderer;

import io.reactivex.disposables.CompositeDisposable;

public class StateOutboundAirports extends State<FilterListBinding> {

    /**
     * Package-private, unlike the other subclasses' constructors, so it is built from this
     * package, for example by State.of with TYPE_AIRPORTS_OUTBOUND.
     */
    StateOutboundAirports(FragmentActivity activity,
                          long flightId,
                          LifecycleOwner lifecycleOwner,
                          FlightViewModelFactory viewModelFactory,
                          DatabaseWrapper dbWrap,
                          CompositeDisposable disposables) {
        super(activity, flightId, lifecycleOwner, viewModelFactory, dbWrap, disposables);
    }

    @Override
    public void track(Analytics analytics) {
        analytics.trackScreen(ScreenIndex.FILTER_AIRPORT_OUTBOUND);
    }

    @Override
    public void render(FilterListBinding view) {
        view.filterListAll.setText(R.string.all);
        view.filterListNone.setText(R.string.none);
        String headerLeft = activity.getString(R.string.favourites);
        String headerRight = activity.getString(R.string.alphabet);
        String headerTitle = activity.getString(R.string.airport);
        // Colours are resolved through the activity's context; negative_red is read twice, once as
        // a single colour and once as a ColorStateList.
        FilterAirportsRenderer renderer =
                new FilterAirportsRenderer(
                        view,
                        true,
                        headerLeft,
                        headerRight,
                        headerTitle,
                        ContextCompat.getColor(activity, R.color.light_gray),
                        ContextCompat.getColor(activity, R.color.text_link),
                        ContextCompat.getColorStateList(activity, R.color.filter_swipe_secondary_selector),
                        ContextCompat.getColor(activity, R.color.negative_red),
                        ContextCompat.getColorStateList(activity, R.color.negative_red),
                        activity.getLayoutInflater(),
                        activity.getResources());
        // ViewModelProviders keys the view model by activity and class, so this binds into the
        // same FilterViewModel instance that StateShops and StateReturnAirports use, and only the
        // LiveDataIndex passed here tells the bindings apart; lifecycleOwner is handed over
        // separately from the activity.
        ViewModelProviders.of(activity, viewModelFactory)
                .get(FilterViewModel.class)
                .bindRenderer(renderer, LiveDataIndex.FILTER_OUTBOUND_AIRPORTS, lifecycleOwner);
    }
}
