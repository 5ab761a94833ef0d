/*
 * Gives the shared login fragment the flight app's local-data hooks. These check whether a stored
 * user exists, upload that user with its addresses when the user keeps private data, and delete
 * the local user in the background when they discard it.
 */
package de.zalmebex.android.flight.fragments;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.NetworkState;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.login.fragments.LoginFragment;
import de.zalmebex.android.flight.login.models.FlightUser;
import de.zalmebex.android.flight.utils.Util;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class FlightLoginFragment extends LoginFragment {

    private NetworkState networkState;

    /**
     * Must be called before keepPrivateData, which reads networkState without a null check.
     */
    public void setNetworkState(NetworkState networkState) {
        this.networkState = networkState;
    }

    @Override
    public boolean userHasLocalData() {
        return Database.get(getActivity()).hasFlightUserData();
    }

    @Override
    public void keepPrivateData(final String userID) {
        FragmentActivity context = getActivity();
        // When offline, nothing is uploaded and only an error message is shown; the local copy
        // stays as it is.
        if (networkState.isOnline()) {
            FlightUser user = Database.get(context).user();
            // user may be null here, and it is still passed on to updateUserDataOnServer.
            if (user != null) {
                user.setAddresses(Database.get(context).addresses());
            }
            updateUserDataOnServer(userID, user);
        } else {
            Util.networkErrorMessage(context);
        }
    }

    @Override
    public void dismissPrivateData() {
        Context ctx = getContext();
        if (ctx == null)
            return;

        // The delete runs on an IO thread and nothing waits for it; it is skipped when the
        // fragment has no context.
        Observable.just(ctx)
                .subscribeOn(Schedulers.io())
                .forEach(c -> Database.get(c).deleteUser());
    }
}
