/*
 * Shows the saved watchlist searches in a list and lets the user mark and remove them. onCreate
 * reads the services and session from the arguments and creates the database and API wrappers
 * once. onActivityCreated attaches a single adapter that starts empty; displayItems then reads the
 * searches from the database and fills that adapter, or shows the empty label instead. openEditor
 * and closeEditor switch the adapter's mode. deleteContent turns each marked row into a flight
 * update, removes the rows and applies the updates in one transaction. The CompositeDisposable
 * given to the adapter is disposed in onDestroy.
 */
package de.zalmebex.android.flight.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.activities.ContentEditor;
import de.zalmebex.android.flight.activities.MyFlightsActivity;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.io.SQLiteAction;
import de.zalmebex.android.flight.io.Transaction;
import de.zalmebex.android.flight.io.actions.FlightUpdate;
import de.zalmebex.android.flight.views.adapters.SearchHistoryAdapter;
import de.zalmebex.android.flight.views.adapters.SearchHistoryAdapterEntry;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * my favorites
 */
public class WatchlistSearchFragment extends AbstractFragment implements ContentEditor {

	private static final String TAG = WatchlistSearchFragment.class.getName();
	/**
	 * Created in onCreate only while null, so an instance that runs onCreate again keeps its
	 * existing wrappers; both are passed into the adapter.
	 */
	private DatabaseWrapper dbWrap;
	private APIWrapper apiWrap;

	private Session session;
	private APIServices services;
	protected RecyclerView recyclerView;
	protected TextView empty;
	/**
	 * Built once in onActivityCreated and reattached to each new RecyclerView, so a recreated view
	 * reuses the same adapter.
	 */
	private SearchHistoryAdapter adapter;
	/**
	 * Shared with the adapter, so disposing it in onDestroy also ends the adapter's subscriptions.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			services = (APIServices) bundle.getSerializable("k15");
			session = (Session) bundle.getSerializable("k2");
		}
		if (dbWrap == null) {
			dbWrap = new DatabaseWrapper(FlightApplication.get());
		}
		if (apiWrap == null)
			apiWrap = new APIWrapper(FlightApplication.get());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tab_searchhistory, container, false);
		recyclerView = view.findViewById(R.id.searchhistory_content);
		empty = view.findViewById(R.id.searchhistory_empty);

		return view;
	}

	/**
	 * The query runs on an io thread, but blockingGet makes the caller wait for the complete list
	 * before displayHistory runs.
	 */
	protected void displayItems() {
		ArrayList<SearchHistoryAdapterEntry> items = Database.selectWatchlistSearches(getContext())
				.collectInto(new ArrayList<SearchHistoryAdapterEntry>(), ArrayList::add)
				.subscribeOn(Schedulers.io()).blockingGet();
		displayHistory(items);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		final MyFlightsActivity activity1 = (MyFlightsActivity) getActivity();
		if (activity1 == null) { return; }

		if (adapter == null) {
			// getClass() passes this fragment's class to the adapter, which starts with an empty
			// list that displayItems fills right after.
			adapter = new SearchHistoryAdapter(activity1, services, apiWrap, dbWrap, session, new ArrayList<>(), getClass(), disposables);
		}
		// This must come before displayItems, because displayHistory reads the adapter back from
		// recyclerView and fills nothing if none is set.
		recyclerView.setAdapter(adapter);
		displayItems();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		disposables.dispose();
	}

	/**
	 * Unlike the offer list, the existing adapter is kept and only its contents are replaced
	 * through setTo; with an empty list the adapter keeps its old entries and only the list is
	 * hidden.
	 */
	private void displayHistory(ArrayList<SearchHistoryAdapterEntry> list) {
		if (!list.isEmpty()) {
			empty.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);

			SearchHistoryAdapter adapter = (SearchHistoryAdapter) recyclerView.getAdapter();
			if (adapter == null)
				return;
			adapter.setTo(list);
		} else {
			empty.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void openEditor() {
		if (recyclerView == null)
			return;
		SearchHistoryAdapter adapter = (SearchHistoryAdapter) recyclerView.getAdapter();
		if (adapter == null)
			return;
		// Mode 1 is set here and mode 0 on close and delete; notifyDataSetChanged redraws every
		// row.
		adapter.setMode(1);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void closeEditor() {
		if (recyclerView == null)
			return;
		SearchHistoryAdapter adapter = (SearchHistoryAdapter) recyclerView.getAdapter();
		if (adapter == null)
			return;
		adapter.setMode(0);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void deleteContent() {
		if (recyclerView == null) { return; }
		SearchHistoryAdapter adapter = (SearchHistoryAdapter) recyclerView.getAdapter();
		if (adapter == null) { return; }

		Set<Integer> marked = adapter.getMarkedPositions();
		// The mode is reset before the marks are checked, so the list leaves edit mode even when
		// nothing is marked.
		adapter.setMode(0);

		if (!marked.isEmpty()) {
			analytics.trackEvent(EventIndex.MYFLIGHTS_DELETE_SEARCH);
			ArrayList<Integer> positions = new ArrayList<>(marked);
			// Descending order means each removal leaves the smaller positions still to be removed
			// unchanged: for marks {0, 2}, row 2 goes first and then row 0.
			Collections.sort(positions, (a, b) -> b - a);

			ArrayList<SQLiteAction> actions = new ArrayList<>();

			List<SearchHistoryAdapterEntry> entries = adapter.getEntries();
			for (Integer pos : positions) {
				// Flight IDs are read before the rows are removed, because positions index into
				// entries; each blockingGet waits for its lookup.
				long flightId = entries.get(pos).getFlightIdSingle(getContext()).blockingGet();
				// For the flight behind each marked search, -1 is written to setOnWatchlistDate.
				actions.add(new FlightUpdate(flightId, "setOnWatchlistDate", "-1"));
			}

			for (Integer pos : positions) {
				adapter.remove(pos);
			}

			SQLiteAction[] rawActions = actions.toArray(new SQLiteAction[actions.size()]);
			// Observable.just emits the one transaction synchronously, so forEach finishes perform
			// on the calling thread before notifyDataSetChanged below.
			Observable.just(new Transaction(Database.get(getContext())))
					  .forEach((t) -> t.perform(rawActions));
		}
		adapter.notifyDataSetChanged();
	}

}
