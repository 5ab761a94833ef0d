/*
 * Shows up to ten saved search history entries from the database in a list, switching to an empty
 * view when there are none, and lets the host clear them through ContentDeleter. The adapter is
 * created once per fragment instance in onActivityCreated and reused for later views, and each
 * load replaces its content with the latest entries.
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
import de.zalmebex.android.flight.activities.ContentDeleter;
import de.zalmebex.android.flight.activities.MyFlightsActivity;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.views.adapters.SearchHistoryAdapter;
import de.zalmebex.android.flight.views.adapters.SearchHistoryAdapterEntry;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SearchHistoryFragment extends AbstractFragment implements ContentDeleter {

	private final String TAG = SearchHistoryFragment.class.getName();

	/**
	 * Limit passed to Database.selectHistory on every load.
	 */
	private static final int MAX_SHOWN_HISTORY_ITEMS = 10;

	protected RecyclerView recyclerView;
	protected TextView empty;
	private APIServices services;
	private Session session;

	private DatabaseWrapper dbWrap;

	private final CompositeDisposable disposables = new CompositeDisposable();

	private SearchHistoryAdapter adapter;
	private APIWrapper apiWrap;

	public SearchHistoryFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			services = (APIServices) args.getSerializable("k15");
			session = (Session) args.getSerializable("k2");
		}

		// Created only while absent, so repeated onCreate calls on the same instance keep the
		// first wrappers.
		if (dbWrap == null) {
			dbWrap = new DatabaseWrapper(FlightApplication.get());
		}
		if (apiWrap == null) {
			apiWrap = new APIWrapper(FlightApplication.get());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.flight_fragment_recycler_view_with_empty_view_action_bar_sorted_selected, container, false);

		recyclerView = rootView.findViewById(R.id.absrv_recycler_view);
		empty = rootView.findViewById(R.id.absrv_empty);

		return rootView;
	}

	/**
	 * Loads the latest search history entries and shows them.
	 */
	protected void displayItems() {
		// subscribeOn moves the query to the io scheduler, but blockingGet makes the caller wait
		// until every entry is collected into the list.
		ArrayList<SearchHistoryAdapterEntry> searchHistory = (ArrayList<SearchHistoryAdapterEntry>)
				Database.selectHistory(getContext(), MAX_SHOWN_HISTORY_ITEMS)
					.collectInto(new ArrayList(), ArrayList::add)
					.subscribeOn(Schedulers.io())
					.blockingGet();

		displayHistory(searchHistory);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The host must be a MyFlightsActivity; the cast throws for any other host.
		MyFlightsActivity activity = (MyFlightsActivity) getActivity();
		if (activity == null) {
			return;
		}

		// reuse the existing adapter if available
		if (adapter == null) {
			// Starts with an empty list; displayItems fills it right after.
			adapter = new SearchHistoryAdapter(activity, services, apiWrap, dbWrap, session, new ArrayList<>(), getClass(), disposables);
		}
		recyclerView.setAdapter(adapter);

		displayItems();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		disposables.dispose();
	}

	private void displayHistory(ArrayList<SearchHistoryAdapterEntry> history) {
		new StringBuilder("MERKLISTE displayItems list=").append(history);
		// A non-empty result shows the list and replaces the adapter's entries; an empty one only
		// swaps in the empty view and leaves the adapter's entries as they were.
		if (!history.isEmpty()) {
			empty.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);

            SearchHistoryAdapter adapter = (SearchHistoryAdapter) recyclerView.getAdapter();
			new StringBuilder("MERKLISTE displayItems adapter=").append(adapter);
            if (adapter == null) {
                return;
            }
            adapter.setTo(history);
		} else {
			empty.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void deleteContent() {
		if (recyclerView == null) {
			return;
		}

		SearchHistoryAdapter adapter = (SearchHistoryAdapter) this.recyclerView.getAdapter();
		if (adapter == null) {
			return;
		}

		// clear() is needed because the reload after deletion returns no entries, and
		// displayHistory does not touch the adapter for an empty result.
		Database.deleteHistory(getContext());
		adapter.setMode(0);
		adapter.clear();
		displayItems();
		adapter.notifyDataSetChanged();
	}

}
