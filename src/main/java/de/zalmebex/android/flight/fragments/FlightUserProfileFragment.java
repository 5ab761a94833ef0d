/*
 * Extends the shared profile screen so that the profile is also kept in the local database. When
 * no account exists, onStart fills the form from the stored user and addresses, and saving writes
 * only to the database before closing the activity. With an account, saving and deleting need a
 * network connection and then hand over to the parent class. Database writes run on the IO
 * scheduler, and their disposables are collected in one CompositeDisposable. The save and delete
 * buttons reach saveChanges and delete through the ButterKnife binding made in onCreateView.
 */
package de.zalmebex.android.flight.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.login.fragments.UserProfileFragment;
import de.zalmebex.android.flight.login.models.FlightAddress;
import de.zalmebex.android.flight.login.models.FlightUser;
import de.zalmebex.android.flight.utils.Util;
import de.zalmebex.android.reise.utils.io.loaders.Loader;
import de.zalmebex.android.reise.utils.io.loaders.LoadHandlerAdapter;
import de.zalmebex.android.reise.utils.io.loaders.LoaderRunner;
import de.zalmebex.android.reise.utils.io.loaders.LoaderTask;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.locks.ReentrantLock;

import reise.idealo.library.account.account_util.AccountHelper;
import reise.idealo.library.account.model.EnsureUser;
import reise.idealo.library.account.model.ensureuser.Address;

public class FlightUserProfileFragment extends UserProfileFragment {

    private Unbinder unbinder;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each user the parent creates through this hook is a FlightUser wrapped around the parent's
     * own new user.
     */
    @Override
    public EnsureUser newEnsureUser() {
        return new FlightUser(super.newEnsureUser());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View res = super.onCreateView(inflater, container, savedInstanceState);
        if (res != null) {
            // bind butter knife only if root view is not null
            unbinder = ButterKnife.bind(this, res);
        }
        return res;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Context ctx = getContext();
        if (ctx == null)
            return;

        // The form is filled from the local database only when no account exists.
        if (AccountHelper.isAccountMissing(ctx)) {
            userProfileFromLocalDatabase().load();
        }
    }

    /**
     * Stores the current user and its address on an IO thread. Either one is wrapped in FlightUser
     * or FlightAddress first when it is another type. The address write is skipped when getAddress
     * returns null, and nothing happens at all when user is null. Callers do not wait for the
     * write to finish.
     */
    private void saveUserToDatabase() {
        if (user != null) {
            Disposable disposable = Observable.just(user)
                    .subscribeOn(Schedulers.io())
                    .subscribe(u -> {
                        if (u instanceof FlightUser) {
                            Database.get(getContext()).replaceUser((FlightUser) u);
                        } else {
                            Database.get(getContext()).replaceUser(new FlightUser(u));
                        }

                        Address address = getAddress();
                        if (address != null) {
                            if (address instanceof FlightAddress) {
                                Database.get(getContext()).replaceAddress((FlightAddress) address);
                            } else {
                                Database.get(getContext()).replaceAddress(new FlightAddress(address));
                            }
                        }
                    });
            disposables.add(disposable);
        }
    }

    @Override
    @OnClick(R.id.save_changes)
    public void saveChanges() {
        FragmentActivity context = getActivity();
        if (context == null)
            return;

        boolean isMissingAccount = AccountHelper.isAccountMissing(context);
        // Without an account the change is only local, so no connection is needed; with an
        // account, an offline save only shows an error.
        if (isMissingAccount || FlightApplication.get().isOnline()) {
            // Copies the form input into the user and address objects before they are stored.
            userChangedUserData();
            userChangedAddressData();
            userChangedPhoneNumberData();

            // Both branches store locally; only the account branch goes on to the parent's save,
            // while the other closes the activity straight away.
            if (isMissingAccount) {
                saveUserToDatabase();
                context.finish();
            } else {
                saveUserToDatabase();
                super.saveChanges();
            }
        } else {
            Util.networkErrorMessage(context);
        }
    }

    @Override
    @OnClick(R.id.delete_button)
    public void delete() {
        FragmentActivity context = getActivity();
        if (context == null)
            return;

        if (AccountHelper.isAccountMissing(context) || FlightApplication.get().isOnline()) {
            // The local user is deleted synchronously on the calling thread, before the parent's
            // delete runs.
            Database.get(context).deleteUser();
            super.delete();
        } else {
            Util.networkErrorMessage(context);
        }
    }

    /**
     * Builds a loader that reads the stored user and attaches its addresses; any exception
     * produces null. On success the user is shown on the UI thread, or dropped when the fragment
     * is no longer attached. Each call creates its own ReentrantLock.
     */
    private Loader<FlightUser> userProfileFromLocalDatabase() {
        LoaderTask<FlightUser> task = new LoaderTask<FlightUser>() {
            @Override
            protected FlightUser performTask() {
                try {
                    FlightUser user = Database.get(getActivity()).user();
                    if (user != null) {
                        user.setAddresses(Database.get(getActivity()).addresses());
                    }
                    return user;
                } catch (Exception e) {
                    getClass().getSimpleName();
                    e.getLocalizedMessage();
                    return null;
                }
            }
        };

        return new LoaderRunner.Sequence<>(task, new LoadHandlerAdapter<FlightUser>() {

            @Override
            public void onLoadSuccess(final FlightUser user) {
                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }

                activity.runOnUiThread(() -> displayUser(getContext(), user));
            }

        }, new ReentrantLock());
    }
}
