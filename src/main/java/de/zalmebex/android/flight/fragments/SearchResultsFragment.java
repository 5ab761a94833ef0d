/*
 * Shows the flight offers for one stored flight search. onCreate loads the flight by id from the
 * database and decides whether per-person prices are enabled, onCreateView builds the list with a
 * ResultsAdapter, and onResume binds list and counter renderers to view models scoped to the host
 * activity. A new CompositeDisposable is created on each resume and disposed on the next pause.
 */
package de.zalmebex.android.flight.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.activities.ResultsActivity;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex;
import de.zalmebex.android.flight.mvvm.viewmodels.SearchResultsCounterViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.SearchResultsListViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.factories.FlightViewModelFactory;
import de.zalmebex.android.flight.mvvm.views.FlightResultsCounterRenderer;
import de.zalmebex.android.flight.mvvm.views.FlightResultsListRenderer;
import de.zalmebex.android.flight.views.adapters.ResultsAdapter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * List of flight offers.
 */
public class SearchResultsFragment extends AbstractFragment {

	public static final String TAG = SearchResultsFragment.class.getName();

	/**
	 * Can be injected through setDbWrap; it only takes effect before onCreate, which creates its
	 * own wrapper only while this is null.
	 */
	private DatabaseWrapper dbWrap;

	SearchResultsListViewModel list;

	private Flight flight;
	private APIServices services;
	private Session session;
    private boolean enablePricePerPerson;

    // -------------------------------------------------------------------------

    public void setDbWrap(DatabaseWrapper dbWrap) {
        this.dbWrap = dbWrap;
    }

    public SearchResultsListViewModel getList() {
        return list;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args == null) {
			return;
		}

		services = (APIServices) args.getSerializable("k15");
		session = (Session) args.getSerializable("k2");

		if (dbWrap == null) {
			dbWrap = new DatabaseWrapper(FlightApplication.get());
		}

		String.valueOf(args.getLong("k19"));

		// blockingGet waits for the lookup on the calling thread; with no flight for the id the
		// host is finished and flight stays null.
		flight = dbWrap.selectFlight(args.getLong("k19")).blockingGet();
		if (flight == null) {
			if (getActivity() != null) {
				getActivity().finish();
			}
			return;
		}

        int passengersAdult = flight.getNumAdults();
        int passengersChild = flight.getNumChildren();
        int passengersBaby = flight.getNumInfants();

        // Per-person prices apply only to groups of adults: 2 adults with no children or infants
        // gives true, while 1 adult, or 2 adults and 1 child, gives false.
        enablePricePerPerson = passengersAdult > 1 && passengersChild == 0 && passengersBaby == 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flight_fragment_recycler_view, container, false);

        int colorPrimary = ContextCompat.getColor(container.getContext(), R.color.material_red_a);
        int colorAccent = ContextCompat.getColor(container.getContext(), R.color.search_result_cpp);
		// flight is null when arguments were missing or the lookup found nothing, and 0 adults is
		// passed then.
		int numAdults = flight != null ? flight.getNumAdults() : 0;
		ResultsAdapter adapter = new ResultsAdapter(analytics, services, session, enablePricePerPerson, numAdults, 64, colorPrimary, colorAccent);

		LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
		layoutManager.setItemPrefetchEnabled(false);

		RecyclerView recyclerView = view.findViewById(R.id.fRsRv_recyclerView);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		return view;
	}

	private CompositeDisposable disposables;

	@Override
	public void onResume() {
		super.onResume();

        ResultsActivity activity = (ResultsActivity) getActivity();
        if (activity == null) {
            return;
        }

		disposables = new CompositeDisposable();

		FlightViewModelFactory.Builder builder = new FlightViewModelFactory.Builder(FlightApplication.get())
				.setDatabaseWrapper(dbWrap)
				.setAnalytics(analytics);
		// Scoped to the activity, so for the same activity the provider returns the same view
		// model instances across resumes and recreated fragment views.
		ViewModelProvider factory = ViewModelProviders.of(activity, builder.build()); // activity-scoped ViewModel

		// The list is looked up through the activity by the id inflated in onCreateView.
		RecyclerView recyclerView = activity.findViewById(R.id.fRsRv_recyclerView);
		FlightResultsListRenderer listRenderer = new FlightResultsListRenderer(recyclerView);
		SearchResultsListViewModel listViewModel = factory.get(SearchResultsListViewModel.class);
		listViewModel.bindRenderer(listRenderer, LiveDataIndex.RESULTS_LIST, this);

		FlightResultsCounterRenderer counterRenderer = new FlightResultsCounterRenderer(getResources(), (TextView) activity.findViewById(R.id.sra_counter));
		SearchResultsCounterViewModel counter = factory.get(SearchResultsCounterViewModel.class);
		counter.bindRenderer(counterRenderer, LiveDataIndex.RESULTS_COUNTER, this);
	}

	@Override
	public void onPause() {
		super.onPause();

		if (!disposables.isDisposed()) {
			disposables.dispose();
		}
	}
}
