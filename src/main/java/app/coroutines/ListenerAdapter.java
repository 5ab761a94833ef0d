/*
 * Routes many unrelated callback interfaces through one object that keeps a single untyped target.
 * Each callback casts that target to the type it expects: a consent session, a suggester fragment,
 * a login fragment, a Kotlin function, or a countdown latch. A callback therefore works only on an
 * adapter built with a matching target, and any other target throws ClassCastException. The
 * no-argument constructor creates a one-count latch, and the task success, failure and cancel
 * callbacks release it.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.lorrefen.gdpr_cmplibrary.ConsentLibException;
import com.lorrefen.gdpr_cmplibrary.ConsentSession;

import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment;
import de.zalmebex.android.flight.ui.suggester.SuggesterFragment;

import java.util.concurrent.CountDownLatch;

import app.account.TrackingEvent;
import app.bookmark.FlightUiLambda;
import app.filter.FilterItem;
import app.flight.deals.FlightDeal2;
import app.ui.listeners.ChartContainerView;
import app.ui.listeners.CredentialsFormListener;
import filter.adapter.CategorySelectionListener;
import kotlin.jvm.functions.Function1;

public final class ListenerAdapter implements CategorySelectionListener, CredentialsFormListener, SearchView.OnQueryTextListener, OnSuccessListener, OnFailureListener, OnCanceledListener {

	/**
	 * Its type is not checked when it is stored, only when a callback casts it.
	 */
	public final Object target;

	public ListenerAdapter(Object target) {
		this.target = target;
	}

	public void reportConsentError(ConsentLibException exception) {
		ConsentSession consentCallback = (ConsentSession) target;
		consentCallback.onError(exception);
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		Intrinsics.checkNotNullParameter(newText, "newText");
		SuggesterFragment suggesterFragment = (SuggesterFragment) target;
		View view = suggesterFragment.departure;
		if (view == null) {
			// If Intrinsics.throwUninitializedPropertyAccessException returns, throw null raises NullPointerException, so an unset view always ends
			// in an exception.
			Intrinsics.throwUninitializedPropertyAccessException("departure");
			throw null;
		}
		// Suggestions load only while departure has focus. The third argument is true unless the
		// suggester was opened from the hotel package.
		if (view.hasFocus()) {
			RecyclerView recyclerView = suggesterFragment.suggestions;
			if (recyclerView != null) {
				suggesterFragment.loadNearbySuggestions(newText, recyclerView, !suggesterFragment.getSearchState().getLaunchedFromHotelPackage(), null);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("suggestions");
				throw null;
			}
		}
		// The first call only sets the initialized flag. Every later call checks that viewModel is
		// set and throws if it is not. Returning false leaves the SearchView's default handling in
		// place.
		if (suggesterFragment.getInitialized()) {
			if (suggesterFragment.viewModel == null) {
				Intrinsics.throwUninitializedPropertyAccessException("viewModel");
				throw null;
			}
		} else {
			suggesterFragment.setInitialized(true);
		}
		return false;
	}

	@Override
	public void onCategorySelected(FlightDealCategory flightDealCategory, FlightDeal2 flightDeal) {
		// A null category is ignored and the callback is not invoked.
		if (flightDealCategory != null) {
			((FlightUiLambda) target).invoke(flightDealCategory);
		}
	}

	@Override
	public void onFieldFocused(ChartContainerView fieldFocusEvent) {
		int ordinal = fieldFocusEvent.ordinal();
		SelreTraLoginFragment selreTraLoginFragment = (SelreTraLoginFragment) target;
		// Ordinal 0 tracks the email-entry event and ordinal 1 the password-entry event. Any other
		// ordinal tracks nothing.
		if (ordinal != 0) {
			if (ordinal == 1) {
				selreTraLoginFragment.getAnalytics().track(TrackingEvent.SIGN_IN_INSERT_PASSWORD);
			}
		} else {
			selreTraLoginFragment.getAnalytics().track(TrackingEvent.SIGN_IN_INSERT_EMAIL);
		}
	}

	public void onIntSelected(int value) {
		// The value is boxed because Function1.invoke takes an Object.
		Integer boxed = Integer.valueOf(value);
		Function1 filterChangeHandler = (Function1) target;
		filterChangeHandler.invoke(boxed);
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Only the null check runs. Returning false lets the SearchView do its default submit
		// handling.
		Intrinsics.checkNotNullParameter(query, "query");
		return false;
	}

	@Override
	public void onCanceled() {
		((CountDownLatch) target).countDown();
	}

	@Override
	public void onFailure(Exception exc) {
		((CountDownLatch) target).countDown();
	}

	@Override
	public void onSuccess(Object obj) {
		((CountDownLatch) target).countDown();
	}

	public void onFilterToggled(boolean selected, FilterItem filterItem) {
		Intrinsics.checkNotNullParameter(filterItem, "filterItem");
		// The item is updated before the callback runs, so the callback sees the new selection
		// state.
		filterItem.selected = selected;
		Function1 filterFragmentCallback = (Function1) target;
		filterFragmentCallback.invoke(filterItem);
	}

	public ListenerAdapter() {
		CountDownLatch target = new CountDownLatch(1);
		this.target = target;
	}
}
