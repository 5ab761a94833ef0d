/*
 * Lists stored extra travellers and opens the editor for one of them or for a new one. onCreate
 * sets the toolbar title and builds a loader once. onStart runs that loader on every start; its
 * task reads the Database, and the result reaches onLoadSuccess, which hands the list to the
 * adapter on the UI thread. Opening the editor replaces the container and pushes onto the back
 * stack, so the editor's popBackStackImmediate returns here and the next onStart reloads.
 */
package de.zalmebex.android.flight.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.ViewCollections;

import com.google.common.base.Optional;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.activities.FlightUserProfileActivity;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.login.activities.UserProfileActivity;
import de.zalmebex.android.flight.models.ExtraTraveller;
import de.zalmebex.android.flight.views.adapters.ExtraTravellerAdapter;
import de.zalmebex.android.reise.utils.Fragments;
import de.zalmebex.android.reise.utils.actions.ButterknifeActions;
import de.zalmebex.android.reise.utils.io.loaders.Loader;
import de.zalmebex.android.reise.utils.io.loaders.LoaderHandler;
import de.zalmebex.android.reise.utils.io.loaders.LoaderRunner;
import de.zalmebex.android.reise.utils.io.loaders.LoaderTask;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class ExtraTravellerListFragment extends Fragment implements LoaderHandler<List<ExtraTraveller>> {

    @BindView(R.id.extra_traveller_list_fragment_view_binding_recycler_view)
    RecyclerView recyclerView;

    /**
     * Built once in onCreate and reused by every onStart, so each return to this screen reloads
     * from the Database.
     */
    private Loader<List<ExtraTraveller>> loader;

    private Unbinder unbinder;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((UserProfileActivity) getActivity()).setToolbarTitle(getString(R.string.extra_travellers_title));
        loader = extraTravellersFromLocalDatabase();
    }

    private Loader<List<ExtraTraveller>> extraTravellersFromLocalDatabase() {
        // Wraps the database read with this fragment as the handler and a lock of its own.
        return new LoaderRunner.Sequence<>(new LoaderTask<List<ExtraTraveller>>() {

            @Override
            protected List<ExtraTraveller> performTask() {
                try {
                    // An absent Optional or any exception ends in null, which onLoadSuccess
                    // ignores, so the list keeps whatever it showed before.
                    final Optional<List<ExtraTraveller>> extraTravellersOptional = Database.get(getActivity()).extraTravellers();

                    if (extraTravellersOptional.isPresent()) {
                        return extraTravellersOptional.get();
                    }
                } catch (final Exception e) {
                    getClass().getSimpleName();
                    e.getLocalizedMessage();
                }
                return null;
            }
        }, this, new ReentrantLock());
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.extra_traveller_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A new adapter is attached each time the view is created; it stays empty until the next
        // load result arrives.
        ViewCollections.run(recyclerView, ButterknifeActions.actionSetAdapter(newExtraTravellerAdapter()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick
    public void openNewTravellerFragment() {
        openNewTravellerFragment(null);
    }

    /**
     * A null traveller opens the editor with no argument, so the editor creates a fresh traveller
     * with no stored id. Otherwise the traveller goes under "EXTRA_TRAVELLER", the key the
     * editor's onCreate reads.
     */
    final void openNewTravellerFragment(final ExtraTraveller extraTraveller) {
        ((FlightUserProfileActivity) getActivity()).setFragmentId(3);
        final Fragments.Setter extraTravellerFragmentSetter = Fragments.of(getActivity(), new ExtraTravellerFragment(), R.id.fragment_container);
        if (extraTraveller != null) {
            extraTravellerFragmentSetter.withArgument("EXTRA_TRAVELLER", extraTraveller);
        }
        // Stacking lets the editor's popBackStackImmediate return true and come back here instead
        // of replacing the container.
        extraTravellerFragmentSetter.stack().doReplace();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (loader != null) {
            loader.load();
        }
    }

    private ExtraTravellerAdapter newExtraTravellerAdapter() {
        return new ExtraTravellerAdapterImpl();
    }

    @Override
    public void onLoadSuccess(final List<ExtraTraveller> data) {
        // Null data is dropped, as is data arriving while the view or activity is gone.
        final RecyclerView list = recyclerView;
        final FragmentActivity activity = getActivity();
        if (data != null && list != null && activity != null) {
            // The adapter is read on the calling thread, but the update is posted to the UI thread
            // because the result may arrive on another thread.
            final ExtraTravellerAdapter adapter = (ExtraTravellerAdapter) list.getAdapter();
            if (adapter != null) {
                activity.runOnUiThread(() -> {
                    adapter.setExtraTravellers(data);
                    adapter.notifyDataSetChanged();
                });
            }
        }
    }

    /**
     * Errors change nothing, so the list keeps its current contents.
     */
    @Override
    public void onLoadError() {

    }

    /**
     * Forwards a tapped row to the editor with that traveller as its argument.
     */
    private class ExtraTravellerAdapterImpl extends ExtraTravellerAdapter {

        ExtraTravellerAdapterImpl() {
            super(getActivity());
        }

        @Override
        public void onExtraTravellerSelected(final ExtraTraveller extraTraveller) {
            openNewTravellerFragment(extraTraveller);
        }
    }
}
