/*
 * Shows the airline and alliance filter list for the current search. onCreate tracks the screen
 * and builds a currency formatter, a DatabaseWrapper and a FlightViewModelFactory, each only if
 * its field is still null, so values passed to the setters before onCreate replace these defaults.
 * onCreateView inflates the binding, builds a FilterAirlinesRenderer from theme colors and
 * resources, and binds it to the activity-scoped FilterViewModel under
 * LiveDataIndex.FILTER_AIRLINES. onDestroyView releases the binding and onDestroy disposes the
 * subscription container.
 */
package de.zalmebex.android.flight.fragments;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.ScreenIndex;
import de.zalmebex.android.flight.databinding.FilterListAlliancesAirlinesBinding;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex;
import de.zalmebex.android.flight.mvvm.viewmodels.factories.FlightViewModelFactory;
import de.zalmebex.android.flight.mvvm.views.FilterAirlinesRenderer;
import de.zalmebex.android.flight.utils.Util;
import de.zalmebex.android.reise.models.Site;

import io.reactivex.disposables.CompositeDisposable;

import java.text.NumberFormat;

/**
 * Filter for airlines and alliances.
 */
public class FilterAlliancesAirlinesFragment extends AbstractFragment {

    /**
     * Database access handed to the view model factory; built in onCreate only when setDbWrap did
     * not supply one.
     */
    private DatabaseWrapper dbWrap;

    /**
     * Used by ViewModelProviders only when the activity holds no FilterViewModel yet; null until
     * onCreate or setViewModelFactory fills it.
     */
    private FlightViewModelFactory viewModelFactory;

    /**
     * Assigned on each onCreateView and kept so onDestroyView can unbind it.
     */
    private FilterListAlliancesAirlinesBinding viewBinding;

    /**
     * Currency formatter for the default locale's site; built only when none was injected.
     */
    private NumberFormat formatter;

    /**
     * Lives for the whole fragment, not just one view, and is disposed in onDestroy, after which
     * anything added to it is disposed at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /* ----------------------------------------------------------------------------------------- */
    // Life cycle methods.
    /* ----------------------------------------------------------------------------------------- */

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every onCreate, so a recreated fragment tracks the screen again.
        analytics.trackScreen(ScreenIndex.FILTER_AIRLINE_ALLIANCES);

        if (formatter == null) {
            // The currency comes from the site matched to the device's default locale, not from
            // any flight data.
            formatter = Util.getCurrencyFormatter(Site.fromDefaultLocale().getCurrency());
        }

        // Create database wrapper
        if (dbWrap == null) {
            dbWrap = new DatabaseWrapper(FlightApplication.get());
        }

        // Create view model factory.
        if (viewModelFactory == null) {
            viewModelFactory = new FlightViewModelFactory.Builder(FlightApplication.get())
                    .setDatabaseWrapper(dbWrap)
                    .setAnalytics(analytics)
                    .build();
        }
    }

    /**
     * Without an activity or without arguments, the bare inflated layout is returned with no
     * renderer bound; the arguments are only required to be non-null, never read.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate view.
        viewBinding = FilterListAlliancesAirlinesBinding.inflate(inflater);
        final View view = viewBinding.getRoot();

        // Get context.
        final FragmentActivity parent = this.getActivity();
        if (parent == null) {
            return view;
        }

        // Get arguments.
        final Bundle args = this.getArguments();
        if (args == null) {
            return view;
        }

        // Get reference to resources.
        final Resources resources = this.getResources();

        // Get resources for airline rendering.
        final int bg = ContextCompat.getColor(parent, R.color.fta_background);
        // Background color for a selected item, paired with the plain background above.
        final int bgSelected = ContextCompat.getColor(parent, R.color.fta_item_list_background_selected);
        // Text colors: a ColorStateList for selected items and a plain int for unselected ones.
        final ColorStateList tfSelected = ContextCompat.getColorStateList(parent, R.color.fta_item_list_text_selected);
        final int tf = ContextCompat.getColor(parent, R.color.fta_list_text_not_selected);
        // Read from the same color resource as tf, but as a ColorStateList instead of an int.
        final ColorStateList tb = ContextCompat.getColorStateList(parent, R.color.fta_list_text_not_selected);

        // Create and bind render.
        final FilterAirlinesRenderer renderer = new FilterAirlinesRenderer(viewBinding, bg, bgSelected, tfSelected, tf, tb, inflater, resources);

        // Scoped to the parent activity, so every fragment in that activity asking for
        // FilterViewModel gets the same instance; the factory is consulted only on the first
        // request.
        final FilterViewModel viewModel = ViewModelProviders
                .of(parent, viewModelFactory)
                .get(FilterViewModel.class);

        // Runs on every onCreateView, so a recreated view gets a fresh renderer bound to the same
        // activity-scoped view model.
        viewModel.bindRenderer(renderer, LiveDataIndex.FILTER_AIRLINES, this);

        // Return view
        view.setOnTouchListener((v, event) -> {
            // Make onTouchEvents absorb all events instead of forwarding them.
            v.performClick();
            // Returning true consumes every touch so it never reaches views underneath;
            // performClick keeps the click reported for accessibility.
            return true;
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding created in onCreateView; the field still refers to it until the
        // next onCreateView replaces it.
        viewBinding.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here ends any subscriptions added over the fragment's whole life.
        disposables.dispose();
    }

    /**
     * Takes effect in onCreate only when called before it, since onCreate keeps a non-null
     * factory.
     */
    public void setViewModelFactory(final FlightViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    /**
     * Must be called before onCreate to replace the DatabaseWrapper built there.
     */
    public void setDbWrap(final DatabaseWrapper dbWrap) {
        this.dbWrap = dbWrap;
    }

    /**
     * Must be called before onCreate to replace the default currency formatter.
     */
    public void setFormatter(final NumberFormat formatter) {
        this.formatter = formatter;
    }
}
