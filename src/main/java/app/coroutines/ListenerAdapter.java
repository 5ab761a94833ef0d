package app.coroutines;

import kotlin.jvm.internal.Intrinsics;

import S.H_2;
import S.x0_2;
import S.x_2;

import T.u_2;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.lorrefen.gdpr_cmplibrary.ConsentLibException;

import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment;
import de.zalmebex.android.flight.ui.suggester.SuggesterFragment;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import app.account.TrackingEvent;
import app.bookmark.FlightUiLambda;
import app.deals.filter.FilterFragmentCallback;
import app.filter.FilterItem;
import app.flight.deals.FlightDeal2;
import app.nav.FilterChangeHandler;
import app.ui.listeners.FieldFocusCallback;
import app.ui.listeners.FieldFocusEvent;
import filter.adapter.CategorySelectionListener;

import m.i_2;

import m2.f_2;

import n.W0_2;
import n.m1_2;
import n.n_2;

import t2.e_2;

import v2.g_2;

import v4.k_2;

/**
 * Each interface method casts target to the type it expects, so calling a method whose type does
 * not match the target throws ClassCastException.
 */
public final class ListenerAdapter implements u_2, x_2, i_2, n_2, CategorySelectionListener, FieldFocusCallback, e_2, g_2, W0_2, OnSuccessListener, OnFailureListener, OnCanceledListener {

	public final Object target;

	public ListenerAdapter(Object target) {
		this.target = target;
	}

	@Override
	public int a() {
		return ((ExtendedFloatingActionButton) target).getMeasuredHeight();
	}

	public void reportConsentError(ConsentLibException exception) {
		k_2 consentCallback = (k_2) target;
		consentCallback.c(exception);
	}

	@Override
	public boolean c(View view) {
		SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
		if (swipeDismissBehavior.s(view)) {
			boolean isRtl = H_2.d(view) == 1;
			int direction = swipeDismissBehavior.d;
			// slide out towards the start edge for these direction/layout combinations
			boolean towardsStart = (direction == 0 && isRtl) || (direction == 1 && !isRtl);
			int width = view.getWidth();
			if (towardsStart) {
				width = -width;
			}
			view.offsetLeftAndRight(width);
			view.setAlpha(0.0f);
			F1.i_2 onDismissListener = swipeDismissBehavior.b;
			if (onDismissListener != null) {
				onDismissListener.x(view);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean d(m.k_2 menu, MenuItem menuItem) {
		// The listener is cast to ListenerAdapter, so any other n_2 implementation throws here.
		// The result is true only when M_2 or the Toolbar's click listener handles the item.
		n_2 listener = ((ActionMenuView) target).G;
		boolean handled = false;
		if (listener != null) {
			ListenerAdapter adapter = (ListenerAdapter) listener;
			Toolbar toolbar = (Toolbar) adapter.target;
			boolean consumed = true;
			if (!toolbar.M_2.a(menuItem)) {
				m1_2 clickListener = toolbar.O;
				if (!(clickListener != null && clickListener.onMenuItemClick(menuItem))) {
					consumed = false;
				}
			}
			if (consumed) {
				handled = true;
			}
		}
		return handled;
	}

	@Override
	public int e() {
		return ((ExtendedFloatingActionButton) target).C;
	}

	@Override
	public int g() {
		return ((ExtendedFloatingActionButton) target).B;
	}

	@Override
	public void h(m.k_2 menu) {
		i_2 callback = ((ActionMenuView) target).y;
		if (callback != null) {
			callback.h(menu);
		}
	}

	@Override
	public void i(String newText) {
		Intrinsics.checkNotNullParameter(newText, "newText");
		SuggesterFragment suggesterFragment = (SuggesterFragment) target;
		View view = suggesterFragment.departure;
		if (view == null) {
			// If Intrinsics.throwUninitializedPropertyAccessException returns, throw null raises NullPointerException, so an unset view always ends
			// in an exception.
			Intrinsics.throwUninitializedPropertyAccessException("departure");
			throw null;
		}
		// Suggestions load only while departure has focus. The third argument is true when the
		// search state is inactive.
		if (view.hasFocus()) {
			RecyclerView recyclerView = suggesterFragment.suggestions;
			if (recyclerView != null) {
				suggesterFragment.loadNearbySuggestions(newText, recyclerView, !suggesterFragment.getSearchState().isActive(), null);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("suggestions");
				throw null;
			}
		}
		// The first call only sets initialized. Every later call requires viewModel to be set.
		if (suggesterFragment.initialized) {
			if (suggesterFragment.viewModel == null) {
				Intrinsics.throwUninitializedPropertyAccessException("viewModel");
				throw null;
			}
		} else {
			suggesterFragment.initialized = true;
		}
	}

	@Override
	public void onCategorySelected(FlightDealCategory flightDealCategory, FlightDeal2 flightDeal) {
		// A null category is ignored.
		if (flightDealCategory != null) {
			((FlightUiLambda) target).invoke(flightDealCategory);
		}
	}

	@Override
	public int k() {
		ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) target;
		// Example: width 200, collapsed padding 16, B 10, C 12 gives 200 - 32 + 10 + 12 = 190.
		return extendedFloatingActionButton.getMeasuredWidth() - (extendedFloatingActionButton.getCollapsedPadding() * 2) + extendedFloatingActionButton.B + extendedFloatingActionButton.C;
	}

	@Override
	public ViewGroup.LayoutParams l() {
		// -2 is WRAP_CONTENT, applied to both width and height.
		return new ViewGroup.LayoutParams(-2, -2);
	}

	@Override
	public void onFieldFocused(FieldFocusEvent fieldFocusEvent) {
		int ordinal = fieldFocusEvent.ordinal();
		SelreTraLoginFragment selreTraLoginFragment = (SelreTraLoginFragment) target;
		// Ordinal 0 tracks email and 1 tracks password; other ordinals track nothing.
		if (ordinal != 0) {
			if (ordinal == 1) {
				selreTraLoginFragment.getAnalytics().track(TrackingEvent.SIGN_IN_INSERT_PASSWORD);
			}
		} else {
			selreTraLoginFragment.getAnalytics().track(TrackingEvent.SIGN_IN_INSERT_EMAIL);
		}
	}

	public void onIntSelected(int value) {
		Integer boxed = Integer.valueOf(value);
		FilterChangeHandler filterChangeHandler = (FilterChangeHandler) target;
		filterChangeHandler.invoke(boxed);
	}

	@Override
	public void o(String query) {
		Intrinsics.checkNotNullParameter(query, "query");
	}

	@Override
	public x0_2 onApplyWindowInsets(View view, x0_2 insets) {
		f_2 dialog = (f_2) target;
		m2.e_2 previousCallback = dialog.p;
		// Remove the previous callback first, so each insets change replaces the registration
		// instead of adding another.
		if (previousCallback != null) {
			dialog.i.T_3.remove(previousCallback);
		}
		m2.e_2 insetsCallback = new m2.e_2(dialog.l, insets);
		dialog.p = insetsCallback;
		ArrayList callbacks = dialog.i.T_3;
		// Guards against a duplicate when an equal callback is already registered.
		if (!callbacks.contains(insetsCallback)) {
			callbacks.add(insetsCallback);
		}
		// The insets are passed on unchanged, not consumed.
		return insets;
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
		// selected is written before the callback, so the callback sees the new state.
		filterItem.selected = selected;
		FilterFragmentCallback filterFragmentCallback = (FilterFragmentCallback) target;
		filterFragmentCallback.invoke(filterItem);
	}

	public ListenerAdapter(TextView view) {
		h0.g_2 target = new h0.g_2(view);
		this.target = target;
	}

	public ListenerAdapter() {
		CountDownLatch target = new CountDownLatch(1);
		this.target = target;
	}
}
