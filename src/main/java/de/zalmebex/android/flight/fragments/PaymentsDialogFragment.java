/*
 * Shows the payment filter list in a dialog and adds a button that redraws the offers list and
 * closes the dialog. onCreate fills in any dependency that a test has not injected. onCreateView
 * inflates the FilterListBinding and places the button on its root. onActivityCreated reads the id
 * of the last stored flight and hands it, with the binding, to a StatePayments that renders the
 * list. The disposables are shared with StatePayments and disposed in onDestroy, so its
 * subscriptions stop with the fragment.
 */
package de.zalmebex.android.flight.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.databinding.FilterListBinding;
import de.zalmebex.android.flight.fragments.states.StatePayments;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.mvvm.viewmodels.factories.FlightViewModelFactory;
import de.zalmebex.android.flight.search.SearchLayer;
import de.zalmebex.android.reise.utils.Fragments;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class PaymentsDialogFragment extends DialogFragment {
	/**
	 * Attach your composable disposables here. Behaviour is that disposing this will unsubscribe
	 * the disposables from this CompositeDisposable. You may use this or create your own
	 * CompositeDisposable inside your class.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();


	/**
	 * Set in onCreateView, rendered into by StatePayments in onActivityCreated, and unbound in
	 * onDestroyView.
	 */
	FilterListBinding binding;

	private DatabaseWrapper dbWrap;
	private FlightViewModelFactory flightViewModelFactory;
	private SearchLayer searchLayer;

	/**
	 * Tests call these setters before onCreate. onCreate only builds a default where a field is
	 * still null, so injected values are kept.
	 */
	@VisibleForTesting
	public void setDbWrap(DatabaseWrapper dbWrap) {
		this.dbWrap = dbWrap;
	}

	@VisibleForTesting
	public void setFlightViewModelFactory(FlightViewModelFactory flightViewModelFactory) {
		this.flightViewModelFactory = flightViewModelFactory;
	}

	@VisibleForTesting
	public void setSearchLayer(SearchLayer sl) {
		this.searchLayer = sl;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (dbWrap == null) dbWrap = new DatabaseWrapper(FlightApplication.get());
		if (flightViewModelFactory == null) {
			// The default factory sends no analytics and reuses dbWrap, so the view models and
			// StatePayments work through the same database wrapper.
			flightViewModelFactory = new FlightViewModelFactory.Builder(FlightApplication.get())
			.setAnalytics(new Analytics.NotSending())
			.setDatabaseWrapper(dbWrap)
			.build();
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull  LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Blocks the main thread while the last flight is read on the io scheduler. blockingGet
		// returns -1 when no flight is stored.
		long flightId = Database.selectLastFlight(FlightApplication.get()).subscribeOn(Schedulers.io()).map(Flight::getFlightId).blockingGet(-1L).longValue();

		binding = FilterListBinding.inflate(inflater);
		// The cast requires the layout's root to be a ViewGroup so the button can be added to it
		// below.
		ViewGroup rootView = (ViewGroup) binding.getRoot();
		Context context = rootView.getContext();

		Button drawButton = new Button(getContext());
		drawButton.setOnClickListener(v -> {
			// Post-filtering drawOffers
			FragmentActivity activity = getActivity();
			// Finds the offers fragment by container id and the name "t1" so it redraws with the
			// filters just chosen. The dialog is dismissed only after the redraw.
			OfferFragment of = Fragments.of(activity, R.id.offers_toplevel)
					.withName("t1")
					.find();
			of.drawOffers(activity);
			dismiss();
		});
		drawButton.setBackgroundColor(Color.TRANSPARENT);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			// FrameLayout params with this gravity place the wrap-content button at the bottom
			// centre of the root, over the list.
			layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		drawButton.setLayoutParams(layoutParams);
		drawButton.setText(R.string.filters_parameters_filtered_show_offers);
		drawButton.setTextColor(ContextCompat.getColor(context, R.color.base_0));
		rootView.addView(drawButton);

		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentActivity activity = getActivity();
		// If the fragment is already detached, the list is not rendered.
		if (activity == null) return;

		// -1L reaches StatePayments when no flight is stored.
		long flightId = Database.selectLastFlight(FlightApplication.get()).subscribeOn(Schedulers.io()).map(Flight::getFlightId).blockingGet(-1L).longValue();

		// StatePayments receives this fragment and the shared CompositeDisposable, so what it
		// subscribes is disposed in onDestroy.
		StatePayments statePayments = new StatePayments(activity, flightId, this, flightViewModelFactory, dbWrap, disposables);
		statePayments.render(binding);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The binding is released with the view, while disposables live until onDestroy, across
		// view recreation.
		binding.unbind();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// dispose, unlike clear, leaves the container unusable. Anything added later is disposed
		// immediately.
		disposables.dispose();
	}

}
