/*
 * Renders the return airport filter with the same labels, headers and palette as the outbound
 * state, but constructs FilterAirportsRenderer with false instead of true, tracks
 * FILTER_AIRPORT_RETURN and binds under FILTER_RETURN_AIRPORTS. Because both airport states get
 * FilterViewModel from the activity's provider, they share one view model instance and are told
 * apart only by the LiveDataIndex.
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

public class StateReturnAirports extends State<FilterListBinding> {

    /**
     * Public, whereas the outbound constructor is package-private; State.of builds this state for
     * TYPE_AIRPORTS_RETURN, code 4.
     */
    public StateReturnAirports(FragmentActivity activity,
                               long flightId,
                               LifecycleOwner lifecycleOwner,
                               FlightViewModelFactory viewModelFactory,
                               DatabaseWrapper dbWrap,
                               CompositeDisposable disposables) {
        super(activity, flightId, lifecycleOwner, viewModelFactory, dbWrap, disposables);
    }

    @Override
    public void track(Analytics analytics) {
        analytics.trackScreen(ScreenIndex.FILTER_AIRPORT_RETURN);
    }

    @Override
    public void render(FilterListBinding view) {
        view.filterListAll.setText(R.string.all);
        view.filterListNone.setText(R.string.none);
        // These three header strings match the outbound state's, so changing the airport headers
        // means editing both classes.
        String headerLeft = activity.getString(R.string.favourites);
        String headerRight = activity.getString(R.string.alphabet);
        String headerTitle = activity.getString(R.string.airport);
        // The false argument is the one constructor value that differs from StateOutboundAirports.
        FilterAirportsRenderer renderer =
                new FilterAirportsRenderer(
                        view,
                        false,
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
        // Each call to render binds a new renderer into the shared FilterViewModel with
        // lifecycleOwner; the index keeps this binding apart from the outbound and shop bindings.
        ViewModelProviders.of(activity, viewModelFactory)
                .get(FilterViewModel.class)
                .bindRenderer(renderer, LiveDataIndex.FILTER_RETURN_AIRPORTS, lifecycleOwner);

    }
}
