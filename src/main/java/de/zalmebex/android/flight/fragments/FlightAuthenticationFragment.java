package de.zalmebex.android.flight.fragments;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.NetworkState;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.login.fragments.AuthenticationFragment;
import de.zalmebex.android.flight.login.models.FlightUser;
import de.zalmebex.android.flight.utils.Util;

/**
 * Authentication fragment for FTA.
 */
public class FlightAuthenticationFragment extends AuthenticationFragment {

    /**
     * Must be set before keepPrivateData runs, because it is dereferenced there without a null
     * check.
     */
    private NetworkState networkState;

    public void setNetworkState(final NetworkState networkState) {
        this.networkState = networkState;
    }

    /**
     * Check locally if the user has personal data in database.
     *
     * @return True if the user has personal data.
     */
    @Override
    public boolean userHasLocalData() {
        return Database.get(getActivity()).hasFlightUserData();
    }

    /**
     * Read private data from the database and send it to the server.
     *
     * @param token Token passed on to the server update.
     */
    @Override
    public void keepPrivateData(final String token) {
        final FragmentActivity parent = getActivity();

        if (networkState.isOnline()) {
            // A null user gets no addresses attached and is passed on to the server update as
            // null.
            final FlightUser user = Database.get(parent).user();

            if (user != null) {
                user.setAddresses(Database.get(parent).addresses());
            }

            updateUserDataOnServer(token, user);
        } else {
            // Offline, nothing is sent; only the error message is shown.
            Util.networkErrorMessage(parent);
        }
    }

    /**
     * Delete the user in the application database.
     */
    @Override
    public void dismissPrivateData() {
        (new Thread(() -> {
            // Runs on a new thread, so dismissPrivateData returns before the user row is deleted.
            Database.get(getActivity()).deleteUser();
        })).start();
    }
}
