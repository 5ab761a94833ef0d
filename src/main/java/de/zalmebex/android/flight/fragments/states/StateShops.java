/*
 * Renders the shop filter: it sets shop-specific labels on the all and none buttons, builds a
 * FilterShopsRenderer from the binding, the shared palette and the activity's inflater and
 * resources, and binds it to the activity-scoped FilterViewModel under the shops index. Unlike the
 * airport states it passes no header strings and no flag.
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
import de.zalmebex.android.flight.mvvm.views.FilterShopsRenderer;

import io.reactivex.disposables.CompositeDisposable;

public class StateShops extends State<FilterListBinding> {

    /**
     * State.of creates this state for TYPE_SHOPS, code 1; flightId and dbWrap are stored by the
     * base class but not read here.
     */
    public StateShops(FragmentActivity activity,
                      long flightId,
                      LifecycleOwner lifecycleOwner,
                      FlightViewModelFactory viewModelFactory,
                      DatabaseWrapper dbWrap,
                      CompositeDisposable disposables) {
        super(activity, flightId, lifecycleOwner, viewModelFactory, dbWrap, disposables);
    }

    @Override
    public void track(Analytics analytics) {
        analytics.trackScreen(ScreenIndex.FILTER_SHOPS);
    }

    @Override
    public void render(FilterListBinding view) {
        view.filterListAll.setText(R.string.all_shops);
        view.filterListNone.setText(R.string.no_shops);
        // The five colour arguments are the same values, in the same order, as in the payment and
        // airport states.
        FilterShopsRenderer renderer =
                new FilterShopsRenderer(view,
                        ContextCompat.getColor(activity, R.color.light_gray),
                        ContextCompat.getColor(activity, R.color.text_link),
                        ContextCompat.getColorStateList(activity, R.color.filter_swipe_secondary_selector),
                        ContextCompat.getColor(activity, R.color.negative_red),
                        ContextCompat.getColorStateList(activity, R.color.negative_red),
                        activity.getLayoutInflater(),
                        activity.getResources());
        // FilterViewModel is the same class the airport states use, so all three share one
        // instance per activity and differ only in the LiveDataIndex they bind under.
        ViewModelProviders.of(activity, viewModelFactory)
                .get(FilterViewModel.class)
                .bindRenderer(renderer, LiveDataIndex.FILTER_SHOPS, lifecycleOwner);
    }
}
