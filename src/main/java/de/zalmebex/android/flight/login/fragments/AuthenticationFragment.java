package de.zalmebex.android.flight.login.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.login.activities.AuthenticationActivity;

import java.util.List;

import reise.idealo.library.account.account_util.SimpleErrorMessageDialog;
import reise.idealo.library.account.asynctasks.CheckUsernameTask;
import reise.idealo.library.account.asynctasks.RegistrationTask;
import reise.idealo.library.account.model.RegistrationResponse;
import reise.idealo.library.utils.MyResponse;

/**
 * The registration: email, password and its repetition. The email is checked with the sign-in
 * service when the field is left, the password on each change (the host shows the rules it
 * breaks); a registered user is logged in as on the login screen, and then told to confirm the
 * email.
 */
public abstract class AuthenticationFragment extends LoginFragment implements PasswordHintPresenter {

    EditText passwordConfirm;
    LinearLayout passwordHints;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authentication, container, false);
        email = view.findViewById(R.id.registration_email);
        password = view.findViewById(R.id.registration_password);
        passwordConfirm = view.findViewById(R.id.registration_password_confirm);
        passwordHints = view.findViewById(R.id.registration_password_hints);
        email.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                checkEmail();
            }
        });
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                host().checkUserPassword(s.toString());
            }
        });
        view.findViewById(R.id.registration_button).setOnClickListener(v -> register());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        host().setToolbarTitle(getString(R.string.registration_title));
        host().fetchValidationMessages();
    }

    @Override
    public void addPasswordHintViews(List<TextView> hintViews) {
        passwordHints.removeAllViews();
        for (TextView hint : hintViews) {
            passwordHints.addView(hint);
        }
    }

    AuthenticationActivity host() {
        return (AuthenticationActivity) requireActivity();
    }

    /**
     * The service answers status 1 for an email that can be registered.
     */
    void checkEmail() {
        final String emailText = email.getText().toString().trim();
        if (emailText.isEmpty()) {
            host().setValidEmail(false);
            return;
        }
        new CheckUsernameTask(result -> {
            boolean valid = result.second != null && result.second.getStatus() == 1;
            if (getActivity() != null) {
                host().setValidEmail(valid);
                if (!valid) {
                    email.setError(getString(R.string.registration_error_email));
                }
            }
        }, new APIWrapper(requireContext()).getSsoApi()).execute(emailText);
    }

    void register() {
        final String emailText = email.getText().toString().trim();
        final String passwordText = password.getText().toString();
        final String confirmText = passwordConfirm.getText().toString();
        if (emailText.isEmpty()) {
            email.setError(getString(R.string.credentials_error_email_empty_short));
            return;
        }
        if (passwordText.isEmpty()) {
            password.setError(getString(R.string.credentials_error_password_empty_short));
            return;
        }
        if (!passwordText.equals(confirmText)) {
            passwordConfirm.setError(getString(R.string.registration_error_password_confirm));
            return;
        }
        if (!host().hasValidCredentials()) {
            new SimpleErrorMessageDialog(requireActivity(), getString(R.string.registration_title),
                    getString(R.string.registration_error_credentials)).show();
            return;
        }
        new RegistrationTask(result -> onRegistrationResult(emailText, passwordText, result),
                new APIWrapper(requireContext()).getSsoApi()).execute(emailText, passwordText, confirmText);
    }

    void onRegistrationResult(String emailText, String passwordText, Pair<MyResponse, RegistrationResponse> result) {
        final FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (result.second == null) {
            String message = result.first != null && result.first.getCode() == 0
                    ? getString(R.string.login_error_offline_text)
                    : getString(R.string.registration_error_credentials);
            new SimpleErrorMessageDialog(activity, getString(R.string.registration_title), message).show();
            return;
        }
        password.setText(passwordText);
        email.setText(emailText);
        login();
    }

    /**
     * The registered user is logged in: the screen asks to confirm the email.
     */
    @Override
    void done(FragmentActivity activity) {
        if (activity.isFinishing() || isStateSaved()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("k7", getAnalytics());
        bundle.putString("EMAIL", email.getText().toString().trim());
        UserRegisteredFragment fragment = new UserRegisteredFragment();
        fragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
