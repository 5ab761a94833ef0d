package de.zalmebex.android.flight.login.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.fragments.AbstractFragment;
import de.zalmebex.android.flight.login.activities.AuthenticationActivity;

import java.lang.ref.WeakReference;

import reise.idealo.library.account.account_util.AccountHelper;
import reise.idealo.library.account.account_util.SimpleErrorMessageDialog;
import reise.idealo.library.account.asynctasks.LoginTask;
import reise.idealo.library.account.asynctasks.UpdateUserDataTask;
import reise.idealo.library.account.model.EnsureUser;
import reise.idealo.library.account.model.Token;
import reise.idealo.library.utils.MyResponse;

/**
 * The login with email and password. After a login the app decides, by userHasLocalData, whether
 * to ask the user if the data kept on the device goes to the account (keepPrivateData) or is
 * deleted (dismissPrivateData); then the screen closes (done).
 */
public abstract class LoginFragment extends AbstractFragment {

    EditText email;
    EditText password;

    public abstract boolean userHasLocalData();

    /**
     * Sends the data kept on the device to the account of the token.
     */
    public abstract void keepPrivateData(String token);

    public abstract void dismissPrivateData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        email = view.findViewById(R.id.login_email);
        password = view.findViewById(R.id.login_password);
        email.setText(AccountHelper.getAccount(inflater.getContext()));
        view.findViewById(R.id.login_button).setOnClickListener(v -> login());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof AuthenticationActivity) {
            ((AuthenticationActivity) getActivity()).setToolbarTitle(getString(R.string.page_title_login));
        }
    }

    /**
     * An empty field gets its message; else the login runs.
     */
    void login() {
        final String emailText = email.getText().toString().trim();
        final String passwordText = password.getText().toString();
        if (emailText.isEmpty()) {
            email.setError(getString(R.string.credentials_error_email_empty_short));
            return;
        }
        if (passwordText.isEmpty()) {
            password.setError(getString(R.string.credentials_error_password_empty_short));
            return;
        }
        new LoginTask(result -> onLoginResult(emailText, result), new APIWrapper(requireContext()).getSsoApi())
                .execute(emailText, passwordText);
    }

    void onLoginResult(String emailText, Pair<MyResponse, Token> result) {
        final FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (result.second == null || !result.second.isTokenValid()) {
            String message = result.first != null && result.first.getCode() == 0
                    ? getString(R.string.login_error_offline_text)
                    : getString(R.string.login_error_message);
            new SimpleErrorMessageDialog(activity, getString(R.string.login_error_message_title), message).show();
            return;
        }
        final Token token = result.second;
        AccountHelper.saveAccount(activity, emailText, token);
        if (!userHasLocalData()) {
            done(activity);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.login_keep_private_data_title)
                .setMessage(R.string.login_keep_private_data_message)
                .setCancelable(false)
                .setPositiveButton(R.string.login_keep_private_data, (dialog, which) -> keepPrivateData(token.getAccessToken()))
                .setNegativeButton(R.string.login_dismiss_private_data, (dialog, which) -> {
                    dismissPrivateData();
                    done(activity);
                })
                .show();
    }

    /**
     * Sends the user to the user service with the token, then closes the screen.
     */
    public void updateUserDataOnServer(String token, EnsureUser user) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Context context = activity.getApplicationContext();
        new UpdateUserDataTask(success -> done(activity), new APIWrapper(context).getUserServiceApi(),
                new WeakReference<>(context), user).execute(token);
    }

    /**
     * The login is over: the screen closes.
     */
    void done(FragmentActivity activity) {
        activity.finish();
    }
}
