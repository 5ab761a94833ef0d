/*
 * Renders the payments filter: it sets payment-specific labels on the all and none buttons, builds
 * a FilterPaymentsRenderer and binds it to FilterPaymentsViewModel under the payments index.
 * Unlike the other filter states it gives the renderer the activity, the flight id and the
 * database wrapper, and it uses its own view model class rather than FilterViewModel.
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
import de.zalmebex.android.flight.mvvm.viewmodels.FilterPaymentsViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex;
import de.zalmebex.android.flight.mvvm.viewmodels.factories.FlightViewModelFactory;
import de.zalmebex.android.flight.mvvm.views.FilterPaymentsRenderer;

import io.reactivex.disposables.CompositeDisposable;

public class StatePayments extends State<FilterListBinding> {

    public StatePayments(FragmentActivity activity,
                         long flightId,
                         LifecycleOwner lifecycleOwner,
                         FlightViewModelFactory viewModelFactory,
                         DatabaseWrapper dbWrap,
                         CompositeDisposable disposables) {
        super(activity, flightId, lifecycleOwner, viewModelFactory, dbWrap, disposables);
    }

    @Override
    public void track(Analytics analytics) {
        analytics.trackScreen(ScreenIndex.FILTER_PAYMENT);
    }

    /**
     * Each call creates a fresh renderer and binds it again, while the view model itself is reused
     * for as long as the activity's store holds it.
     */
    @Override
    public void render(FilterListBinding view) {
        view.filterListAll.setText(R.string.all_payments);
        view.filterListNone.setText(R.string.no_payments);
        // flightId and dbWrap come straight from State's fields as set by State.of, so the
        // renderer sees the same flight as the state this one was switched from.
        FilterPaymentsRenderer renderer =
                new FilterPaymentsRenderer(
                        activity,
                        flightId,
                        dbWrap,
                        view,
                        ContextCompat.getColor(activity, R.color.light_gray),
                        ContextCompat.getColor(activity, R.color.text_link),
                        ContextCompat.getColorStateList(activity, R.color.filter_swipe_secondary_selector),
                        ContextCompat.getColor(activity, R.color.negative_red),
                        ContextCompat.getColorStateList(activity, R.color.negative_red),
                        activity.getLayoutInflater(),
                        activity.getResources());
        // Being a separate class, FilterPaymentsViewModel gets its own instance in the activity's
        // store, apart from the FilterViewModel shared by the shop and airport states.
        ViewModelProviders.of(activity, viewModelFactory)
                .get(FilterPaymentsViewModel.class)
                .bindRenderer(renderer, LiveDataIndex.FILTER_PAYMENTS, lifecycleOwner);
    }
}
