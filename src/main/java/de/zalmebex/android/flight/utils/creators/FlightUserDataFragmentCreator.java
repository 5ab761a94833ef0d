/*
 * Implements FragmentCreator, and its private constructor means no instance is made outside the
 * class. A private helper builds a loader that reads the stored extra travellers for a given
 * ExtraTravellerListFragment. It wraps that database read in a LoaderRunner.Sequence bound to the
 * fragment.
 */
package de.zalmebex.android.flight.utils.creators;

import androidx.fragment.app.Fragment;

import com.google.common.base.Optional;

import de.zalmebex.android.flight.fragments.ExtraTravellerListFragment;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.models.ExtraTraveller;
import de.zalmebex.android.reise.utils.creators.FragmentCreator;
import de.zalmebex.android.reise.utils.io.loaders.Loader;
import de.zalmebex.android.reise.utils.io.loaders.LoaderRunner;
import de.zalmebex.android.reise.utils.io.loaders.LoaderTask;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class FlightUserDataFragmentCreator implements FragmentCreator {

    private FlightUserDataFragmentCreator() {
    }

    /**
     * The task reads from the Database of the fragment's activity. The fragment and a freshly
     * created ReentrantLock are handed to the sequence, so this lock is not shared with any other
     * loader.
     */
    private Loader<List<ExtraTraveller>> extraTravellersFromLocalDatabase(
            final ExtraTravellerListFragment fragment) {
        return new LoaderRunner.Sequence<>(new LoaderTask<List<ExtraTraveller>>() {
            @Override
            protected List<ExtraTraveller> performTask() {
                try {
                    final Optional<List<ExtraTraveller>> extraTravellers = Database.get(fragment.getActivity()).extraTravellers();
                    if (extraTravellers.isPresent()) {
                        return extraTravellers.get();
                    }
                } catch (Exception e) {
                    // loading failed; fall through and return null
                }
                // Null covers both an empty Optional (nothing stored) and a failed read, so
                // consumers cannot tell the two apart.
                return null;
            }
        }, fragment, new ReentrantLock());
    }

    @Override
    public Fragment create() {
        // todo: take a look at this, what was intended here?
        return null;
    }
}
