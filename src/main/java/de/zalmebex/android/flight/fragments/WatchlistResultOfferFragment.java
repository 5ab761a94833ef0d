/*
 * Shows the watchlist's saved result offers in a list and lets the user mark and remove them.
 * onCreate reads the services and session from the arguments, and onCreateView binds the list and
 * the empty label. onActivityCreated loads the offers on an io thread, collects them into one list
 * and passes it to display, which either installs a new adapter or shows the empty label.
 * openEditor and closeEditor switch the adapter's mode. deleteContent builds one database update
 * per marked row, removes those rows and then runs the updates in a transaction.
 */
package de.zalmebex.android.flight.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.activities.ContentEditor;
import de.zalmebex.android.flight.activities.MyFlightsActivity;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.SQLiteAction;
import de.zalmebex.android.flight.io.Transaction;
import de.zalmebex.android.flight.io.actions.ResultUpdate;
import de.zalmebex.android.flight.views.adapters.EditableAdapter;
import de.zalmebex.android.flight.views.adapters.SearchHistoryAdapterEntry;
import de.zalmebex.android.flight.views.adapters.SearchHistoryAdapterFlightResult;
import de.zalmebex.android.flight.views.adapters.SearchHistoryResultOfferAdapter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class WatchlistResultOfferFragment extends AbstractFragment implements ContentEditor {

	/**
	 * Label shown instead of the list when no offers are stored; its visibility is always set
	 * opposite to recyclerView.
	 */
	private TextView empty;
	private RecyclerView recyclerView;
	private APIServices services;
	private Session session;
	/**
	 * Holds the load subscription and is also handed to each adapter, so onDestroy ends both at
	 * once.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Either value stays null when its key is absent, and is passed to the adapter
			// unchecked.
			services = (APIServices) bundle.getSerializable("k15");
			session = (Session) bundle.getSerializable("k2");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tab_searchhistory, container, false);
		recyclerView = view.findViewById(R.id.searchhistory_content);
		empty = view.findViewById(R.id.searchhistory_empty);
		return view;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		final MyFlightsActivity activity1 = (MyFlightsActivity) getActivity();
		// Without the host activity the offers are never loaded, so the views keep their layout
		// defaults.
		if (activity1 == null) { return; }

		// collectInto turns the stream of rows into one ArrayList, so display runs once with every
		// row, or once with an empty list when no rows match.
		Disposable disposable = Database.selectWatchlistResultOffers(getContext())
				.collectInto(new ArrayList<SearchHistoryAdapterFlightResult>(), ArrayList::add)
												.observeOn(AndroidSchedulers.mainThread())
												.subscribeOn(Schedulers.io())
												.subscribe((o) -> display(activity1, services, session, disposables, o));
		disposables.add(disposable);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		disposables.dispose();
	}

	/**
	 * Each call installs a fresh adapter built from list, and the editor methods act on whichever
	 * adapter this installed.
	 */
	private void display(MyFlightsActivity activity, APIServices services, Session session, CompositeDisposable disposables, ArrayList<SearchHistoryAdapterFlightResult> list) {
		if (!list.isEmpty()) {
			empty.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
			recyclerView.setAdapter(new SearchHistoryResultOfferAdapter(activity, services, session, disposables, list));
		} else {
			empty.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void openEditor() {

		// Guards calls made before onCreateView, or after display found an empty list and set no
		// adapter; in both cases editing does nothing.
		if (recyclerView == null) { return; }
		EditableAdapter adapter = (EditableAdapter) recyclerView.getAdapter();
		if (adapter == null) { return; }
		// openEditor sets mode 1, while closeEditor and deleteContent set mode 0;
		// notifyDataSetChanged redraws every row in the new mode.
		adapter.setMode(1);
		adapter.notifyDataSetChanged();

	}

	@Override
	public void closeEditor() {

		if (recyclerView == null) { return; }
		EditableAdapter adapter = (EditableAdapter) recyclerView.getAdapter();
		if (adapter == null) { return; }
		adapter.setMode(0);
		adapter.notifyDataSetChanged();

	}

	@Override
	public void deleteContent() {
		if (recyclerView == null) { return; }
		SearchHistoryResultOfferAdapter adapter = (SearchHistoryResultOfferAdapter) recyclerView.getAdapter();
		if (adapter == null) { return; }

		Set<Integer> marked = adapter.getMarkedPositions();
		// The mode is reset before the marks are checked, so the list leaves edit mode even when
		// nothing is marked.
		adapter.setMode(0);

		if (!marked.isEmpty()) {
			analytics.trackEvent(EventIndex.MYFLIGHTS_DELETE_OFFER);
			ArrayList<Integer> positions = new ArrayList<>(marked);
			// Sorts from highest to lowest position so each removal leaves the lower indices
			// valid: with marks {1, 3}, removing 3 and then 1 hits the intended rows, whereas
			// removing 1 first would shift the row at 3 down to 2.
			Collections.sort(positions, (a, b) -> b - a);

			ArrayList<SQLiteAction> actions = new ArrayList<>();

			List<SearchHistoryAdapterFlightResult> entries = adapter.getEntries();
			// Result IDs are read before any row is removed, while positions still match entries;
			// each lookup blocks until its Single emits.
			for (Integer pos : positions) {
				long resultId =
						entries.get(pos).getResultIdSingle(getContext()).blockingGet();
				actions.add(new ResultUpdate(resultId, "setOnWatchlistDate", "-1"));
			}

			for (Integer pos : positions) {
				adapter.remove(pos);
			}

			SQLiteAction[] rawActions = actions.toArray(new SQLiteAction[actions.size()]);
			// Single.just with map runs perform on the calling thread, and blockingGet returns
			// only after all updates have been applied together.
			Single.just(new Transaction(Database.get(getContext())))
					  .map((t) -> t.perform(rawActions))
					  .blockingGet();
		}
		// Runs even when nothing was removed, so the mode change above is still redrawn.
		adapter.notifyDataSetChanged();
	}

}
